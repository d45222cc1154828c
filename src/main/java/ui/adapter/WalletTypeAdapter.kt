/*
 * Lists CoinBean items as coin rows, giving every row the same wallet type and asset action set
 * when the adapter was built.
 */
package ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.DataListAdapter
import app.model.CoinBean
import app.model2.WalletType
import app.holder.CoinViewHolder
import app.status.AssetAction
import app.binding.CoinItemBinding

/**
 * Both values are fixed for the adapter's lifetime and are passed to each row's bind call, so
 * every row shares them.
 */
class WalletTypeAdapter(
    private val destination: AssetAction,
    private val walletType: WalletType
) : DataListAdapter<CoinBean>() {

    /**
     * The row layout is inflated without attaching, since the RecyclerView adds the row to the
     * parent itself.
     */
    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CoinViewHolder(
            CoinItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is CoinViewHolder) {
            // The item at position is bound together with the shared wallet type and destination.
            holder.bind(itemDataList[position], walletType, destination)
        }
    }
}
