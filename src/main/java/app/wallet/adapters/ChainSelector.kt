/*
 * Adapts a list of transaction records to rows, filling each row's type, date, amount and status.
 * create makes the holders, and onBindViewHolder fills the ones that are TransactionViewHolder.
 * symbol is read on each bind, so changing it affects rows bound after the change.
 */
package app.wallet.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.format.FormatUtils
import app.model4.TransactionHistoryData
import app.status.toDateFormat
import ui.recycler.DataListAdapter
import app.viewholder.TransactionViewHolder

/**
 * One asset's transaction history, a row per record: what kind it is, when, the amount and the
 * status the server describes.
 */
class ChainSelector : DataListAdapter<TransactionHistoryData>() {

    /** The coin's symbol, shown after each amount when a screen sets it. */
    var symbol: String = ""

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = TransactionViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Any other holder type is left as the base class bound it.
        if (holder !is TransactionViewHolder) {
            return
        }
        val data = itemDataList[position]
        // The codes are the ones the asset screen pairs with its tab titles.
        val typeName = when (data.type) {
            30 -> R.string.fiat_transfer
            20 -> R.string.launcher_deposit
            40 -> R.string.security_deposit
            55 -> R.string.withdraw
            else -> null
        }
        // Codes outside the four mapped ones give an empty type text, not the number itself.
        holder.tvTypeName.text = typeName?.let { holder.context.getString(it) }.orEmpty()
        holder.tvDate.text = toDateFormat(data.ts)
        // Example: an amount of 1.5 with symbol BTC shows as 1.5 BTC. With symbol empty, only the
        // formatted number is shown, with no trailing space.
        holder.tvAssetAmount.text = FormatUtils.format(data.amount, data.amountScale) + if (symbol.isEmpty()) "" else " $symbol"
        holder.tvStatus.text = data.statusDesc
    }
}
