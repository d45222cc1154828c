/*
 * Lists the languages LanguageManager returns, one card per LanguageBean, and passes the optional
 * delete callback to each LanguageItemViewHolder.
 */
package app.wallet.adapters

import ui.recycler.DataListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder2.LanguageItemViewHolder
import app.locale.LanguageBean
import app.locale.LanguageManager
import app.ui.binding.CardBinding

class LanguageAdapter : DataListAdapter<LanguageBean>() {

    var deleteCallback: ((LanguageBean) -> Unit)? = null

    /**
     * Fills the list at construction, so the adapter has data before any caller updates it.
     */
    init {
        update(LanguageManager.instance.getLanguageList())
    }

    override fun create(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CardBinding.inflate(LayoutInflater.from(group.context), group, false)
        return LanguageItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder !is LanguageItemViewHolder) {
            return
        }
        val bean = itemDataList[position]
        // The callback is read at bind time, so setting it after rows are bound reaches only rows
        // bound later.
        holder.bindView(bean, deleteCallback)
    }

}
