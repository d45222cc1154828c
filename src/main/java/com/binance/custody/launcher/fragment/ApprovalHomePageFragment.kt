/*
 * Drives an approval home page that refetches on each resume and redraws from the result flow of
 * the view model. Successful results fill two lists, pending approvals and the user's own
 * requests, and set section visibility. Errors go through handleThrowable and show a toast. Taps
 * on list items go through routeToApproval, which picks an ARouter destination by approval type.
 * The header links open one detail route with a mode string. Every view access goes through
 * binding, a lateinit set in createViewDelegate, so that call must come before setUpViews or the
 * access throws.
 */
package com.binance.custody.launcher.fragment

import adapter.ApprovalAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.order.ApprovalItem
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.launcher.R
import com.binance.custody.launcher.activity.MainActivity
import com.veldetix.launcher.model.ApprovalHomePageModel
import com.veldetix.launcher.viewmodel.ApprovalHomePageViewModel
import com.veldetix.network.exception.RequestNetworkException
import databinding.ApprovalHomePageBinding
import app.status2.getMessage
import app.lifecycle2.CompanySettingsHolder
import app.approval.state.HomePageResult
import app.status.ApprovalType
import app.status.AssetAction
import app.util.launchAndCollect
import app.prefs.ext.WalletState

class ApprovalHomePageFragment : Hilt_ApprovalHomePageFragment() {

    override var layoutResId = R.layout.approval_home_page
    private val viewModel: ApprovalHomePageViewModel by viewModels()
    /**
     * Both adapters send item clicks to routeToApproval; only the string passed to each
     * constructor sets them apart.
     */
    private val approvalAdapter = ApprovalAdapter("approval")
    private val requestAdapter = ApprovalAdapter("request")

    private lateinit var binding: ApprovalHomePageBinding

