/*
 * Shows a wallet's open orders in a refreshable, paged list and lets the user cancel one after
 * confirming in a dialog. The view model comes from the application-wide store, so its wallet,
 * loaded orders and total survive this fragment. work either reuses that cached list or asks for
 * the first page, then collects the view model's state stream and routes list results, cancel
 * success and failures into the adapter, the empty view and the refresh control. In spot-trading
 * mode the list gets a header and pull-to-refresh and load-more are turned off.
 */
package com.binance.custody.trade.ui.zenvefen

import app.alert.DialogSize
import app.alert.OkDialog
import app.alert.Orientation
import app.alert.TextAlignment
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.binance.custody.data.bean.trade.ZenveFenOrderBean
import com.binance.custody.trade.ui.zenvefen.viewmodel.ZenveFenOrderViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RefreshListBinding3
import kotlinx.coroutines.Job
import app.orderlist.OpenOrderAdapter
import orderresult.OrderResult
import app.status.applicationViewModelStore
import app.util.launchAndCollect

@AndroidEntryPoint
class ZenveFenOpenOrderFragment : Hilt_ZenveFenOpenOrderFragment() {

    lateinit var binding: RefreshListBinding3
    var collectJob: Job? = null
    /**
     * Set by newInstance before the fragment is shown; setUpViews reads it once, so changing it
     * later does not reconfigure the views.
     */
    var type = OpenOrderType.OPEN_ORDER_MANAGEMENT

    enum class OpenOrderType {
        //现货交易界面上的当前委托
        OPEN_ORDER_SPOT_TRADING,

        //钱包->现货交易->当前委托 界面
        OPEN_ORDER_MANAGEMENT
    }

    override var layoutResId = R.layout.fragment_open_order

    val adapter = OpenOrderAdapter()

    /**
     * True only when the adapter's unfiltered count equals the total, e.g. 20 loaded of 20 gives
     * true and 10 of 20 gives false; the result is passed to setData and addData.
     */
    fun hasMore(): Boolean = adapter.getOriginDataSize() == viewModel.total.toInt()

    override fun onDestroy() {
        super.onDestroy()
        // Stops the state collection started in work, so later results no longer touch this
        // fragment's views.
        collectJob?.cancel()
    }

    val orderCancelListener = object : OpenOrderAdapter.OrderCancelListener {
        override fun onCancel(openOrder: ZenveFenOrderBean) {
            showCancelRequestDialog {
                // The request goes out only on the dialog's OK button; its outcome arrives later
                // through the state stream as CancelOrderSuccess or Failure.
                viewModel.cancelOrder(openOrder.orderID)
            }
        }

        override fun onCheckChanged(checked: Boolean) {
            handleHideOther(checked)
        }
    }

    override fun setUpViews(root: View, bundle: Bundle?) {
        adapter.setOrderCancelListener(orderCancelListener)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.refreshView.setOnLoadMoreListener { loadMore() }
        binding.refreshView.setOnRefreshListener { refreshList() }
        // In spot trading the list only shows what work supplies, because both refresh gestures
        // are disabled here.
        if (type == OpenOrderType.OPEN_ORDER_SPOT_TRADING) {
            (binding.emptyText.layoutParams as FrameLayout.LayoutParams).topMargin =
                resources.getDimensionPixelOffset(R.dimen.spot_trading_page_margin)
            adapter.setupHeader(type)
            binding.refreshView.setEnableRefresh(false)
            binding.refreshView.setEnableLoadMore(false)
        }
    }

    private fun handleHideOther(checked: Boolean) {
        // When checked, the adapter is filtered to the view model's current symbol; otherwise an
        // empty string is passed to filterData.
        val symbol = if (checked) viewModel.symbol else ""
        adapter.filterData(symbol)
        adapter.notifyDataSetChanged()
        // Reports the filtered count rather than the loaded count.
        viewModel.notifyDataSizeChanged(adapter.getActualDataSize())
    }

    //加载更多
    private fun loadMore() {
        // For example, 20 loaded with a total of 45 requests another page, while 45 of 45 just
        // closes the load-more indicator.
        if (viewModel.dataList.size < viewModel.total) {
            viewModel.walletListBean?.id?.let {
                viewModel.refreshOrderList(it)
            }
        } else {
            binding.refreshView.finishLoadMore()
        }
    }

