/*
 * Shows a pull-to-refresh, pageable list of approval items in one of two modes: the user's own
 * requests or approvals. The mode comes from the "PARAM_TYPE" argument that newInstance sets.
 * setUpViews reads the mode, builds the adapter and title, and routes refresh and load-more
 * gestures to the view model. It then collects the view model's state and passes the mode to the
 * view model. Each state result ends the refresh layout's animations, toggles the empty view and
 * either replaces or extends the adapter's rows. Failures go through handleThrowable, which shows
 * a toast.
 */
package com.binance.custody.launcher.fragment

import adapter.ApprovalAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RefreshListHeaderBinding
import com.binance.custody.launcher.R
import com.veldetix.launcher.viewmodel.ApprovalListViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.status2.getMessage
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.approval.state.ApprovalListResult
import app.status.ApprovalType
import com.alibaba.android.arouter.launcher.ARouter
import app.util.launchAndCollect

@AndroidEntryPoint
class ApprovalListFragment : Hilt_ApprovalListFragment() {

    private lateinit var binding: RefreshListHeaderBinding
    private lateinit var adapter: ApprovalAdapter
    private lateinit var type: String
    private val viewModel by viewModels<ApprovalListViewModel>()

    override var layoutResId = R.layout.refresh_list_header

    override fun createViewDelegate(): View {
        binding = RefreshListHeaderBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The base handling runs first, and then the text from getMessage is shown as a toast.
     */
    override fun handleThrowable(e: Throwable) {
        super.handleThrowable(e)
        showToast(e.getMessage())
    }

    /**
     * The list is reloaded every time the fragment resumes, so changes made on a detail screen
     * appear when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshApprovalList()
    }

    override fun setUpViews(root: View, savedInstanceState: Bundle?) {

        // Without the argument, checkNotNull throws IllegalStateException with "No type passed.".
        // Instances built through newInstance always carry the argument.
        type =
            checkNotNull(arguments?.getString("PARAM_TYPE")) { "No type passed." }

        // Only the exact value "my_request" selects request mode. Any other string, including
        // "approval" or a typo, falls through to approval mode.
        if (type == "my_request") {
            adapter = ApprovalAdapter("request")
            binding.titleText.setText(R.string.my_request)
        } else {
            adapter = ApprovalAdapter("approval")
            binding.titleText.setText(R.string.approval)
        }
        // Withdrawal items open their screen with withdrawalId, and exchange items with orderId.
        // The remaining listed types pass the item id as "approval_id". Any type not listed here
        // does nothing on click.
        adapter.setItemClickCallback { item ->
            when (item.type) {
                ApprovalType.WITHDRAWAL -> ARouter.getInstance().build("/asset/withdrawstatus")
                    .withString("withdrawal_id", item.withdrawalId).navigation()
                ApprovalType.ADD_WHITELIST -> ARouter.getInstance()
                    .build("/launcher/approvalwhitelistaddress")
                    .withString("approval_id", item.id).navigation()
                ApprovalType.MAS -> ARouter.getInstance()
                    .build("/launcher/approvalmultiapprovalscheme")
                    .withString("approval_id", item.id).navigation()
                ApprovalType.CONVERT -> ARouter.getInstance()
                    .build("/launcher/approvalconvert")
                    .withString("approval_id", item.id).navigation()
                ApprovalType.API_KEY -> ARouter.getInstance().build("/launcher/approvalapikey")
                    .withString("approval_id", item.id).navigation()
                ApprovalType.DAPP_TX -> ARouter.getInstance().build("/launcher/approvaldapptx")
                    .withString("approval_id", item.id).navigation()
                ApprovalType.TAP -> ARouter.getInstance()
                    .build("/launcher/approvaltransactionapprovalpolicy")
                    .withString("approval_id", item.id).navigation()
                ApprovalType.EXCHANGE -> ARouter.getInstance()
                    .build("/launcher/approvalbinancetransfer")
                    .withString("order_id", item.orderId).navigation()
                else -> {
                }

            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refreshApprovalList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMoreApprovalList()
            }
        })

        // The collector runs in the view's lifecycle scope, so it stops when the view is destroyed
        // rather than when the fragment is.
        viewModel.state.launchAndCollect(viewLifecycleOwner.lifecycleScope) {
            when (it) {
                is ApprovalListResult.RefreshApprovalListSuccess -> {
                    binding.refreshLayout.bncFinishRefresh()
                    // When a refresh returns no rows, the icon and title are shown and the list is
                    // hidden. Otherwise the reverse.
                    val isEmpty = it.approvalListModel.data.isEmpty()
                    binding.iconImage.visibility = if (isEmpty) View.VISIBLE else View.GONE
                    binding.titleText.visibility = if (isEmpty) View.VISIBLE else View.GONE
                    binding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
                    // A refresh replaces all rows through update, while load-more appends through
                    // addMore.
                    adapter.update(it.approvalListModel.data)
                }
                is ApprovalListResult.LoadMoreApprovalListSuccess -> {
                    binding.refreshLayout.bncFinishLoadMore()
                    adapter.addMore(it.approvalListModel.data)
                }
                is ApprovalListResult.ApprovalListEmpty -> {
                    // An empty page only stops the load-more animation and keeps the rows already
                    // shown.
                    binding.refreshLayout.bncFinishLoadMore()
                }
                is ApprovalListResult.ApprovalListError.FetchApprovalListFailure -> {
                    // Both animations are stopped because the failure may belong to either a
                    // refresh or a load-more.
                    binding.refreshLayout.bncFinishRefresh()
                    binding.refreshLayout.bncFinishLoadMore()
                    handleThrowable(it.e)
                }
                else -> {
                }
            }
        }
        // The mode is handed to the view model only after the adapter, listeners and state
        // collector are in place.
        viewModel.setupListType(type)
    }

    override fun work(savedInstanceState: Bundle?) {
    }

    companion object {
        fun newInstance(type: String): ApprovalListFragment {
            val fragment = ApprovalListFragment()
            val args = Bundle()
            args.putString("PARAM_TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }
}
