/*
 * RecyclerView adapter for a trading pair's recent trades. setData replaces the whole list along
 * with the decimals, and appendData adds a live trade at the top; both keep the list at
 * MAX_TRADES. Binding formats each row with the decimals last given to setData.
 */
package market.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.device.AppStyle
import app.format.FormatUtils
import app.ui.binding.TradeItemBinding
import com.binance.custody.market.bean.MarketTradeHistoryResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The pair's latest trades, newest first, under the price, amount and time headers: the price in
 * the pair's price decimals, coloured by side (a buyer who made the book is a sell), and the amount
 * in its quantity decimals. Pushed trades go on top and the list keeps at most [MAX_TRADES].
 */
class TradeHistoryAdapter(context: Context) : RecyclerView.Adapter<TradeHistoryAdapter.Holder>() {

    private val inflater = LayoutInflater.from(context)
    private val colors = AppStyle()
    private val trades = ArrayList<MarketTradeHistoryResponse>()
    /**
     * Both decimal counts stay at 2 until the first setData.
     */
    private var quantityDecimals = 2
    private var priceDecimals = 2
    /**
     * Times render in the device's locale and time zone, from millisecond timestamps.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    fun setData(data: List<MarketTradeHistoryResponse>, quantityDecimals: Int, priceDecimals: Int) {
        this.quantityDecimals = quantityDecimals
        this.priceDecimals = priceDecimals
        trades.clear()
        // Sorted newest first before trimming, so of 80 trades the 50 newest remain, whatever
        // order the server sent them in.
        trades.addAll(data.sortedByDescending { it.timestamp }.take(MAX_TRADES))
        notifyDataSetChanged()
    }

    fun appendData(trade: MarketTradeHistoryResponse) {
        // Goes on top whatever its timestamp; the list is not re-sorted.
        trades.add(0, trade)
        notifyItemInserted(0)
        if (trades.size > MAX_TRADES) {
            trades.removeAt(trades.lastIndex)
            // After the removal the size is back to 50, which is the index the dropped row had:
            // with 51 rows, row 50 is the one removed.
            notifyItemRemoved(trades.size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TradeItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val trade = trades[position]
        holder.binding.titleText.text = FormatUtils.format(trade.price, priceDecimals, priceDecimals)
        holder.binding.titleText.setTextColor(if (trade.maker) colors.decreasingColor else colors.increasingColor)
        holder.binding.valueText.text = FormatUtils.format(trade.quantity, quantityDecimals, quantityDecimals)
        holder.binding.subtitleText.text = timeFormat.format(Date(trade.timestamp))
    }

    override fun getItemCount() = trades.size

    class Holder(val binding: TradeItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val MAX_TRADES = 50
    }
}
