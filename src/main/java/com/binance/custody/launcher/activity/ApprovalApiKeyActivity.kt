/*
 * Shows the detail page of an approval request to create an API key and lets an eligible approver
 * reject or approve it. The view model's state flow drives the page: loading shows a progress
 * dialog, failure either goes to handleThrowable or shows an inline retry page, and success fills
 * in the key content, permissions, initiator, approvers and footer buttons. The collapsing toolbar
 * and tooltips come from delegated controllers. binding is assigned in createViewDelegate and read
 * throughout setUpViews, so the view must be created first. Approving runs a two-factor check and
 * passes its parameters to the view model only when that check succeeds.
 */
package com.binance.custody.launcher.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.android.uikit.button.BNCButton
import com.binance.custody.launcher.R
import app.order.ApprovalContentApiKey
import com.binance.custody.launcher.model.ApprovalDetailModel
import com.binance.custody.launcher.model.ApprovalUser
import com.binance.custody.launcher.view.ApprovalStatusTagView
import com.binance.custody.launcher.viewmodel.ApprovalApiKeyViewModel
import com.veldetix.base.ext.ApprovalStatus
import com.veldetix.base.model.BaseWallet
import com.veldetix.base.widget.actionButton.ActionButtonView
import adapter.StringAdapter
import app.wallet.adapters.WalletAdapter
import app.hilt.ApprovalApiKeyActivityBase
import app.ui.button.ActionButtonData
import app.ui.button.DialogButtons
import app.callback.ResultCallback
import app.util.launchAndCollect
import databinding.ApprovalApiKeyBinding
import dimension.dp
import app.status2.getMessage
import permission.PermissionConfig
import app.ui.collapse.CollapseScaffoldController
import app.ui.collapse.CollapsibleToolbar
import app.ui.collapse.ToolTipHost
import app.ui.collapse.TooltipManager
import twofa.twofaApiService
import app.state.ApprovalDetailState
import app.prefs.ext.WalletState
import toast.ToastHelper
import app.adapter2.TypedApprovalUserAdapter
import app.ui.gone
import event.DismissEvent
import org.greenrobot.eventbus.EventBus

/**
 * Registered with ARouter under this path, so other screens can open it by route.
 */