    private fun refreshList() {
        viewModel.walletListBean?.id?.let {
            // With no wallet no result will ever arrive, so the empty view is shown and the
            // refresh indicator is closed right away.
            viewModel.refreshOrderList(it, true)
        } ?: handleEmpty(true).also { binding.refreshView.finishRefresh() }

    }

    private fun handleEmpty(empty: Boolean) {
        binding.recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
        binding.emptyText.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun work(bundle: Bundle?) {
        // A view model that already holds orders, e.g. after the fragment is recreated, is redrawn
        // without a new request.
        if (viewModel.dataList.size == 0) {  //如果没有数据，需要刷新
            viewModel.walletListBean?.id?.let {
                viewModel.refreshOrderList(it, true)
            } ?: handleEmpty(true)
        } else {
            adapter.setHeaderWalletName(viewModel.walletListBean?.walletName)
            adapter.setData(viewModel.dataList, hasMore())
            handleEmpty(false)
        }
        // Kept so onDestroy can cancel this collection.
        collectJob = viewModel.state.launchAndCollect(lifecycleScope) { orderResult ->
            when (orderResult) {
                is OrderResult.GetOrderListSuccess -> {
                    adapter.setHeaderWalletName(viewModel.walletListBean?.walletName)
                    // isFirstPage decides whether rows replace the list or are appended to it.
                    if (orderResult.orders.isEmpty() && orderResult.isFirstPage) {  //刷新出来的第一页数据为空，显示emptyView
                        handleEmpty(true)
                        adapter.setData(orderResult.orders, hasMore())
                    } else if (orderResult.isFirstPage) {
                        handleEmpty(false)
                        adapter.setData(orderResult.orders, hasMore())
                    } else {
                        adapter.addData(orderResult.orders, hasMore())
                    }
                    // Both indicators are closed, since one result may answer either a refresh or
                    // a load-more.
                    binding.refreshView.finishRefresh()
                    binding.refreshView.finishLoadMore()
                    viewModel.notifyDataSizeChanged(adapter.getActualDataSize())
                }
                is OrderResult.CancelOrderSuccess -> {
                    getString(R.string.success).also { str ->
                        showToast(str)
                    }
                }
                is OrderResult.Failure -> {
                    // Rows already shown stay in place unless the failure asks for the empty view.
                    if (orderResult.showEmpty) {
                        adapter.setData(null, false)
                        handleEmpty(true)
                    }
                    binding.refreshView.finishRefresh()
                    binding.refreshView.finishLoadMore()
                }
                else -> {
                }
            }
        }
    }

    override fun createViewDelegate(): View {
        binding = RefreshListBinding3.inflate(layoutInflater)
        return binding.rootView
    }

    /**
     * Taken from the application store, so every instance of this fragment shares one view model
     * and its cached orders.
     */
    val viewModel: ZenveFenOrderViewModel by ViewModelLazy(
        ZenveFenOrderViewModel::class,
        { applicationViewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    private fun showCancelRequestDialog(onConfirm: () -> Unit) {
        // Confirm runs onConfirm before dismissing; Not now only dismisses.
        val dialog = OkDialog(
            requireContext(),
            getString(R.string.spot_cacnel_trade_tip),
            R.drawable.ic_warning,
            DialogSize.MEDIUM
        )
        dialog.setHeader(getString(R.string.spot_cacnel_trade_title))
        dialog.setBtnTexts(getString(R.string.confirm), getString(R.string.not_now))
        dialog.setButtonCorners(resources.getDimension(R.dimen.common_dialog_button_corner))
        dialog.setButtonOrientation(Orientation.VERTICAL)
        dialog.setTextAlignment(TextAlignment.CENTER)
        dialog.setDialogBtnClickListener(object : OkDialog.ButtonClickListener {
            override fun onCancelClick(v: View) {
                dialog.dismiss()
            }

            override fun onOkClick(v: View) {
                onConfirm()
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    companion object Factory {
        /**
         * Uses a property rather than arguments, so type is not restored if the system recreates
         * the fragment.
         */
        fun newInstance(type: OpenOrderType): ZenveFenOpenOrderFragment {
            return ZenveFenOpenOrderFragment().apply {
                this.type = type
            }
        }
    }
}
