/*
 * Backs a RecyclerView of open orders: a header at position 0, one row per order, and a footer row
 * once no more pages exist. setData replaces and addData appends into originOrders. Both then
 * rebuild orders from it, either whole or through filterData when filterSymbol is set. Order rows
 * map to orders with an offset of one for the header. The header binding is captured when created,
 * so setHeaderWalletName can update it at once.
 */
package app.orderlist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import holder.SpotOpenOrderViewHolder
import app.status.gone
import app.status.visible
import app.ui.binding.CheckBoxGroupBinding
import app.ui.binding.EmptyStateBinding
import app.ui.binding.SpotOpenOrderItemBinding
import app.ui.holder.EmptyViewHolder
import app.ui.holder.ToggleViewHolder
import com.binance.custody.data.bean.trade.ZenveFenOrderBean
import com.binance.custody.trade.ui.zenvefen.ZenveFenOpenOrderFragment.OpenOrderType
import com.binance.custody.trade.ui.zenvefen.ZenveFenOpenOrderFragment.OpenOrderType.OPEN_ORDER_MANAGEMENT
import com.binance.custody.trade.ui.zenvefen.ZenveFenOpenOrderFragment.OpenOrderType.OPEN_ORDER_SPOT_TRADING

class OpenOrderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 订单取消监听回调
    private var orderCancelListener: OrderCancelListener? = null

    // 当前筛选的币对符号
    var filterSymbol: String? = null

    // 原始订单数据列表
    var originOrders: MutableList<ZenveFenOrderBean> = ArrayList()

    // 筛选后展示的订单数据列表
    var orders: MutableList<ZenveFenOrderBean> = ArrayList()

    // 头部绑定
    private var headerBinding: CheckBoxGroupBinding? = null

    // 订单列表类型
    private var orderType = OPEN_ORDER_MANAGEMENT

    // 是否还有更多数据
    private var hasMoreData = true

    // 头部钱包名称
    private var headerWalletName: String? = ""

    // 设置头部钱包名称
    fun setHeaderWalletName(walletName: String?) {
        // Stored so a later header bind shows it; the live binding is updated only once the header
        // view exists.
        headerWalletName = walletName
        headerBinding?.description?.text = walletName
    }

    // 设置订单取消监听回调
    fun setOrderCancelListener(listener: OrderCancelListener) {
        orderCancelListener = listener
    }

    /**
     * Pages accumulate in originOrders and orders is rebuilt from all of them. For example, with
     * filter "BTCUSDT", pages of 3 and 2 orders with one match each leave orders at size 2.
     */
    fun addData(orderList: List<ZenveFenOrderBean>, hasMore: Boolean) {
        hasMoreData = hasMore
        originOrders.addAll(orderList)
        // let only captures the current value; null and empty both take the unfiltered branch.
        filterSymbol.let {
            if (it.isNullOrEmpty()) {
                orders.clear()
                orders.addAll(originOrders)
            } else {
                filterData(it)
            }
        }
        notifyDataSetChanged()
    }

    // 设置初始数据
    @SuppressLint("NotifyDataSetChanged")
    fun setData(orderList: List<ZenveFenOrderBean>?, hasMore: Boolean) {
        hasMoreData = hasMore
        orders.clear()
        // An empty or null list clears both orders and originOrders.
        if (orderList.isNullOrEmpty()){
            originOrders.clear()
            notifyDataSetChanged()
            return
        }
        originOrders.clear()
        originOrders.addAll(orderList)
        filterSymbol.let {
            if (it.isNullOrEmpty()) {
                orders.addAll(originOrders)
            } else {
                filterData(it)
            }
        }

        notifyDataSetChanged()
    }

    // 过滤指定币对的数据
    fun filterData(symbol: String?) {
        // Recording the symbol makes later setData and addData calls keep applying it. This method
        // does not notify; setData and addData notify after calling it.
        filterSymbol = symbol
        orders.clear()
        if (symbol.isNullOrEmpty()) {
            orders.addAll(originOrders)
            return
        }
        // 过滤匹配指定币对的订单
        val filteredList = originOrders.filter {
            // Matching is exact string equality on symbol.
            it.symbol == symbol
        }
        orders.addAll(filteredList)
    }

    // 获取实际数据大小
    fun getActualDataSize(): Int = orders.size

    // 获取原始数据大小
    fun getOriginDataSize(): Int = originOrders.size

    // 获取项目类型
    override fun getItemViewType(position: Int): Int {
        // For example, with 3 orders, positions 1 to 3 are content and 4 is the footer, which is
        // reached only when getItemCount includes it.
        return when {
            position == 0 -> VIEW_TYPE_HEADER
            position == orders.size + 1 -> VIEW_TYPE_EMPTY_STATE
            else -> VIEW_TYPE_CONTENT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_CONTENT -> { // 内容项
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_spot_open_order_content_item, parent, false)
                SpotOpenOrderViewHolder(SpotOpenOrderItemBinding.bind(itemView))
            }

            VIEW_TYPE_HEADER -> {
                val checkBoxGroupBinding = CheckBoxGroupBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Each new header holder replaces the stored binding used by setHeaderWalletName
                // and onBindViewHolder.
                headerBinding = checkBoxGroupBinding
                ToggleViewHolder(checkBoxGroupBinding)
            }

            else -> { // 底部项
                val emptyStateBinding = EmptyStateBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                EmptyViewHolder(emptyStateBinding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            // The range check keeps position - 1 inside orders.
            holder is SpotOpenOrderViewHolder && (position <= orders.size && position > 0) -> {
                holder.bindView(orders[position - 1], orderCancelListener)
            }

            holder is ToggleViewHolder -> {
                // The group is visible only for OPEN_ORDER_SPOT_TRADING; it is toggled through the
                // stored headerBinding.
                if (orderType == OPEN_ORDER_SPOT_TRADING) headerBinding?.group?.visible() else headerBinding?.group?.gone()
                holder.bindView(headerWalletName, orderCancelListener)
            }
        }
    }

    override fun getItemCount(): Int {
        // For example, 3 orders with no more pages give 5 rows; an empty list gives 1, the header
        // alone, whatever hasMoreData is.
        return if (hasMoreData || orders.size == 0) {
            // 有更多数据或无数据时：1个header + 数据 = orders.size + 1
            orders.size + 1
        } else {
            // 没有更多数据时：1个header + 数据 + 1个底部项 = orders.size + 2
            orders.size + 2
        }
    }

    /**
     * 删除订单行数据
     * @param orderId 订单id
     */
    fun removeData(orderId: String) {
        // 从主列表移除（用于RecyclerView显示）
        val filmToRemove = orders.find { orderId == it.orderID }
        filmToRemove?.let {
            // The index is taken before removal; for example, orders index 2 is adapter row 3.
            val position = orders.indexOf(filmToRemove)
            orders.remove(it)
            // 首行为头部，数据项位置需偏移一位
            notifyItemRemoved(position + 1)
            // With no orders left the footer row goes too; it has moved up to position 1.
            if (orders.isEmpty() && !hasMoreData) notifyItemRemoved(1)
        }

        // 从原始列表移除
        val filmToRemove1 = originOrders.find { orderId == it.orderID }
        // Also removed from originOrders, searched separately since the filter may hide it, so a
        // later rebuild does not restore it.
        filmToRemove1?.let {
            originOrders.remove(it)
        }
    }

    // 设置头部样式（现货交易/订单管理）
    fun setupHeader(type: OpenOrderType) {
        // Takes effect only when the header is next bound.
        this.orderType = type
    }

    // 订单取消监听接口
    interface OrderCancelListener {
        /**
         * The same listener is passed to every order row and to the header holder.
         */
        fun onCancel(ZenveFenOrder: ZenveFenOrderBean)
        fun onCheckChanged(checked: Boolean)
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_CONTENT = 1
        private const val VIEW_TYPE_EMPTY_STATE = 2
    }
}
