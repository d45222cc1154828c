/*
 * Shows one trade per row, with no header or footer, so row positions match indexes in trades.
 * setData replaces the whole list and redraws it.
 */
package app.orders.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bean.SpotTrade
import app.ui.binding.TradeItemBinding
import app.ui.holder.TradeViewHolder

class TradeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var trades: MutableList<SpotTrade> = mutableListOf()

    override fun getItemCount(): Int {
        return trades.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The bounds check skips binding for any position outside trades.
        if (holder is TradeViewHolder && position < trades.size && position >= 0) {
            holder.bindView(trades[position])
        }
    }

    /**
     * There is only one view type, so every row gets a TradeViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TradeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TradeViewHolder(binding)
    }

    fun setData(orderList: List<SpotTrade>) {
        trades.clear()
        trades.addAll(orderList)
        notifyDataSetChanged()
    }
}
