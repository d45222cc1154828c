/*
 * Shows a paged list of transaction history for one bindId and coinId pair, fetched through the
 * view model and rendered by a CollateralLoanAdapter. The first request is made in work, and later
 * ones come from pull-to-refresh and load-more on the refresh layout. Results come back through
 * the view model's state flow, collected in the lifecycle scope, and each state drives the
 * progress dialog, the list, load-more and the empty view. Requests are skipped whenever either
 * identifier is null.
 */
package com.binance.custody.launcher.fragment

import app.adapter2.CollateralLoanAdapter
import com.binance.custody.launcher.R
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldetix.launcher.viewmodel.CoinMirrorHistoryViewModel
import com.veldetix.network.exception.RequestNetworkException
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ShadowListBinding
import app.approval.state.PageState.PageFailure
import app.approval.state.PageState.PageInitial
import app.approval.state.PageState.PageLoading
import app.approval.state.PageState.PageSuccess
import app.util.launchAndCollect

@AndroidEntryPoint
class CoinMirrorHistoryFragment : Hilt_CoinMirrorHistoryFragment() {

    override var layoutResId = R.layout.shadow_list
    private lateinit var binding: ShadowListBinding
    private var adapter = CollateralLoanAdapter()
    private val viewModel by viewModels<CoinMirrorHistoryViewModel>(extrasProducer = { defaultViewModelCreationExtras })
    /**
     * Starts at -1 unless newInstance sets it, and is passed unchanged to every request because
     * nothing here updates it.
     */
    private var pageNum = -1

    /**
     * This and coinId are set only by newInstance.
     */
    private var bindId: String? = null
    private var coinId: String? = null

    override fun createViewDelegate(): View {
        binding = ShadowListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setUpViews(root: View, bundle: Bundle?) {
        binding.shadowRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.shadowRecyclerView.adapter = adapter

        //刷新
        binding.refreshLayout.bncSetRefreshListener {
            // Local copies are needed because Kotlin cannot smart-cast mutable properties to
            // non-null.
            val bindId = bindId;
            val coinId = coinId;
            // Refresh passes true as the last argument, while load-more and work leave it out, but
            // all three send the same pageNum.
            if (bindId != null && coinId != null) viewModel.getTransactionHistory(bindId, coinId, pageNum, true)
        }

        //加载更多
        binding.refreshLayout.bncSetLoadMoreListener {
            val bindId = bindId;
            val coinId = coinId;
            if (bindId != null && coinId != null) viewModel.getTransactionHistory(bindId, coinId, pageNum)
        }

        viewModel.state.launchAndCollect(lifecycleScope) {
            when (it) {
                is PageInitial -> {}
                is PageLoading -> {
                    showProgressDialog()
                }
                is PageSuccess -> {
                    adapter.update(it.pageItem, it.isUpdate)
                    hideProgressDialog()
                    binding.refreshLayout.bncFinishRefresh()
                    binding.refreshLayout.bncFinishLoadMore()
                    // Load-more stays enabled only while the page reports hasMore, so the last
                    // page turns it off.
                    binding.refreshLayout.bncEnableLoadMore(it.pageItem.hasMore)
                    // Emptiness comes from the reported total, not the adapter's item count, so a
                    // total of 0 hides the list and shows llNoData.
                    val hasData = it.pageItem.total > 0
                    binding.llNoData.visibility = if (hasData) View.GONE else View.VISIBLE
                    binding.shadowRecyclerView.visibility = if (hasData) View.VISIBLE else View.GONE
                }
                is PageFailure -> {
                    hideProgressDialog()
                    handleError(it.error)
                }
            }
        }
    }

    private fun handleError(throwable: Throwable) {
        // Both the refresh and the load-more indicators are closed on failure.
        binding.refreshLayout.bncFinishRefresh(true)
        binding.refreshLayout.bncFinishLoadMore()
        // Network errors show their tip text, and any other error shows its message.
        if (throwable is RequestNetworkException) {
            showToast(throwable.tip)
        } else {
            showToast(throwable.message)
        }
    }

    override fun work(data: Bundle?) {
        val bindId = bindId;
        val coinId = coinId;
        if (bindId != null && coinId != null) viewModel.getTransactionHistory(bindId, coinId, pageNum)
    }

    companion object {
        /**
         * The identifiers and page number are set on the new instance rather than passed in a
         * Bundle.
         */
        fun newInstance(bindId: String, coinId: String, pageNum: Int): CoinMirrorHistoryFragment {
            return CoinMirrorHistoryFragment().apply {
                this.bindId = bindId
                this.coinId = coinId
                this.pageNum = pageNum
            }
        }
    }
}
