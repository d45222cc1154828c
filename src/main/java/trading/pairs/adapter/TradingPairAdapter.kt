/*
 * Shows TradingPair rows in a RecyclerView, each backed by an inflated TradingPairBinding. Full
 * binds and payload binds both end in TradingPairViewHolder.bind.
 */
package trading.pairs.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TradingPairBinding
import com.binance.custody.market.model.TradingPair
import ui.recycler.DataListAdapter
import trading.pairs.TradingPairViewHolder

class TradingPairAdapter : DataListAdapter<TradingPair>() {

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TradingPairViewHolder(
            TradingPairBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * The superclass bind runs first. Only TradingPairViewHolder then gets the pair at this
     * position, and other holder types get the superclass bind alone.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is TradingPairViewHolder) {
            val data = itemDataList[position]
            holder.bind(data)
        }
    }

    /**
     * With payloads present, only the first one is used, and only if it is a TradingPair. Any
     * other payload leaves the row untouched.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // 此处也可以作实现 payload 来只改变某个 item 的部分数据
        if (holder is TradingPairViewHolder && payloads.isNotEmpty()) { // payloads 用来部分更新字段
            (payloads.firstOrNull() as? TradingPair)?.let(holder::bind)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
