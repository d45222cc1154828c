/*
 * Fills one order-history row from a ZenveFenOrderBean. bindView writes the symbol and formatted
 * creation time, pairs executed price and quantity with their totals, and tints the order type by
 * side. It then hands the status string to setupStatusString, which picks the label, background
 * and text colour together. Each call rewrites the same views, so a recycled row keeps no values
 * from its previous item.
 */
package app.ui.holder

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.bean.OrderStatus
import app.format.FormatUtils
import app.status.toDateFormat
import app.ui.binding.OrderHistoryItemBinding
import com.binance.custody.data.bean.trade.ZenveFenOrderBean
import order.OrderSide
import order.OrderType

class OrderViewHolder(val binding: OrderHistoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val context: Context = itemView.context

    /**
     * Compares status against each OrderStatus value in turn. Anything unmatched, including an
     * empty string, falls through to the pending label.
     */
    private fun setupStatusString(status: String) {
        when {
            status == OrderStatus.PARTIALLY_FILLED.value -> {
                binding.status.text = context.getString(R.string.order_status_partially_filled)
                binding.status.setBackgroundResource(R.drawable.green_solid_20)
                binding.status.setTextColor(ContextCompat.getColor(context, R.color.green))
            }

            status == OrderStatus.FILLED.value -> {
                binding.status.text = context.getString(R.string.filled)
                binding.status.setBackgroundResource(R.drawable.green_solid_20)
                binding.status.setTextColor(ContextCompat.getColor(context, R.color.green))
            }

            status == OrderStatus.CANCELED.value -> {
                binding.status.text = context.getString(R.string.cancel)
                binding.status.setBackgroundResource(R.drawable.red_solid_20)
                binding.status.setTextColor(ContextCompat.getColor(context, R.color.red))
            }

            status == OrderStatus.FAIL.value -> {
                binding.status.text = context.getString(R.string.transaction_state_fail)
                binding.status.setBackgroundResource(R.drawable.red_solid_20)
                binding.status.setTextColor(ContextCompat.getColor(context, R.color.red))
            }

            else -> {
                // Unknown statuses get the same red styling as canceled and failed orders.
                binding.status.text = context.getString(R.string.order_status_pending)
                binding.status.setBackgroundResource(R.drawable.red_solid_20)
                binding.status.setTextColor(ContextCompat.getColor(context, R.color.red))
            }
        }
    }

    fun bindView(data: ZenveFenOrderBean) {
        binding.symbol.text = data.symbol
        binding.createTime.text = toDateFormat(data.createTime)

        binding.executedPrice.text = FormatUtils.format(data.executedPrice)
        // Matches by enum name, so orderType must equal MARKET exactly, case included.
        if (OrderType.MARKET.name == data.orderType) {
            // The " / " prefix makes the price read as the second half of executed / price. Market
            // orders show a label here instead of a number.
            binding.price.text = "${" / "}${context.getString(R.string.market_price)}"
        } else {
            binding.price.text = "${" / "}${FormatUtils.format(data.price)}"
        }
        binding.executedQty.text = FormatUtils.format(data.executedQty)
        // Same " / " prefix, so quantity reads as the total after executedQty.
        binding.quantity.text = "${" / "}${FormatUtils.format(data.quantity)}"
        binding.orderType.text = data.orderType
        // OrderSide.getColor maps the side to a colour resource id, which is resolved against the
        // row's context.
        binding.orderType.setTextColor(ContextCompat.getColor(binding.root.context, OrderSide.getColor(data.side)))
        setupStatusString(data.orderStatus)
    }
}
