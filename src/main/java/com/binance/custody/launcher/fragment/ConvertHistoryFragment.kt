/*
 * Shows a paged, filterable list of convert history records and opens an approval screen for a
 * tapped record. The view model drives the screen through its state flow: work requests the first
 * page, refresh and load-more gestures request more, and the filter dialog sends new indexes back
 * through updateFilter. The collected state feeds the adapter, the empty section and the refresh
 * layout. createViewDelegate must run before setUpViews, because every setup step reads the
 * lateinit binding it assigns.
 */
package com.binance.custody.launcher.fragment

import app.adapter2.LoanRecordAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bean2.ConvertHistoryBean as ConvertHistoryItem
import com.alibaba.android.arouter.launcher.ARouter
import com.veldetix.launcher.dialog.ConvertHistoryFilterBottomDialog
import com.veldetix.launcher.viewmodel.ConvertHistoryViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ImageRefreshListBinding
import ui.recycler.DataListAdapter
import app.approval.state.ConvertHistoryState
import app.util.launchAndCollect

@AndroidEntryPoint
class ConvertHistoryFragment : Hilt_ConvertHistoryFragment(),
    DataListAdapter.ItemClickListener {

    override var layoutResId = R.layout.fragment_convert_history

    companion object {
        fun newInstance(): ConvertHistoryFragment {
            return ConvertHistoryFragment()
        }
    }

    private lateinit var binding: ImageRefreshListBinding
    private val adapter = LoanRecordAdapter()
    private val viewModel by viewModels<ConvertHistoryViewModel>()

    /**
     * The initial load passes isRefresh but not reset, while the pull-to-refresh listener passes
     * both.
     */
    override fun work(savedInstanceState: Bundle?) {
        viewModel.getConvertHistory(isRefresh = true)
    }

    override fun setUpViews(view: View, savedInstanceState: Bundle?) {
        setupBackButton()
        setupConvertHistory()
        setupRefreshLayout()
        setupFilter()

        // 监听状态
        viewModel.state.launchAndCollect(lifecycleScope) {
            when (it) {
                is ConvertHistoryState.ConvertHistoryLoading -> {
                    showProgressDialog()
                }
                is ConvertHistoryState.ConvertHistoryInitial -> {}
                is ConvertHistoryState.ConvertHistorySuccess -> {
                    adapter.update(it.convertHistory)
                    // The empty section is shown only when the returned data list is empty and
                    // hidden whenever there is at least one row.
                    binding.includedSection.root.visibility =
                        if (it.convertHistory.data.isEmpty()) View.VISIBLE else View.GONE

                    // Both finish calls run on every success because either a refresh or a
                    // load-more may have started the request, and load more stays enabled only
                    // while hasMore is true.
                    binding.refreshLayout.apply {
                        bncEnableLoadMore(it.convertHistory.hasMore)
                        bncFinishRefresh(true)
                        bncFinishLoadMore()
                    }
                    hideProgressDialog()
                }
                is ConvertHistoryState.ConvertHistoryFailure -> {
                    // On failure, load more is switched off, so only a pull to refresh can request
                    // data again, and both indicators are stopped.
                    binding.refreshLayout.apply {
                        bncEnableLoadMore(false)
                        bncFinishRefresh(true)
                        bncFinishLoadMore()
                    }
                    hideProgressDialog()
                }
            }
        }
    }

    private fun setupBackButton() {
        binding.imageOne.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setupConvertHistory() {
        adapter.mOnItemClickedListener = this
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
    }

    private fun setupFilter() {
        binding.imageTwo.setOnClickListener {
            // The filter lists and selected indexes exist only in the success state, so a tap
            // while loading, after a failure or before the first result does nothing.
            val currentState = viewModel.state.value as? ConvertHistoryState.ConvertHistorySuccess
                ?: return@setOnClickListener

            showFilterDialog(currentState)
        }
    }

    private fun showFilterDialog(currentState: ConvertHistoryState.ConvertHistorySuccess) {
        ConvertHistoryFilterBottomDialog.newInstance(
            walletList = currentState.walletFilterList,
            selectedWalletIndex = currentState.selectedWalletIndex,
            statusList = currentState.statusFilterList,
            selectedStatusIndex = currentState.selectedStatusIndex,
            callback = object : ConvertHistoryFilterBottomDialog.FilterChangeListener {
                override fun onFilterChanged(walletIndex: Int?, statusIndex: Int?) {
                    // Either index may be null and is passed on unchanged for the view model to
                    // apply.
                    viewModel.updateFilter(walletIndex, statusIndex)
                }
            }
        ).show(childFragmentManager, null)
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.apply {
            bncSetRefreshListener {
                viewModel.getConvertHistory(isRefresh = true, reset = true)
            }
            bncSetLoadMoreListener {
                viewModel.getConvertHistory()
            }
            // Load more starts enabled until the first success or failure state sets it from
            // hasMore or turns it off.
            bncEnableLoadMore(true)
        }
    }

    override fun createViewDelegate(): View {
        binding = ImageRefreshListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onClicked(view: View, position: Int) {
        // The cast assumes the item at the clicked position is a ConvertHistoryItem, and any other
        // type throws ClassCastException. Its approvalId is passed to the route under the
        // approval_id key.
        val approvalId = (adapter.itemDataList[position] as ConvertHistoryItem).approvalId
        ARouter.getInstance().build("/launcher/approvalconvert")
            .withString("approval_id", approvalId)
            .navigation()
    }
}
