package app.language

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.NativeAdBinding

/**
 * The binding's root view must be a LinearLayout, or construction throws.
 */
class LanguageViewHolder(val adapter: LanguageAdapter, val binding: NativeAdBinding, val context: Context) :
    RecyclerView.ViewHolder(binding.rootView as LinearLayout) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
