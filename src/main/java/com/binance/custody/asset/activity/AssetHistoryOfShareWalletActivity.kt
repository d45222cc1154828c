/*
 * Shows a paged transaction history list for a shared wallet, filtered by a symbol and a history
 * type taken from the launch intent. setUpViews fills those fields, wires the list and adapter,
 * and hooks pull-to-refresh and load-more to the view model; work then starts the first load.
 * Results come back through the view model's state flow, collected on the lifecycle scope, which
 * either replaces or appends rows and records whether another page exists.
 */
package com.binance.custody.asset.activity

import app.wallet.adapters.ChainSelector
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.withdraw.AssetHistoryShareWalletBaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.R
import com.binance.custody.launcher.viewmodel.AssetHistoryOfSharedWalletViewModel
import app.ui.binding.RecyclerRefreshBinding
import app.status2.getMessage
import app.model4.TransactionHistoryBean
import app.state.TransactionHistoryState
import app.util.launchAndCollect
import view.showToast
import app.prefs.ext.WalletState

@Route(path = "/asset/share_wallet_history")
    class AssetHistoryOfShareWalletActivity : AssetHistoryShareWalletBaseActivity() {
    val viewModel: AssetHistoryOfSharedWalletViewModel by viewModels()
    private val adapter = ChainSelector()
    /**
     * Starts false, so load-more only closes its spinner until a non-empty page sets this from the
     * response.
     */
    private var hasMore: Boolean = false
    @JvmField
    @Autowired(name = "share_wallet_history_type")
    var historyType = 1
    @JvmField
    @Autowired(name = "symbol")
    var symbol = ""

    private lateinit var binding: RecyclerRefreshBinding

    override var layoutResId: Int = R.layout.recycler_refresh

    override fun createViewDelegate(): View {
        binding = RecyclerRefreshBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        // Must run first: it fills historyType and symbol from the intent, and the adapter copy
        // below would otherwise keep the empty default.
        ARouter.getInstance().inject(this)
        val linearLayoutManager = LinearLayoutManager(this)
        adapter.symbol = symbol
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.list.layoutManager = linearLayoutManager
        binding.list.adapter = adapter
        binding.banner.setOnClickListener { onBackPressed() }
        binding.refreshLayout.bncSetRefreshListener {
            loadDataIfNeed(symbol)
        }
        binding.refreshLayout.bncSetLoadMoreListener {
            if (hasMore) {
                // The trailing false sets this call apart from refresh and the first load, which
                // leave that argument out.
                viewModel.getTransactionHistory(symbol, historyType, WalletState.mCurrentWalletId, false)
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        }

        // Only success and failure states are handled; any other state is ignored.
        viewModel.state.launchAndCollect(lifecycleScope) { state ->
            when (state) {
                is TransactionHistoryState.GetTransactionHistorySuccess -> {
                    onTransactionHistorySuccess(state.data, state.isRefresh)
                }
                is TransactionHistoryState.Failed -> {
                    onError(state.e)
                }
                else -> Unit
            }
        }
    }

    private fun onTransactionHistorySuccess(data: TransactionHistoryBean?, refresh: Boolean) {
        // Both indicators are stopped whichever one triggered the request.
        binding.refreshLayout.bncFinishRefresh(true)
        binding.refreshLayout.finishLoadMore()
        // An empty or null page shows the empty view only on refresh; during load-more the rows
        // already on screen stay visible.
        if (refresh || !data?.dataList.isNullOrEmpty()) {
            binding.tips.visibility = if (data?.dataList.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.list.visibility = if (data?.dataList.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // hasMore changes only on a non-empty page, so an empty load-more page leaves the earlier
        // value; an empty refresh shows the tips view but leaves the adapter's rows untouched.
        if (data != null && !data.dataList.isNullOrEmpty()) {
            if (refresh) {
                adapter.update(data.dataList)
            } else {
                adapter.addMore(data.dataList)
            }
            hasMore = data.hasMore
        }
    }

    private fun onError(t: Throwable) {
        // The list contents and hasMore stay as they were, so the user can retry by refreshing.
        binding.refreshLayout.bncFinishRefresh(true)
        binding.refreshLayout.finishLoadMore()
        showToast(this, t.getMessage())
    }

    override fun work(savedInstanceState: Bundle?) {
        loadDataIfNeed(symbol)
    }

    private fun loadDataIfNeed(symbol: String) {
        viewModel.getTransactionHistory(symbol, historyType, WalletState.mCurrentWalletId)
    }
}
