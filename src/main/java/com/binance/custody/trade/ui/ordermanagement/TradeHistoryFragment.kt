/*
 * Shows a wallet's trade history as a paged list with pull-to-refresh and load-more. The wallet id
 * comes from a ZenveFenOrderViewModel held in the application ViewModelStore, while the loaded
 * rows and paging state live in ZenveFenTradeViewModel. setUpViews wires the list and the refresh
 * callbacks. work then either requests the first page or reuses rows the view model already holds,
 * and collects its state flow. Each result replaces or extends the adapter rows and stops the
 * refresh indicators; with no wallet id the empty text is shown instead.
 */
package com.binance.custody.trade.ui.ordermanagement

import app.orders.adapter.OrderListAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.binance.custody.R
import com.binance.custody.trade.ui.ordermanagement.viewmodel.ZenveFenTradeViewModel
import com.binance.custody.trade.ui.zenvefen.viewmodel.ZenveFenOrderViewModel
import app.ui.binding.RefreshListBinding3 as RefreshListBinding
import orderresult.OrderResult
import app.status.applicationViewModelStore
import app.util.launchAndCollect

class TradeHistoryFragment : Hilt_TradeHistoryFragment() {

    private val adapter = OrderListAdapter()

    // Kept in the application-wide ViewModelStore
    private val orderViewModel: ZenveFenOrderViewModel by ViewModelLazy(
            ZenveFenOrderViewModel::class,
            { applicationViewModelStore },
            { defaultViewModelProviderFactory },
            { defaultViewModelCreationExtras }
    )

    private val viewModel: ZenveFenTradeViewModel by viewModels()

    /**
     * Assigned in createViewDelegate, so setUpViews, work and the helpers below rely on that call
     * having run first, or the lateinit read throws.
     */
    private lateinit var binding: RefreshListBinding

    override var layoutResId: Int = R.layout.refresh_list

    override fun createViewDelegate(): View? {
        binding = RefreshListBinding.inflate(layoutInflater)
        return binding.rootView
    }

    override fun setUpViews(root: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.refreshView.setOnLoadMoreListener { loadMore() }
        binding.refreshView.setOnRefreshListener { refreshList() }
        binding.emptyText.text = getString(R.string.no_records)
    }

    override fun work(savedInstanceState: Bundle?) {
        // The view model is scoped to the fragment, so its rows outlive a rebuilt view; a request
        // is sent only when no rows are loaded, and otherwise the kept rows and total go straight
        // to the adapter.
        if (viewModel.dataList.size == 0) {
            val orderId = orderViewModel.walletListBean?.id
            if (orderId != null) {
                // Passing true as clearData resets the cursor to zero, so this asks for the first
                // page.
                viewModel.getTradeList(orderId, true)
            } else {
                handleEmpty(true)
            }
        } else {
            adapter.setData(viewModel.dataList, viewModel.total)
        }
        // Only trade-list successes and failures are acted on; Idle and any other result are
        // ignored.
        viewModel.state.launchAndCollect(lifecycleScope) { state ->
            when (state) {
                is OrderResult.GetTradeListSuccess -> {
                    // The wallet name is read again from the shared wallet selection on each page.
                    adapter.setHeaderWalletName(orderViewModel.walletListBean?.walletName)
                    if (state.isFirstPage) {
                        handleEmpty(state.tradeList.isEmpty())
                        if (state.tradeList.isEmpty()) {
                            // The indicators are stopped before returning for an empty first page.
                            binding.refreshView.finishRefresh()
                            binding.refreshView.finishLoadMore()
                            return@launchAndCollect
                        }
                    }
                    // A first page replaces the rows, so a refresh does not append to them.
                    if (state.isFirstPage) adapter.setData(state.tradeList, viewModel.total)
                    else adapter.addData(state.tradeList, viewModel.total)
                    binding.refreshView.finishRefresh()
                    binding.refreshView.finishLoadMore()
                }
                else -> {
                    if (state is OrderResult.Failure) {
                        // A failure hides the list and shows the empty text only when no rows
                        // are loaded.
                        handleEmpty(viewModel.dataList.size == 0)
                        binding.refreshView.finishRefresh()
                        binding.refreshView.finishLoadMore()
                    }
                }
            }
        }
    }

    private fun handleEmpty(empty: Boolean) {
        binding.recyclerView.isVisible = !empty
        binding.emptyText.isVisible = empty
    }

    /**
     * True while fewer rows are loaded than the server total, for example 20 rows of 45.
     */
    fun hasMore() = viewModel.dataList.size < viewModel.total.toInt()

    private fun loadMore() {
        // With 40 of 40 rows loaded, no request is sent and the load-more indicator is stopped at
        // once.
        if (viewModel.dataList.size < viewModel.total) {
            orderViewModel.walletListBean?.id?.let {
                // With no clearData, the request starts at the cursor after the rows already
                // loaded.
                viewModel.getTradeList(it)
            }
        } else {
            binding.refreshView.finishLoadMore()
        }
    }

    private fun refreshList() {
        // Refresh passes clearData, so it reloads from zero.
        orderViewModel.walletListBean?.id?.let {
            viewModel.getTradeList(it, true)
        } ?: run {
            // Without a wallet id there is nothing to load, so the empty text is shown and the
            // spinner is stopped here.
            handleEmpty(true)
            binding.refreshView.finishRefresh()
        }
    }
}
