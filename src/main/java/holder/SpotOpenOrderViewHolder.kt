/*
 * Binds one open spot order into a list row: symbol, fill bar and percent label, side-colored
 * text, order type and side, quantities, price, creation time and a cancel button. Tapping cancel
 * passes the bound order to the optional listener; with no listener, the tap does nothing.
 */
package holder

import app.orderlist.OpenOrderAdapter.OrderCancelListener as OnOrderClickListener
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.binance.custody.R
import com.binance.custody.data.bean.trade.ZenveFenOrderBean
import app.ui.binding.SpotOpenOrderItemBinding
import app.status.toDateFormat
import app.format.FormatUtils
import order.OrderSide

/**
 * Spot current order holder
 *
 */
class SpotOpenOrderViewHolder(val binding: SpotOpenOrderItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindView(data: ZenveFenOrderBean, listener: OnOrderClickListener? = null) {
        val context = binding.root.context
        binding.symbolText.text = data.symbol

        // Calculate deal quantity progress
        var progress = 0
        // Fill is executedQty / quantity * 100, truncated toward zero: 3.5 of 10 gives 35. Results
        // over 100 clamp to 100, and a zero quantity skips the division and stays 0.
        if (data.quantity != 0.0) {
            progress = ((data.executedQty / data.quantity) * 100f).toInt()
            if (progress > 100) progress = 100
        }
        binding.progressBar.progress = progress
        binding.percentText.text = "$progress%"

        //Buy or sell for progress color
        binding.progressBar.progressDrawable = ContextCompat.getDrawable(
            context,
            if (data.side == OrderSide.BUY.name) R.drawable.bg_rect_up_progress else R.drawable.bg_rect_down_progress
        )
        // Buy or sell text color
        binding.percentText.setTextColor(
            ContextCompat.getColor(
                context,
                OrderSide.getColor(data.side)
            )
        )
        binding.sideText.setTextColor(
            ContextCompat.getColor(
                context,
                OrderSide.getColor(data.side)
            )
        )
        // Shows orderType and side as stored, joined by a slash.
        binding.sideText.text = "${data.orderType}/${data.side}"
        // executedQty is printed with toString while the total and price go through
        // FormatUtils.format, so the two sides of the slash may differ in digits.
        binding.executedQtyText.text = data.executedQty.toString()
        binding.totalText.text = " / " + FormatUtils.format(data.quantity)
        binding.priceText.text = FormatUtils.format(data.price)
        binding.timeText.text = toDateFormat(data.createTime)
        // The lambda captures this bind's data, so a reused holder cancels the order it currently
        // shows.
        binding.cancelButton.setOnClickListener {
            listener?.onCancel(data)
        }
    }
}
