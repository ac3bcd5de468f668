/*
 * Holds a row's binding with its creating adapter and the parent's context, and requires the
 * binding's root to be a LinearLayout.
 */
package app.language

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import pion.tech.wifihotspot.databinding.ItemLanguageBinding

class LanguageViewHolder(val adapter: LanguageAdapter, val binding: ItemLanguageBinding, val context: Context) :
    RecyclerView.ViewHolder(binding.root as LinearLayout) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
