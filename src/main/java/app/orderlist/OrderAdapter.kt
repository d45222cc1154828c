/*
 * Shows a fixed number of depth levels for one order side and fills rows beyond the loaded data
 * with placeholders. processData stores the latest levels and order prices. It then annotates the
 * visible levels with a cumulative amount share and a flag for a nearby order, and passes the full
 * list to update. mode decides how many rows exist, and updateMode reprocesses the stored levels
 * with no orders. Clicks on data rows reach itemClickCallback with the level at that position.
 */
package app.orderlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.DataListAdapter
import databinding.DepthItemBinding
import holder.DepthRowViewHolder
import holder.PlaceholderOrderViewHolder
import depth.DepthLevel
import order.OrderSide

class OrderAdapter(val orderType: OrderSide) : DataListAdapter<DepthLevel>() {
    /**
     * Keeps the last non-null list from processData so that updateMode can recompute without new
     * data.
     */
    private val sourceItems = ArrayList<DepthLevel>()
    private val orders = ArrayList<String>()
    var mode: Int = 0
    var margin = "0.01"
    var scale = 2
    var amountScale = 2
    /**
     * Does nothing until a caller assigns a handler.
     */
    var itemClickCallback: (DepthLevel) -> Unit = { _ -> }

    init {
        // Routes the base adapter's click listener to dispatchItemClick.
        mOnItemClickedListener =
            object : ItemClickListener {
                override fun onClicked(view: View, position: Int) = dispatchItemClick(view, position)
            }
    }

    fun processData(list: List<DepthLevel>?, orders: List<String>) {
        // A null list keeps the previous levels, while the orders are replaced on every call.
        if (list != null) {
            sourceItems.clear()
            sourceItems.addAll(list)
        }
        this.orders.clear()
        this.orders.addAll(orders)

        // Cumulative share of the visible amount; a level is marked when one of the orders lies within the margin above its price
        val listP = sourceItems.take(itemCount)
        // The total covers only the visible rows; amounts 1, 2, 2 give a total of 5 and running
        // percents of 0.2, 0.6 and 1.0.
        val amount = listP.fold(0f) { sum, item -> sum + item.amount.toFloat() }
        var amountP = 0f
        listP.forEach {
            amountP += it.amount.toFloat()
            it.percent = amountP / amount
            orders.forEach { o ->
                if (o.toFloat() >= it.price.toFloat() && o.toFloat() < (it.price.toFloat() + margin.toFloat()))
                    it.hasOrder = true
            }
        }

        // Passes every stored level to update, not just the visible ones.
        update(sourceItems)
    }

    fun updateMode(mode: Int) {
        this.mode = mode
        // Recomputes the stored levels with an empty order list, so no new order flags are set.
        processData(null, emptyList())
    }

    fun clear() {
        sourceItems.clear()
        itemDataList.clear()
        notifyDataSetChanged()
    }

    /**
     * The count does not depend on the data: 10 in mode 1 and 5 otherwise, with missing rows
     * becoming placeholders.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            0 -> 5
            1 -> 10

            else -> 5
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Positions past the loaded data get type 1, which create turns into a placeholder
            // holder.
            position < itemDataList.size -> 0
            else -> 1
        }
    }

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both view types inflate the same layout and binding, and only the holder class differs.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.order_row, parent, false)
        val binding = DepthItemBinding.bind(view)
        return if (viewType == 1) {
            PlaceholderOrderViewHolder(binding)
        } else {
            DepthRowViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is DepthRowViewHolder)
            holder.bindView(
                itemDataList[position],
                orderType, scale, amountScale
            )
        else if (holder is PlaceholderOrderViewHolder) {
            holder.bindView(orderType)
        }
    }

    private fun dispatchItemClick(view: View, position: Int) {
        // Looks up the level by adapter position in itemDataList.
        itemClickCallback.invoke(itemDataList[position])
    }
}
