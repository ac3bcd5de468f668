/*
 * Abstract page holder base; the adapter casts holders to it to call bind.
 */
package onboard

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class OnboardViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    abstract fun bind()

    abstract fun unbind()

}