    override fun createViewDelegate(): View {
        binding = ApprovalHomePageBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The base handling runs first. A RequestNetworkException then shows its own tip, and any
     * other throwable shows the text from getMessage.
     */
    override fun handleThrowable(throwable: Throwable) {
        super.handleThrowable(throwable)
        when (throwable) {
            is RequestNetworkException -> showToast(throwable.tip)
            else -> showToast(throwable.getMessage())
        }
    }

    /**
     * Each return to this fragment starts a new fetch. Results come back only through
     * approvalState, which setUpViews collects.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchData()
    }

    override fun setUpViews(view: View, savedInstanceState: Bundle?) {
        setupSubmitNewRequest()

        approvalAdapter.setItemClickCallback { item ->
            routeToApproval(item)
        }

        requestAdapter.setItemClickCallback { item ->
            routeToApproval(item)
        }

        binding.rvMyApproval.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMyApproval.adapter = approvalAdapter
        binding.rvMyRequest.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMyRequest.adapter = requestAdapter
        binding.ivApprovalHistory.setOnClickListener {
            // All three links open the same route and differ only in the "data" value:
            // "processed", "pending" or "request".
            ARouter.getInstance().build("/launcher/approvaldetail").withString("data", "processed").navigation()
        }
        binding.tvMyApprovalViewAll.setOnClickListener {
            ARouter.getInstance().build("/launcher/approvaldetail").withString("data", "pending").navigation()
        }
        binding.tvMyRequestViewAll.setOnClickListener {
            ARouter.getInstance().build("/launcher/approvaldetail").withString("data", "request").navigation()
        }
        // The collection is bound to lifecycleScope. Any HomePageResult other than success or
        // error falls to the empty branch and leaves the views unchanged.
        viewModel.approvalState.launchAndCollect(lifecycleScope) { data: HomePageResult ->
            when (data) {
                is HomePageResult.HomePageSuccess -> {
                    val myPending = data.approvalHomePageModel.myPending
                    // The approval adapter is updated even when the list is empty, so old pending
                    // items never stay visible behind the empty state.
                    approvalAdapter.update(myPending)
                    updatePendingMyApprovalField(myPending.isNotEmpty())
                    // If myRequest is empty the section is hidden and requestAdapter keeps its
                    // previous items, because update is called only in the non-empty branch.
                    updateMyRequestField(data.approvalHomePageModel)
                    updateSubmitNewRequestField()
                }
                is HomePageResult.HomePageError -> {
                    handleThrowable(data.e)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Three shortcut tiles share one item layout. Send and add-address both open the coin chooser,
     * told apart by the AssetAction passed under "to". Convert switches tabs instead, and does
     * nothing when the host activity is not a MainActivity.
     */
    private fun setupSubmitNewRequest() {
        binding.itemSend.ivIcon.setImageResource(R.mipmap.ic_send)
        binding.itemSend.tvTitle.setText(R.string.send)
        binding.itemSend.clItem.setOnClickListener {
            ARouter.getInstance().build("/asset/coinchoose").withSerializable("to", AssetAction.SEND).navigation()
        }

        binding.itemAddAddress.ivIcon.setImageResource(R.mipmap.ic_add_address)
        binding.itemAddAddress.tvTitle.setText(R.string.add_address)
        binding.itemAddAddress.clItem.setOnClickListener {
            ARouter.getInstance().build("/asset/coinchoose").withSerializable("to", AssetAction.ADD_ADDRESS).navigation()
        }

        binding.itemConvert.ivIcon.setImageResource(R.mipmap.ic_convert)
        binding.itemConvert.tvTitle.setText(R.string.convert)
        binding.itemConvert.clItem.setOnClickListener {
            (activity as? MainActivity)?.navigateTab(MainActivity.Tab.CONVERT)
        }
    }

    /**
     * Six of the types pass item.id under "approval_id". WITHDRAWAL passes withdrawalId under
     * "withdrawal_id", and EXCHANGE passes orderId under "order_id". Any type not listed here is
     * ignored on tap.
     */
    private fun routeToApproval(item: ApprovalItem) {
        when (item.type) {
            ApprovalType.MAS -> {
                ARouter.getInstance().build("/launcher/approvalmultiapprovalscheme")
                    .withString("approval_id", item.id)
                    .navigation()
            }
            ApprovalType.API_KEY -> {
                ARouter.getInstance().build("/launcher/approvalapikey")
                    .withString("approval_id", item.id)
                    .navigation()
            }
            ApprovalType.ADD_WHITELIST -> {
                ARouter.getInstance().build("/launcher/approvalwhitelistaddress")
                    .withString("approval_id", item.id)
                    .navigation()
            }
            ApprovalType.CONVERT -> {
                ARouter.getInstance().build("/launcher/approvalconvert")
                    .withString("approval_id", item.id)
                    .navigation()
            }
            ApprovalType.DAPP_TX -> {
                ARouter.getInstance().build("/launcher/approvaldapptx")
                    .withString("approval_id", item.id)
                    .navigation()
            }
            ApprovalType.TAP -> {
                ARouter.getInstance().build("/launcher/approvaltransactionapprovalpolicy")
                    .withString("approval_id", item.id)
                    .navigation()
            }
            ApprovalType.WITHDRAWAL -> {
                ARouter.getInstance().build("/asset/withdrawstatus")
                    .withString("withdrawal_id", item.withdrawalId)
                    .navigation()
            }
            ApprovalType.EXCHANGE -> {
                ARouter.getInstance().build("/launcher/approvalbinancetransfer")
                    .withString("order_id", item.orderId)
                    .navigation()
            }
            else -> {
            }
        }
    }

    /**
     * Left empty; all loading is started from onResume instead.
     */
    override fun work(savedInstanceState: Bundle?) {}

    // The submit section is shown only to wallet roles allowed to raise withdraw requests.
    private fun updateSubmitNewRequestField() {
        // This check runs after every successful fetch, so the section follows the stored user
        // role as it stands at that moment.
        if ((CompanySettingsHolder.raiseWithdrawRequest
                .contains(WalletState.mWalletBean?.userRole))
        ) {
            binding.clSubmitNewRequest.visibility = View.VISIBLE
        } else {
            binding.clSubmitNewRequest.visibility = View.GONE
        }
    }

    private fun updateMyRequestField(model: ApprovalHomePageModel) {
        val hasMyRequest = model.myRequest.isNotEmpty()
        if (hasMyRequest) {
            binding.clMyRequest.visibility = View.VISIBLE
            // The view-all link and its divider both follow hasMoreRequests. For example, two
            // requests with hasMoreRequests false show the list with no link and no divider.
            binding.tvMyRequestViewAll.visibility = if (model.hasMoreRequests) View.VISIBLE else View.GONE
            binding.vDividerMyRequest.visibility = if (model.hasMoreRequests) View.VISIBLE else View.GONE
            requestAdapter.update(model.myRequest)
        } else {
            binding.clMyRequest.visibility = View.GONE
        }
    }

    /**
     * The two branches are exact opposites across five views: either the list, its link and its
     * divider show, or the no-pending text and icon show.
     */
    private fun updatePendingMyApprovalField(hasPendingApproval: Boolean) {
        if (hasPendingApproval) {
            binding.rvMyApproval.visibility = View.VISIBLE
            binding.tvMyApprovalViewAll.visibility = View.VISIBLE
            binding.vDividerMyApproval.visibility = View.VISIBLE
            binding.tvNoPendingDes.visibility = View.GONE
            binding.ivNoPendingIcon.visibility = View.GONE
        } else {
            binding.rvMyApproval.visibility = View.GONE
            binding.tvMyApprovalViewAll.visibility = View.GONE
            binding.vDividerMyApproval.visibility = View.GONE
            binding.tvNoPendingDes.visibility = View.VISIBLE
            binding.ivNoPendingIcon.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Returns a new fragment with no arguments; all data is loaded later through the view
         * model.
         */
        fun newInstance() = ApprovalHomePageFragment()
    }
}
