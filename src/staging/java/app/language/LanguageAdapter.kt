package app.language

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.c_2
import androidx.recyclerview.widget.d_2
import androidx.recyclerview.widget.f_2
import androidx.recyclerview.widget.i_2
import androidx.recyclerview.widget.l0_2
import androidx.recyclerview.widget.n0_2
import co.piontech.wifi.hotspot.wifihotspot.R
import com.google.common.reflect.s_2
import com.ironsource.sdk.controller.a0_2
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import app.hotspot.actions.ActionFunction
import kotlin.jvm.functions.Function1
import databinding.NativeAdBinding
import model.LanguageItem

class LanguageAdapter(onClickLanguage: a0_2) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val differ: f_2

    init {
        val differCallback = s_2()
        val listListener = l0_2(this)
        val mainThreadExecutor = f_2.h
        val updateCallback = n0_2(this)
        val configBuilder = c_2()
        // Falls back to the shared two-thread pool when no background executor is set
        if (configBuilder.a == null) {
            // The null check runs under the lock so two adapters created together don't each build
            // a pool.
            synchronized(c_2.b) {
                if (c_2.c == null) {
                    c_2.c = Executors.newFixedThreadPool(2)
                }
            }
            configBuilder.a = c_2.c
        }
        val backgroundExecutor = configBuilder.a
        val config = i_2(backgroundExecutor, differCallback)
        differ = f_2(updateCallback, config)
        differ.d.add(listListener)
    }

    val onClickLanguage: Function1<*, *> = onClickLanguage

    fun submitList(listLanguage: ArrayList<LanguageItem>?) {
        // Incremented on every call, even when the list is unchanged; the value is passed to the
        // background diff.
        val generation = ++differ.g
        val currentList = differ.e
        // Identity check: resubmitting the same list object does nothing, even if its contents
        // changed.
        if (listLanguage !== currentList) {
            val updateCallback = differ.a
            if (listLanguage == null) {
                // currentList is non-null here, since two nulls would have skipped this block.
                val size = currentList.size
                differ.e = null
                differ.f = Collections.emptyList()
                // Removes every old row, e.g. 5 items clears positions 0 to 4.
                updateCallback.b(0, size)
                differ.a(null)
            } else if (currentList == null) {
                differ.e = listLanguage
                // The shown list is a read-only view over the caller's list, so later changes to
                // that list show through.
                differ.f = Collections.unmodifiableList(listLanguage)
                updateCallback.a(0, listLanguage.size)
                differ.a(null)
            } else {
                (differ.b.c as Executor).execute(d_2(differ, currentList, listLanguage, generation))
            }
        }
    }

    override fun getItemCount(): Int {
        return differ.f.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns LanguageViewHolder, so this cast holds.
        holder as LanguageViewHolder
        // Throws if the item at this position is not a LanguageItem.
        val banner = differ.f[position] as LanguageItem
        (holder.binding.txvNameLanguage as TextView).text = banner.name
        if (banner.isSelected) {
            (holder.binding.imvSelect as ImageView).setImageResource(R.drawable.ic_language_select)
        } else {
            (holder.binding.imvSelect as ImageView).setImageResource(R.drawable.ic_language_unselect)
        }
        kotlinx.coroutines.flow.internal.b_2.j(
            holder.binding.mView as LinearLayout,
            ActionFunction(3, holder.adapter, banner)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        // Names the view for the error message; starts at imvSelect, the first lookup.
        var missingId = R.id.imvSelect
        val imvSelect = com.bumptech.glide.c_2.e(R.id.imvSelect, view) as ImageView?
        if (imvSelect != null) {
            val layout = view as LinearLayout
            val txvNameLanguage = com.bumptech.glide.c_2.e(R.id.txvNameLanguage, view) as TextView?
            if (txvNameLanguage != null) {
                // layout is passed twice, as the root view and as mView.
                val binding = NativeAdBinding(layout, imvSelect, layout, txvNameLanguage)
                val context = parent.context
                return LanguageViewHolder(this, binding, context)
            }
            missingId = R.id.txvNameLanguage
        }
        // Reached when either view is missing; the message names that ID's resource.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

}
