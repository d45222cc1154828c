/*
 * Lists BaseWallet items as image-and-text rows, inflating ImageTextBinding into a
 * SimpleWalletViewHolder and handing each position's item to that holder to fill.
 */
package app.wallet.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.SimpleWalletViewHolder
import app.ui.binding.ImageTextBinding
import com.veldetix.base.model.BaseWallet
import ui.recycler.DataListAdapter

class WalletAdapter : DataListAdapter<BaseWallet>() {

    override fun create(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ImageTextBinding.inflate(LayoutInflater.from(group.context), group, false)
        return SimpleWalletViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Holders of other types get only the base-class binding above.
        if (holder !is SimpleWalletViewHolder) {
            return
        }
        val bean = itemDataList[position]
        holder.bindView(bean)
    }
}
