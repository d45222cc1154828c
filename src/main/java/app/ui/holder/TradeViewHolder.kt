/*
 * Binds a compact trade row with only the formatted trade time, price and quantity from a
 * SpotTrade. It has no labels or side colouring.
 */
package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.bean.SpotTrade
import app.format.FormatUtils
import app.status.toDateFormat
import app.ui.binding.TradeItemBinding

class TradeViewHolder(var binding: TradeItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindView(trade: SpotTrade) {
        binding.date.text = toDateFormat(trade.tradeTime)
        binding.price.text = FormatUtils.format(trade.price)
        binding.quantity.text = FormatUtils.format(trade.quantity)
    }
}
