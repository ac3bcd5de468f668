/*
 * Shows a list of language items as rows with a name and a selected or unselected icon. Lists go
 * through an AsyncListDiffer that matches rows by iso code, and the adapter is told of each
 * change. onCreateViewHolder inflates item_language and builds the binding by hand, throwing if a
 * required child view is missing. onBindViewHolder reads the differ's current list and wires each
 * row's click to an ActionFunction of type 3 with the holder's adapter and that item.
 */
package app.language

import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.piontech.wifi.hotspot.wifihotspot.R
import app.hotspot.actions.ActionFunction
import pion.tech.wifihotspot.databinding.ItemLanguageBinding
import model.LanguageItem
import pion.tech.wifihotspot.util.ViewHelper

class LanguageAdapter(onClickLanguage: (LanguageItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The single source of the shown list: getItemCount and onBindViewHolder both read its
     * currentList, so rows always match the last list the differ applied.
     */
    val differ: AsyncListDiffer<LanguageItem>

    init {
        val differCallback = object : DiffUtil.ItemCallback<LanguageItem>() {
            // Rows are matched by iso, so an item whose name or selection changed but keeps its
            // iso is rebound in place rather than removed and inserted.
            override fun areItemsTheSame(oldItem: LanguageItem, newItem: LanguageItem) = oldItem.iso == newItem.iso
            override fun areContentsTheSame(oldItem: LanguageItem, newItem: LanguageItem) = oldItem == newItem
        }
        // Forwards the computed inserts, removals, moves and changes to this adapter's notify
        // calls.
        val updateCallback = AdapterListUpdateCallback(this)
        // Falls back to the shared two-thread pool when no background executor is set
        val config = AsyncDifferConfig.Builder(differCallback).build()
        differ = AsyncListDiffer(updateCallback, config)
    }

    val onClickListener: (LanguageItem) -> Unit = onClickLanguage

    /**
     * The first list is shown at once; a later one is diffed on the background pool. Resubmitting
     * the same list object does nothing, even if its contents changed.
     */
    fun submitList(listLanguage: List<LanguageItem>?) {
        differ.submitList(listLanguage)
    }

    override fun getItemCount(): Int {
        // Empty until the first list is applied; submitting null clears it back to zero.
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only onCreateViewHolder creates holders here, so the cast holds; any other holder type
        // would throw ClassCastException.
        holder as LanguageViewHolder
        val item = differ.currentList[position]
        holder.binding.txvNameLanguage.text = item.name
        // For example, an item with isSelected true gets ic_language_select and every other item
        // gets ic_language_unselect, so a recycled row never keeps a stale icon.
        if (item.isSelected) {
            holder.binding.imvSelect.setImageResource(R.drawable.ic_language_select)
        } else {
            holder.binding.imvSelect.setImageResource(R.drawable.ic_language_unselect)
        }
        // The lambda captures this bind's item, so a recycled holder acts on the new item once it
        // is bound again.
        ViewHelper.setPreventDoubleClick(
            holder.binding.mView,
            { ActionFunction(3, holder.adapter, item)() }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        // Records which lookup failed for the error message: it stays imvSelect if that view is
        // absent, and becomes txvNameLanguage only when imvSelect was found but the text view was
        // not.
        var missingId = R.id.imvSelect
        val imvSelect = ViewBindings.findChildViewById(view, R.id.imvSelect) as ImageView?
        if (imvSelect != null) {
            // The row's root must be a LinearLayout, otherwise this cast throws.
            val layout = view as LinearLayout
            val txvNameLanguage = ViewBindings.findChildViewById(view, R.id.txvNameLanguage) as TextView?
            if (txvNameLanguage != null) {
                val binding = ItemLanguageBinding(layout, imvSelect, layout, txvNameLanguage)
                val context = parent.context
                return LanguageViewHolder(this, binding, context)
            }
            missingId = R.id.txvNameLanguage
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

}
