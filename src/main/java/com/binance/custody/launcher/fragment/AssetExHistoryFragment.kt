/*
 * Shows a paged transaction history for one coin in the current wallet.
 * TransactionHistoryPresenter fetches the pages and calls back through the TransactionView
 * methods. setUpViews builds the list and the presenter and enables only load-more. setupCoin
 * stores the coin and requests data. If setupCoin runs before setUpViews, the presenter is still
 * null, so that request does nothing, and setUpViews then loads the stored coin. A successful
 * response toggles the empty header, fills the adapter and updates hasMore, which gates further
 * load-more requests.
 */
package com.binance.custody.launcher.fragment

import app.wallet.adapters.ChainSelector
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShadowListBinding
import com.binance.custody.launcher.R
import com.veldetix.base.fragment.BaseAppFragment
import com.veldetix.network.exception.RequestNetworkException
import app.model4.TransactionHistoryBean
import merchant.TransactionApi
import merchant.TransactionView
import app.model.CoinBean
import app.prefs.ext.WalletState
import wallet.history.TransactionHistoryPresenter

class AssetExHistoryFragment : BaseAppFragment(), TransactionView {

    private var presenter: TransactionApi? = null
    private var adapter: ChainSelector? = null

    private var layoutManager: LinearLayoutManager? = null
    private lateinit var binding: ShadowListBinding

    override var layoutResId = R.layout.shadow_list

    /**
     * The page number is sent with every request. It defaults to 1 and can be preset through
     * newInstance.
     */
    private var pageNo = 1
    /**
     * This stays false until a non-empty response sets it. While it is false, load-more only ends
     * its animation.
     */
    private var hasMore: Boolean = false
    private var selectedCoin: CoinBean? = null

    override fun createViewDelegate(): View {
        binding = ShadowListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onTransactionHistorySuccess(
        transactionHistoryBean: TransactionHistoryBean?,
        isRefreshSuccess: Boolean,
    ) {
        binding.refreshLayout.bncFinishRefresh(true)
        // A null or empty list shows the header and hides the list. In that case hasMore keeps its
        // previous value.
        if (transactionHistoryBean?.dataList == null || transactionHistoryBean.dataList.isEmpty()) {
            binding.headerLayout.visibility = View.VISIBLE
            binding.shadowRecyclerView.visibility = View.GONE
        } else {
            binding.headerLayout.visibility = View.GONE
            binding.shadowRecyclerView.visibility = View.VISIBLE
            // A refresh result clears the old rows before adding. Any other result appends to
            // them.
            if (isRefreshSuccess) adapter?.itemDataList?.clear()
            adapter?.itemDataList?.addAll(transactionHistoryBean.dataList)
            adapter?.notifyDataSetChanged()
            hasMore = transactionHistoryBean.hasMore
        }
    }

    override fun onError(e: Throwable) {
        binding.refreshLayout.bncFinishRefresh(true)
        // A RequestNetworkException shows its tip. Any other error shows its message.
        if (e is RequestNetworkException) {
            showToast(e.tip)
        } else showToast(e.message)
    }

    override fun setUpViews(root: View, savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(mContext).apply { orientation = RecyclerView.VERTICAL }
        adapter = ChainSelector()
        binding.shadowRecyclerView.layoutManager = layoutManager
        binding.shadowRecyclerView.adapter = adapter
        presenter = TransactionHistoryPresenter(this)
        // Pull-down refresh is off, so new pages come only from load-more.
        binding.refreshLayout.bncEnableRefresh(false)
        binding.refreshLayout.bncSetLoadMoreListener {
            // Load-more requests pass false as the last argument, while loadDataIfNeed leaves that
            // argument out.
            if (hasMore) presenter?.getTransactionHistory(
                selectedCoin?.symbol.orEmpty(),
                pageNo,
                selectedCoin?.network.orEmpty(),
                WalletState.mCurrentWalletId,
                false
            )
            else binding.refreshLayout.finishLoadMore()
        }
        // This covers a coin set through setupCoin before the views existed.
        selectedCoin?.let {
            loadDataIfNeed(it)
        }
    }

    fun setupCoin(coin: CoinBean) {
        this.selectedCoin = coin
        loadDataIfNeed(coin)
    }

    /**
     * Because of the null-safe call on the presenter, this does nothing until setUpViews has
     * created it.
     */
    private fun loadDataIfNeed(selectedCoin: CoinBean) {
        presenter?.getTransactionHistory(
            selectedCoin.symbol,
            pageNo,
            selectedCoin.network.orEmpty(),
            WalletState.mCurrentWalletId
        )
    }

    override fun work(savedInstanceState: Bundle?) {}

    companion object {
        fun newInstance(pageNo: Int) = AssetExHistoryFragment().apply {
            this.pageNo = pageNo
        }
    }
}
