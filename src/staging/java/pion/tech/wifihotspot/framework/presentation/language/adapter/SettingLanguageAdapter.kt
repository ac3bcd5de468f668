/*
 * Shows language choices in a RecyclerView by binding each LanguageSettingModel to an
 * item_language row, and reports taps through the onClickLanguage callback given at construction.
 * As a ListAdapter, it takes rows from submitList and uses LanguageSettingModelDiffUtils to decide
 * which rows changed.
 */
package pion.tech.wifihotspot.framework.presentation.language.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pion.tech.wifihotspot.R
import pion.tech.wifihotspot.business.domain.LanguageSettingModel
import pion.tech.wifihotspot.databinding.ItemLanguageBinding
import pion.tech.wifihotspot.util.setPreventDoubleClick

class SettingLanguageAdapter(
    val onClickLanguage:(LanguageSettingModel)->Unit
) : ListAdapter<LanguageSettingModel, SettingLanguageAdapter.ViewHolder>(LanguageSettingModelDiffUtils()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself, while
        // passing parent still gives the row its layout params.
        return ViewHolder(
            ItemLanguageBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
            ),
            parent.context
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Declared inner so bind can reach the adapter's onClickLanguage callback.
     */
    inner class ViewHolder(
        val binding: ItemLanguageBinding,
        val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: LanguageSettingModel) {
            binding.language = item
            // The click handler is set again on every bind, so a recycled holder reports the item
            // it shows now rather than its earlier one.
            binding.mView.setPreventDoubleClick {
                onClickLanguage.invoke(item)
            }
        }
    }
}
