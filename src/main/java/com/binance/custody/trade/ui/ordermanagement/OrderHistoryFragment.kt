/*
 * Shows the selected wallet's order history as a paged list with pull-to-refresh and load-more.
 * Every load asks ZenveFenOrderHistoryViewModel.getOrderList with the wallet id read from
 * ZenveFenOrderViewModel. The results come back through the view model's state flow, which work
 * collects to fill the adapter and close the refresh indicators. The view model also keeps
 * dataList and total, so a recreated view can show rows again without a new request.
 */
package com.binance.custody.trade.ui.ordermanagement

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.orders.adapter.OrderHistoryAdapter
import app.status.applicationViewModels
import app.status.gone
import app.status.visible
import app.ui.binding.RefreshListBinding3
import app.util.launchAndCollect
import com.binance.custody.R
import com.binance.custody.data.bean.trade.ZenveFenOrderBean
import com.binance.custody.trade.ui.ordermanagement.viewmodel.ZenveFenOrderHistoryViewModel
import com.binance.custody.trade.ui.zenvefen.viewmodel.ZenveFenOrderViewModel
import orderresult.OrderResult
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Order history tab: pages spot orders of the wallet selected in the application-scoped
 * ZenveFenOrderViewModel and shows an empty label when there is none.
 */
class OrderHistoryFragment : Hilt_OrderHistoryFragment() {

    override var layoutResId: Int = R.layout.fragment_order_history

    /**
     * Assigned in createViewDelegate, so setUpViews and work may only run after it.
     */
    lateinit var binding: RefreshListBinding3

    private val adapter = OrderHistoryAdapter()

    /**
     * Its walletListBean supplies the id for every request; when that id is null, no request is
     * made and the empty label is shown instead.
     */
    private val zenveFenOrderViewModel by applicationViewModels<ZenveFenOrderViewModel>()

    private val viewModel: ZenveFenOrderHistoryViewModel by viewModels()

    override fun createViewDelegate(): View {
        binding = RefreshListBinding3.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Keeps exactly one of the list and the empty label visible.
     */
    private fun handleEmpty(isEmpty: Boolean) {
        if (isEmpty) {
            binding.recyclerView.gone()
            binding.emptyText.visible()
        } else {
            binding.recyclerView.visible()
            binding.emptyText.gone()
        }
    }

    /**
     * Without clearData the request appends the next page, and the state collector later closes
     * the indicator.
     */
    private fun loadMore() {
        if (hasMore()) {
            zenveFenOrderViewModel.walletListBean?.id?.let {
                viewModel.getOrderList(it)
            }
        } else {
            // No further pages: only close the load-more indicator
            binding.refreshView.finishLoadMore()
        }
    }

    /**
     * With a wallet id it returns early and leaves the refresh indicator open until the state
     * collector closes it; only the no-wallet path closes it here.
     */
    private fun refreshList() {
        zenveFenOrderViewModel.walletListBean?.id?.let {
            viewModel.getOrderList(it, clearData = true)
            return
        }
        handleEmpty(true)
        binding.refreshView.finishRefresh()
    }

    /**
     * Compares loaded rows with the server total: 20 rows against a total of 45 gives true, and 45
     * against 45 gives false.
     */
    fun hasMore(): Boolean {
        return adapter.getDataSize() < viewModel.total.toInt()
    }

    override fun setUpViews(root: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.refreshView.setOnLoadMoreListener {
            loadMore()
        }
        binding.refreshView.setOnRefreshListener {
            refreshList()
        }
        adapter.setOrderHistoryListener(object : OrderHistoryAdapter.OrderHistoryListener {

            // Stores the hide-cancelled flag on the view model first, so the reload that follows
            // already uses it.
            override fun onCheckChanged(isHasCancel: Boolean) {
                viewModel.hideCancel = isHasCancel
                zenveFenOrderViewModel.walletListBean?.id?.let {
                    viewModel.getOrderList(it, true)
                    return
                }
                handleEmpty(true)
            }

            // Opens the order detail route and passes the clicked bean as a Parcelable under the
            // key the detail screen reads.
            override fun onItemClick(data: ZenveFenOrderBean) {
                ARouter
                    .getInstance()
                    .build("/launcher/spotorderdetail")
                    .withParcelable("spot_order_bean", data)
                    .navigation()
            }
        })
        binding.emptyText.text = getString(R.string.empty_transaction)
    }

    override fun work(savedInstanceState: Bundle?) {
        // Data already held by the view model is shown straight away, so only an empty view model
        // triggers a first-page request.
        if (viewModel.dataList.isEmpty()) {
            zenveFenOrderViewModel.walletListBean?.id?.let {
                viewModel.getOrderList(it, clearData = true)
            } ?: handleEmpty(true)
        } else {
            adapter.setData(viewModel.dataList, viewModel.total)
            handleEmpty(false)
        }
        // Every refresh, load-more and filter request ends here, because the callers only start
        // requests.
        viewModel.state.launchAndCollect(lifecycleScope) {
            when (it) {
                is OrderResult.GetOrderListSuccess -> {
                    adapter.setHeaderWalletName(zenveFenOrderViewModel.walletListBean?.walletName)
                    // An empty first page means no orders at all; an empty later page just adds
                    // nothing.
                    if (it.orders.isEmpty() && it.isFirstPage) {
                        handleEmpty(true)
                    } else {
                        if (it.isFirstPage) {
                            handleEmpty(false)
                            adapter.setData(it.orders, viewModel.total)
                        } else {
                            adapter.addData(it.orders)
                        }
                    }
                    // Both indicators are closed because the result may answer either a refresh or
                    // a load-more.
                    binding.refreshView.finishLoadMore()
                    binding.refreshView.finishRefresh()
                }
                is OrderResult.Failure -> {
                    // Without showEmpty, a failure keeps the rows already shown.
                    if (it.showEmpty) {
                        adapter.setData(emptyList(), viewModel.total)
                        handleEmpty(true)
                    }
                    binding.refreshView.finishLoadMore()
                    binding.refreshView.finishRefresh()
                }
                else -> {
                }
            }
        }
    }
}
