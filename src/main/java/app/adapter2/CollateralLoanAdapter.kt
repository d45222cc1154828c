/*
 * Lists collateral loans using one CollateralLoanBinding row type. Each CollateralLoanViewHolder
 * is bound from itemDataList by position, after the base class binding. update takes one page of
 * results and either replaces the list or appends to it.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import api.response.PagingItem
import ui.recycler.DataListAdapter
import app.holder.CollateralLoanViewHolder
import app.ui.binding.CollateralLoanBinding
import com.veldetix.launcher.model.CollateralLoanInfo

class CollateralLoanAdapter : DataListAdapter<CollateralLoanInfo>() {
    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CollateralLoanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CollateralLoanViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is CollateralLoanViewHolder) {
            holder.bind(itemDataList.get(position))
        }
    }

    /**
     * A refresh replaces the list with the page's data; any other call appends it after the rows
     * already shown.
     */
    fun update(pagingItem: PagingItem<CollateralLoanInfo>, isRefresh: Boolean) {
        if (isRefresh) {
            update(pagingItem.data)
        } else {
            addMore(pagingItem.data)
        }
    }
}
