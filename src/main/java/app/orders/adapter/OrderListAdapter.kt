/*
 * Shows a paged list of trades below a header row, with a footer row after the last page, using
 * the same row layout as the order history list but with no filter and no listener. setData
 * replaces the list and addData appends to it. Both recompute hasMore from the total they are
 * given and redraw the whole list.
 */
package app.orders.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bean.SpotTrade
import app.ui.binding.CheckBoxGroupBinding
import app.ui.binding.EmptyStateBinding
import app.ui.binding.OrderItemBinding
import app.ui.holder.EmptyViewHolder
import app.ui.holder.TradeDetailViewHolder
import app.ui.holder.ToggleViewHolder

class OrderListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var orders: MutableList<SpotTrade> = mutableListOf()
    /**
     * While true, getItemCount leaves out the footer row.
     */
    private var hasMore = true
    private var headerWalletName = ""

    fun addData(orderList: List<SpotTrade>, totalCount: Long) {
        orders.addAll(orderList)
        // For example, 20 loaded of a total of 20 sets hasMore to false and shows the footer; 20
        // of 45 keeps it hidden.
        hasMore = orders.size < totalCount
        notifyDataSetChanged()
    }

    // One header row, plus a footer row once everything has been loaded
    override fun getItemCount(): Int {
        // An empty list always gives a single row, the header, even when nothing more is left to
        // load.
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
        // Row 0 is the header, so row n shows orders[n - 1]; the range check keeps the header and
        // footer off this path.
        if (holder is TradeDetailViewHolder && position <= orders.size && position > 0) {
            holder.bindView(orders[position - 1])
        } else if (holder is ToggleViewHolder) {
            // The header gets the wallet name and a null second argument, because this adapter
            // holds no listener.
            holder.bindView(headerWalletName, null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_HEADER -> {
                val holder = CheckBoxGroupBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ToggleViewHolder(holder)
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
                val binding = OrderItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TradeDetailViewHolder(binding)
            }
        }
    }

    fun setData(orderList: List<SpotTrade>, totalCount: Long) {
        orders.clear()
        orders.addAll(orderList)
        hasMore = orders.size < totalCount
        notifyDataSetChanged()
    }

    fun setHeaderWalletName(name: String?) {
        // A null name keeps the previous one, and nothing is redrawn here.
        name?.let {
            headerWalletName = it
        }
    }

    companion object {
        private const val ITEM_VIEW_TYPE_HEADER = 0
        private const val ITEM_VIEW_TYPE_ITEM = 1
        private const val ITEM_VIEW_TYPE_FOOTER = 2
    }
}
