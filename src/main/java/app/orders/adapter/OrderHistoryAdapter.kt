/*
 * Shows a paged list of order beans below a header row, with a footer row added once every order
 * has been loaded. Each page goes into originOrders through setData or addData. filterCancel then
 * rebuilds orders from originOrders, and orders is the only list that rows bind from. The header
 * holder gets the wallet name and the listener, and a tap on an item row reports its bean through
 * that same listener. The wallet name and listener are read when rows bind, and setting them does
 * not trigger a redraw.
 */
package app.orders.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bean.OrderStatus
import app.ui.binding.CheckBoxTextBinding
import app.ui.binding.EmptyStateBinding
import app.ui.binding.OrderHistoryItemBinding
import com.binance.custody.data.bean.trade.ZenveFenOrderBean
import app.ui.holder.EmptyViewHolder
import app.ui.holder.OrderViewHolder
import app.ui.holder.WalletViewHolder

class OrderHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OrderHistoryListener {
        fun onItemClick(orderBean: ZenveFenOrderBean)
        fun onCheckChanged(isChecked: Boolean)
    }

    /**
     * Until setOrderHistoryListener is called this is null, so item taps report nothing and the
     * header holder receives null.
     */
    private var listener: OrderHistoryListener? = null
    /**
     * Last filter choice, kept so that addData and setData apply the same filter to each new page.
     */
    private var filterCancelled = false
    /**
     * While true, getItemCount leaves out the footer row.
     */
    private var hasMore = true
    /**
     * Only setData updates this, so after addData the new size is still compared against the total
     * from the last setData.
     */
    private var totalCount = 0L
    private var headerWalletName = ""
    /**
     * Every loaded bean, unfiltered; filterCancel rebuilds orders from this list on every call.
     */
    var originOrders: MutableList<ZenveFenOrderBean> = mutableListOf()
    /**
     * The visible rows, in order; row n binds orders[n - 1] because row 0 is the header.
     */
    var orders: MutableList<ZenveFenOrderBean> = mutableListOf()
    /**
     * Appends the page and reapplies the current filter, so the new rows go through the same
     * filter as the rows already shown.
     */
    fun addData(orderList: List<ZenveFenOrderBean>) {
        originOrders.addAll(orderList)
        filterCancel(filterCancelled)
    }

    fun filterCancel(filterCancel: Boolean) {
        filterCancelled = filterCancel
        orders.clear()
        orders.addAll(originOrders)
        // While filtering, only filled and partially filled orders are kept
        val filteredOrders =
            orders.filter { !filterCancelled || it.orderStatus == OrderStatus.PARTIALLY_FILLED.value || it.orderStatus == OrderStatus.FILLED.value }
        orders.clear()
        orders.addAll(filteredOrders)
        // Compares the filtered count, not the loaded count: 10 loaded, 3 cancelled and filtering
        // on, total 10 gives 7 < 10, so hasMore stays true and no footer is shown.
        hasMore = getDataSize() < totalCount
        // Any row may have come or gone, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    fun getDataSize(): Int {
        return orders.size
    }

    // One header row, plus a footer row once everything has been loaded
    override fun getItemCount(): Int {
        // With 5 orders and no more to load there are 7 rows: header at 0, orders at 1 to 5,
        // footer at 6. An empty list gives only the header.
        return if (!hasMore && orders.size != 0) {
            orders.size + 2
        } else {
            orders.size + 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> ITEM_VIEW_TYPE_HEADER
            // This position exists only when getItemCount has counted the footer.
            orders.size + 1 -> ITEM_VIEW_TYPE_FOOTER
            else -> ITEM_VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The range check keeps the header and footer rows away from orders[position - 1].
        if (holder is OrderViewHolder && position <= orders.size && position > 0) {
            holder.bindView(orders[position - 1])
            holder.itemView.setOnClickListener {
                // Looks up the bean when the tap happens, using the position captured at bind
                // time.
                listener?.onItemClick(orders[position - 1])
            }
        } else if (holder is WalletViewHolder) {
            holder.bindView(headerWalletName, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_HEADER -> {
                val headerBinding = CheckBoxTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                WalletViewHolder(headerBinding)
            }
            ITEM_VIEW_TYPE_FOOTER -> {
                val emptyStateBinding = EmptyStateBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                EmptyViewHolder(emptyStateBinding)
            }
            else -> {
                val binding = OrderHistoryItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                OrderViewHolder(binding)
            }
        }
    }

    fun setHeaderWalletName(name: String?) {
        // A null name keeps the previous one; nothing is redrawn, so the new name shows the next
        // time the header binds.
        name?.let {
            headerWalletName = it
        }
    }

    fun setOrderHistoryListener(listener: OrderHistoryListener) {
        this.listener = listener
    }

    /**
     * Replaces every loaded page and stores the new total that hasMore is measured against.
     */
    fun setData(orderList: List<ZenveFenOrderBean>, totalCount: Long) {
        this.totalCount = totalCount
        orders.clear()
        // An empty page clears the visible rows, originOrders and the footer.
        if (orderList.isEmpty()) {
            originOrders.clear()
            hasMore = false
            notifyDataSetChanged()
            return
        }
        originOrders.clear()
        originOrders.addAll(orderList)
        // filterCancel refills orders, recomputes hasMore and redraws.
        filterCancel(filterCancelled)
    }

    companion object {
        private const val ITEM_VIEW_TYPE_HEADER = 0
        private const val ITEM_VIEW_TYPE_ITEM = 1
        private const val ITEM_VIEW_TYPE_FOOTER = 2
    }
}
