/*
 * Lists wallets with their balances in one view type, binding each row with selectIDs so the
 * holder can mark the chosen wallets.
 */
package app.wallet.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.WalletBalanceViewHolder
import app.model.WalletListBean
import app.ui.binding.TripleTextBinding
import ui.recycler.DataListAdapter

class WalletSelectAdapter : DataListAdapter<WalletListBean>() {

    /**
     * Reassigning this does not rebind any row by itself; rows pick up the new ids the next time
     * they are bound.
     */
    var selectIDs: List<String> = ArrayList()

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WalletBalanceViewHolder(TripleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is WalletBalanceViewHolder){
            val item = itemDataList[position]
            holder.bind(item,selectIDs)
        }
    }
}
