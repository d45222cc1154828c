/*
 * Shows DappInfoBean items, imported here as DappInfo, in one view type. Every row gets a
 * UrlItemViewHolder and is bound by passing the item at its position to bindView.
 */
package app.wallet.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.UrlItemViewHolder
import app.ui.binding.ItemWalletSummaryBinding
import bean.DappInfoBean as DappInfo
import ui.recycler.DataListAdapter

class WalletSummaryAdapter : DataListAdapter<DappInfo>() {

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UrlItemViewHolder(ItemWalletSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The type check passes for every holder that create returns.
        if (holder is UrlItemViewHolder){
            val item = itemDataList[position]
            holder.bindView(item)
        }
    }
}
