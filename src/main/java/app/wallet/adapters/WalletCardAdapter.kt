/*
 * Lists BaseWallet items as cards built from TwoImageTitleBinding, each bound through a
 * WalletViewHolder.
 */
package app.wallet.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.WalletViewHolder
import app.ui.binding.TwoImageTitleBinding
import com.veldetix.base.model.BaseWallet
import ui.recycler.DataListAdapter

class WalletCardAdapter : DataListAdapter<BaseWallet>() {

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TwoImageTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WalletViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder !is WalletViewHolder) {
            return
        }
        val bean = itemDataList[position]
        // Every row is bound with false as the second argument; this adapter has no state that
        // could set it to true.
        holder.bindView(bean, false)
    }
}
