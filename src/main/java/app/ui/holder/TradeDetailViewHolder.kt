/*
 * Fills a detailed trade row from a SpotTrade: symbol, trade time, and side coloured through
 * OrderSide. Each label gets the relevant asset appended in parentheses. After that come the
 * formatted price, quantity, commission and quote amount. bindView sets each of its views on every
 * call.
 */
package app.ui.holder

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.bean.SpotTrade
import app.format.FormatUtils
import app.status.toDateFormat
import app.ui.binding.OrderItemBinding
import order.OrderSide

class TradeDetailViewHolder(val binding: OrderItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Suppresses the lint warning on concatenated text. Labels join a string resource with an
     * asset code, so a quoteAsset of USDT gives the price label followed by (USDT).
     */
    @SuppressLint("SetTextI18n")
    fun bindView(tradeBean: SpotTrade) {
        val context = binding.root.context

        binding.symbol.text = tradeBean.symbol
        binding.tradeTime.text = toDateFormat(tradeBean.tradeTime)
        binding.side.text = tradeBean.side
        binding.side.setTextColor(ContextCompat.getColor(context, OrderSide.getColor(tradeBean.side)))

        // 동적인 라벨 텍스트 설정
        binding.totalLabel.text = context.getString(R.string.exchange_label_price) + "(" + tradeBean.quoteAsset + ")"
        binding.filledLabel.text = context.getString(R.string.filled) + "(" + tradeBean.baseAsset + ")"

        // An empty commissionAsset falls back to baseAsset, so the fee label shows baseAsset
        // instead of empty parentheses.
        if (tradeBean.commissionAsset.isEmpty()) {
            binding.commissionLabel.text = context.getString(R.string.fee) + "(" + tradeBean.baseAsset + ")"
        } else {
            binding.commissionLabel.text = context.getString(R.string.fee) + "(" + tradeBean.commissionAsset + ")"
        }

        binding.quoteAmountLabel.text = context.getString(R.string.trade_amount) + "(" + tradeBean.quoteAsset + ")"

        // 값 설정
        binding.price.text = FormatUtils.format(tradeBean.price)
        binding.quantity.text = FormatUtils.format(tradeBean.quantity)
        binding.commission.text = FormatUtils.format(tradeBean.commission)
        binding.quoteQty.text = FormatUtils.format(tradeBean.quoteQty)
    }
}
