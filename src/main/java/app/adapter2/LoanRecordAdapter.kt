/*
 * Shows convert history entries in ConvertRecordBinding rows bound by ConvertRecordViewHolder.
 * update compares the page's data with the current item count to decide between appending and
 * replacing.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import api.response.PagingItem
import ui.recycler.DataListAdapter
import app.bean2.ConvertHistoryBean
import app.holder.ConvertRecordViewHolder
import app.ui.binding.ConvertRecordBinding

class LoanRecordAdapter : DataListAdapter<ConvertHistoryBean>() {
    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ConvertRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ConvertRecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ConvertRecordViewHolder) {
            holder.bind(itemDataList.get(position))
        }
    }

    // Appends only the items not shown yet, otherwise replaces the whole list
    fun update(pagingItem: PagingItem<ConvertHistoryBean>) {
        // With 20 rows shown and 30 entries in data, subList(20, 30) appends the last 10. With 30
        // or fewer entries everything is replaced, which also covers a shorter refreshed list.
        if (itemCount < pagingItem.data.size) {
            addMore(pagingItem.data.subList(itemCount, pagingItem.data.size))
        } else {
            update(pagingItem.data)
        }
    }
}