@Route(path = "/launcher/approvalapikey")
class ApprovalApiKeyActivity : ApprovalApiKeyActivityBase(), CollapsibleToolbar by CollapseScaffoldController(),
    ToolTipHost by TooltipManager() {
    override var layoutResId: Int = R.layout.approval_api_key
    /**
     * Assigned in createViewDelegate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ApprovalApiKeyBinding
    private val viewModel: ApprovalApiKeyViewModel by viewModels()
    /**
     * Both views are lazy, so they are first built inside setupScaffold, when the activity context
     * is ready.
     */
    private val approvalStatusTagView by lazy { ApprovalStatusTagView(this) }
    private val actionButtonView by lazy { ActionButtonView(this) }
    /**
     * The adapters are created once and reused, so each success emission only replaces their
     * lists.
     */
    private val walletAdapter = WalletAdapter()
    private val ipAdapter = StringAdapter()
    private val permissionAdapter = StringAdapter()
    private val initiatorAdapter = TypedApprovalUserAdapter("initiator")
    private val approverAdapter = TypedApprovalUserAdapter("approver")

    override fun createViewDelegate(): View {
        binding = ApprovalApiKeyBinding.inflate(layoutInflater)
        // Wraps the binding in the collapse scaffold and then in the tooltip scaffold, and returns
        // the outer root as the screen's content.
        return getToolTipsScaffold(getCollapseScaffold(binding)).root
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        setupErrorPage()
        setupScaffold()
        // Collects on lifecycleScope, and each new state re-renders the page.
        viewModel.state.launchAndCollect(lifecycleScope) { state ->
            when (state) {
                is ApprovalDetailState.LoadingState -> showProgressDialog()

                is ApprovalDetailState.FailureState -> {
                    hideProgressDialog()
                    // Blocking failures become a toast through handleThrowable; other failures
                    // show the inline retry page and turn off toolbar collapsing.
                    if (state.isBlockPage) {
                        handleThrowable(state.error)
                    } else {
                        binding.llNoNetwork.root.isVisible = true
                        setCollapsible(false)
                    }
                }

                is ApprovalDetailState.SuccessState -> {
                    hideProgressDialog()
                    binding.llNoNetwork.root.isVisible = false
                    (state.data.content as? ApprovalContentApiKey)?.run {
                        setupContent(this)
                        setupPermissions(permissionConfig)
                    }
                    setupApprovalDetail(state.data)
                    // Collapsing is recomputed against llContent after its contents change size.
                    setCollapsible(binding.llContent)
                }

                ApprovalDetailState.ResetState -> showSuccessToast(R.string.approval_function_unavailable)
                ApprovalDetailState.ClearState -> showFailureToast(R.string.reject)
            }
        }
    }

    override fun handleThrowable(throwable: Throwable) {
        showToast(throwable.getMessage())
    }

    private fun setupErrorPage() = binding.run {
        llNoNetwork.btnRetry.setOnClickListener { viewModel.refresh() }
    }

    private fun setupScaffold() {
        setTitle(getString(R.string.create_api_key))
        setOnBackButtonClickListener { onBackPressed() }
        // Toolbar content margins are given in dp, as 16 on three sides and 8 on the fourth.
        setToolbarContent(approvalStatusTagView, 16.dp, 16.dp, 16.dp, 8.dp)
        setFooter(actionButtonView)
    }

    private fun setupContent(content: ApprovalContentApiKey) = binding.run {
        approvalStatusTagView.setStatus(content.status)
        apiKeyLabel.text = content.apiKeyName
        // The permission suffix uses a different string depending on masRequired.
        permissionPostfix.text =
            if (content.masRequired) getString(R.string.launcher_api_key_ip) else getString(R.string.launcher_api_key)
        tvMas.isVisible = true

        apiRequest.setOnClickListener {
            showTooltips(it, getString(R.string.tips_api_request))
        }

        setupWallets(content.wallets)

        designatedWalletTip.setOnClickListener {
            showTooltips(it, getString(R.string.tips_designated_wallet))
        }

        apiKeyPermissionTip.setOnClickListener {
            showTooltips(it, getString(R.string.api_key_permission_tip))
        }

        setupIPs(content.trustedIPs)
        setupViewMore(content.trustedIPs)
    }

    private fun setupWallets(wallets: List<BaseWallet>) = binding.run {
        boundedWalletRv.also {
            val allWallets = WalletState.walletList?.size
            // Example: with 5 bound wallets and 5 in WalletState, or with no bound wallets, only
            // the all-wallets text shows. If walletList is null, a non-empty list is never treated
            // as all.
            val isBoundToAll = wallets.size == allWallets || wallets.isEmpty()
            binding.tvAllWallets.isVisible = isBoundToAll
            it.isVisible = isBoundToAll.not()
            // return@also leaves only the also block, so the list gets no adapter when all wallets
            // are bound.
            if (isBoundToAll) return@also
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.adapter = walletAdapter
            walletAdapter.update(wallets)
        }
    }

    private fun setupIPs(ips: List<String>) = binding.run {
        trustedIpRv.also {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.adapter = ipAdapter
            // Only the first 10 IPs are shown at first, and setupViewMore expands or collapses the
            // list.
            ipAdapter.update(ips.take(10))
        }
    }

    private fun setupViewMore(ips: List<String>) = binding.run {
        // Example: with 12 IPs, the first tap shows all 12, says view less and turns the arrow
        // 180°. The second tap goes back to 10. The flag lives in this call, so each success
        // emission starts collapsed with a new listener.
        if (ips.size <= 10) {
            llViewMoreOrLess.isVisible = false
        } else {
            llViewMoreOrLess.isVisible = true
            var isIPsCollapsed = true
            llViewMoreOrLess.setOnClickListener {
                if (isIPsCollapsed) {
                    ipAdapter.update(ips)
                    tvViewMoreIp.text = getString(R.string.launcher_view_less_api)
                } else {
                    ipAdapter.update(ips.take(10))
                    tvViewMoreIp.text = getString(R.string.launcher_view_more)
                }

                arrowIp.rotation = if (isIPsCollapsed) 180f else 0f
                // The expanded or shrunk list changes the content height, so collapsing is
                // recomputed.
                setCollapsible(binding.llContent)
                isIPsCollapsed = isIPsCollapsed.not()
            }
        }
    }

    private fun setupPermissions(permissionConfig: PermissionConfig?) {
        binding.permissionRV.apply {
            // Tracks whether a config was given. A null config hides the permission group, and so
            // does a config that yields an empty list.
            var isSet = false
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = permissionAdapter
            permissionConfig?.let {
                val list = viewModel.getPermissionList(context, it)
                binding.gApiPermissionLayout.isGone = list.isEmpty()
                permissionAdapter.update(list)
                isSet = true
            }
            if (isSet.not()) binding.gApiPermissionLayout.gone()
        }
    }

    private fun setupApprovalDetail(data: ApprovalDetailModel) {
        setupInitiator(data.initiator)
        setupApprovers(data.approvers)
        // The ratio string is formatted from masRequired and approvedNum.
        setupApproversInfo(data)
        setupButtons(data)
    }

    private fun setupApprovers(approvers: List<ApprovalUser>) = binding.run {
        approversRv.also {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.adapter = approverAdapter
            approverAdapter.update(approvers)
        }
    }

    private fun setupInitiator(initiator: ApprovalUser?) = binding.run {
        initiatorRv.also {
            if (initiator == null) return@also
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.adapter = initiatorAdapter
            initiatorAdapter.update(listOf(initiator))
        }
    }

    private fun setupApproversInfo(data: ApprovalDetailModel) = binding.run {
        approversInfo.text = getString(R.string.launcher_approval_ratio, data.masRequired, data.approvedNum)
    }

    private fun setupButtons(data: ApprovalDetailModel) {
        // Buttons are shown only to an approver of a pending request who is not its known initiator
        val isDisplay = when {
            data.status != ApprovalStatus.PROCESSING -> false
            data.approvers.any { it.isMe }.not() -> false
            // initiator?.isMe != false is true both when the initiator is me and when it is null,
            // so a request with no initiator hides the buttons too.
            data.initiator?.isMe != false -> false
            else -> true
        }

        if (isDisplay) {
            val rejectButton = ActionButtonData(
                text = getString(R.string.reject),
                type = BNCButton.ButtonType.button_black,
                callback = { showRejectDialog() }
            )

            val approveButton = ActionButtonData(
                text = getString(R.string.approve),
                callback = { startTwoFa() }
            )

            actionButtonView.setup(DialogButtons.TwoButton(rejectButton, approveButton))
        } else {
            // Clears the footer so buttons from an earlier state do not stay after the request
            // stops being actionable.
            actionButtonView.clear()
        }
    }

    private fun showRejectDialog() {
        // The dialog's confirm callback calls reject on the view model.
        showRejectDialog { viewModel.reject() }
    }

    private fun startTwoFa() {
        // Runs the two-factor check for the "APPROVE_API_KEY" scene; only a success callback
        // reaches approve.
        twofaApiService(this)
            .checkTwofaBySence(
                this,
                "APPROVE_API_KEY",
                object : ResultCallback {
                    override fun onCallbackCode(twofaParams: Map<String, String>) {
                        // A DismissEvent is posted on the default EventBus before the approve
                        // request is sent.
                        EventBus.getDefault().post(DismissEvent())
                        viewModel.approve(twofaParams)
                    }

                    override fun onError(errorCode: String, errorMessage: String) {
                        // An error with an empty message shows no toast.
                        if (errorMessage.isNotEmpty()) {
                            ToastHelper.createAndShowText(this@ApprovalApiKeyActivity, errorMessage)
                        }
                    }
                })
    }

    companion object {

    }
}
