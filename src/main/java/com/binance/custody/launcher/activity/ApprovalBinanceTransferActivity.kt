/*
 * Shows the detail screen for one transfer approval request and lets the current user cancel,
 * reject or approve it. The view model's state flow drives the screen: a loading state shows a
 * progress dialog, a failure reveals the retry layout, and a success passes the loaded bean to
 * updateUI. updateUI fills the header, info panel, status tips, step list and footer buttons.
 * Which footer buttons appear depends on the transfer status, the user's own approver status and
 * whether they started the request, and approving first passes a two-factor check whose parameters
 * go to the view model.
 */
package com.binance.custody.launcher.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.android.uikit.button.BNCButton
import com.binance.custody.launcher.R
import com.binance.custody.launcher.view.ApprovalStatusTipsView
import com.binance.custody.launcher.viewmodel.ApprovalBinanceTransferViewModel
import com.veldetix.base.ext.ApprovalUserStatus
import com.veldetix.base.widget.actionButton.ActionButtonView
import javax.inject.Inject
import app.ui.binding.DetailPanelBinding2
import app.hilt.ApprovalBinanceTransferActivityBase
import app.status.TransferStatus
import app.status.safetyLoad
import app.approval.ApprovalTransferStatusBean
import approval.process.ApprovalProcessAdapter
import app.model2.WalletType
import app.ui.collapse.CollapsibleToolbar
import app.ui.collapse.CollapseScaffoldController
import app.ui.collapse.ToolTipHost
import app.ui.collapse.TooltipManager
import app.ui.button.ActionButtonData
import app.ui.button.DialogButtons
import app.callback.ResultCallback
import twofa.TwofaApiService
import app.approval.step.ProcessItemProvider
import app.state.ActionResultState
import app.util.launchAndCollect
import app.format.FormatUtils
import toast.ToastHelper
import dimension.dp
import org.greenrobot.eventbus.EventBus
import event.DismissEvent

/**
 * Opened through the router by this path; the two interface delegates supply the collapsing
 * scaffold and tooltip host that createViewDelegate wraps around the layout.
 */
@Route(path = "/launcher/approvalbinancetransfer")
class ApprovalBinanceTransferActivity :
    ApprovalBinanceTransferActivityBase(),
    CollapsibleToolbar by CollapseScaffoldController(),
    ToolTipHost by TooltipManager() {
    /**
     * showApproveTwoFaBottomDialog runs its two-factor check through this service.
     */
    @Inject lateinit var twofaApiService: TwofaApiService
    /**
     * Turns each loaded bean into the rows that stepAdapter shows.
     */
    @Inject lateinit var stepFactory: ProcessItemProvider

    /**
     * Assigned only in createViewDelegate, so any method that reads it before that call throws.
     */
    private lateinit var binding: DetailPanelBinding2
    override var layoutResId: Int = R.layout.detail_panel2
    internal val viewModel by viewModels<ApprovalBinanceTransferViewModel>()

    /**
     * Footer view; updateBottomAction replaces its buttons after every successful load.
     */
    private val actionButtonView by lazy {
        ActionButtonView(this)
    }
    /**
     * Placed in the toolbar content by setUpViews; updateStatus sets its type.
     */
    private val approvalStatusTips by lazy {
        ApprovalStatusTipsView(this)
    }
    private val stepAdapter = ApprovalProcessAdapter()

    /**
     * Lazy because getString needs the activity's context, which is not attached while properties
     * are first initialized; the cancel action runs only after the user confirms the dialog.
     */
    private val cancelButton by lazy {
        ActionButtonData(
            getString(R.string.cancel),
            BNCButton.ButtonType.button_black,
            callback = { showCancelRequestDialog { viewModel.cancel() } },
        )
    }
    /**
     * Reject also waits for its confirmation dialog before calling the view model.
     */
    private val rejectButton by lazy {
        ActionButtonData(
            getString(R.string.reject),
            BNCButton.ButtonType.button_black,
            callback = { showRejectDialog { viewModel.reject() } },
        )
    }
    /**
     * Approve has no confirmation dialog and goes straight to the two-factor check.
     */
    private val approveButton by lazy {
        ActionButtonData(
            getString(R.string.approve),
            callback = { showApproveTwoFaBottomDialog() },
        )
    }

    override fun work(savedInstanceState: Bundle?) {
    }

    /**
     * Wires the fixed views once, then collects view model state for as long as the lifecycle
     * scope lives.
     */
    override fun setUpViews(savedInstanceState: Bundle?) {
        setOnBackButtonClickListener { onBackPressed() }
        setToolbarContent(
            approvalStatusTips,
            16.dp,
            16.dp,
            16.dp,
            8.dp,
        )
        setFooter(actionButtonView)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = stepAdapter
        // The retry button sits in the no-network layout, which becomes visible only after an
        // ActionFailure.
        binding.layoutNoNetwork.btnRetry.setOnClickListener {
            viewModel.refresh()
        }
        // Success and failure both hide the progress dialog shown for InitState; any other state
        // leaves the screen unchanged.
        viewModel.state.launchAndCollect(lifecycleScope) { state ->
            when (state) {
                is ActionResultState.InitState -> {
                    showProgressDialog()
                }
                is ActionResultState.ActionFailure -> {
                    hideProgressDialog()
                    binding.layoutNoNetwork.root.isVisible = true
                }
                is ActionResultState.ActionSuccess -> {
                    hideProgressDialog()
                    binding.layoutNoNetwork.root.isVisible = false
                    updateUI(state.data)
                }
                else -> {}
            }
        }
    }

    /**
     * The collapse scaffold wraps the inflated binding, and the tooltip scaffold wraps that, so
     * the returned root is the outermost layer.
     */
    override fun createViewDelegate(): View {
        binding = DetailPanelBinding2.inflate(layoutInflater)
        return getToolTipsScaffold(getCollapseScaffold(binding)).root
    }

    /**
     * Share wallets get their own icon; qualify wallets and every other type use the same
     * resource.
     */
    private fun getWalletIconResourceId(walletType: Int): Int {
        if (WalletType.isQualifyWallet(walletType)) {
            return 2131624090
        }
        return if (WalletType.isShareWallet(walletType)) {
            2131624072
        } else {
            2131624090
        }
    }

    /**
     * When fromWallet is null, the source icon and name keep whatever they showed before. The
     * destination side is fixed, and the network and fee rows are hidden.
     */
    private fun updateInfoPanel(data: ApprovalTransferStatusBean) {
        val fromWallet = data.fromWallet
        if (fromWallet != null) {
            binding.iconThree.setImageResource(getWalletIconResourceId(fromWallet.type))
            binding.textFour.setText(fromWallet.walletName)
        }
        binding.iconFour.setImageResource(2131623946)
        binding.textEight.setText(getString(R.string.binance_transfer))
        binding.tvNetworkLabel.isVisible = false
        binding.tvNetwork.isVisible = false
        binding.ivFeeTips.isVisible = false
        binding.textSix.setText(getString(2131821521))
    }

    /**
     * Unknown codes and the statuses between approval and completion all show as processing. For
     * example, REALTIME_CLEARING and SAPI_TRANSFER_SUCCESS both map to PROCESSING, while only
     * SUCCESS maps to SUCCESS.
     */
    private fun updateStatus(code: Int) {
        val status = TransferStatus.from(code)
        approvalStatusTips.setType(
            when (status) {
                TransferStatus.APPROVING -> ApprovalStatusTipsView.APPROVAL_PROGRESS
                TransferStatus.APPROVED,
                -> ApprovalStatusTipsView.PROCESSING
                TransferStatus.REALTIME_CLEARING,
                -> ApprovalStatusTipsView.PROCESSING
                TransferStatus.INTERNAL_TRANSFER_SUCCESS,
                -> ApprovalStatusTipsView.PROCESSING
                TransferStatus.SAPI_TRANSFER_SUCCESS,
                -> ApprovalStatusTipsView.PROCESSING
                TransferStatus.APPROVE_REJECT,
                -> ApprovalStatusTipsView.REQUEST_REJECTED
                TransferStatus.APPROVE_EXPIRED,
                -> ApprovalStatusTipsView.REQUEST_EXPIRED
                TransferStatus.APPROVE_CANCEL,
                -> ApprovalStatusTipsView.CANCELED
                TransferStatus.FAILED_NOT_ENOUGH,
                -> ApprovalStatusTipsView.FAILED
                TransferStatus.FAILED,
                -> ApprovalStatusTipsView.FAILED
                TransferStatus.SUCCESS,
                -> ApprovalStatusTipsView.SUCCESS
                else -> ApprovalStatusTipsView.PROCESSING
            },
        )
    }

    /**
     * While APPROVING, an initiator sees only Cancel, and a non-initiator who is still a pending
     * approver sees Reject and Approve. In any other case the footer is cleared.
     */
    private fun updateBottomAction(data: ApprovalTransferStatusBean) {
        if (isShowBottomActionField(data) && viewModel.isInitiator()) {
            actionButtonView.setup(DialogButtons.SingleButton(cancelButton))
        } else if (isShowBottomActionField(data) && !viewModel.isInitiator()) {
            actionButtonView.setup(DialogButtons.TwoButton(rejectButton, approveButton))
        } else {
            actionButtonView.setup(DialogButtons.NoButtons)
        }
    }

    private fun isShowBottomActionField(data: ApprovalTransferStatusBean): Boolean {
        // Actions are offered only while approval is still open.
        if (TransferStatus.from(data.exchangeStatusDesc.code) == TransferStatus.APPROVING) {
            var showBottomAction = false
            // A null approver list finds no match. Any entry marked as me with PENDING status
            // enables the buttons, and duplicate matches change nothing.
            data.approvers?.forEach {
                if (it.isMe) {
                    if (ApprovalUserStatus.from(it.status) == ApprovalUserStatus.PENDING) {
                        showBottomAction = true
                    }
                }
            }
            // Initiators pass even when they are not a pending approver.
            return showBottomAction || viewModel.isInitiator()
        }
        return false
    }

    /**
     * Runs on every successful state, so each call resets the title, header, status, panel,
     * buttons and steps from the new bean.
     */
    private fun updateUI(data: ApprovalTransferStatusBean) {
        setTitle(getString(R.string.binance_transfer))
        binding.iconOne.safetyLoad(data.iconUrl)
        binding.textTwo.text = data.symbol
        // The amount is formatted to the bean's scale and shown with a leading minus sign.
        binding.textOne.text =
            "-${FormatUtils.format(data.amount, data.scale)}"
        updateStatus(data.exchangeStatusDesc.code)
        updateInfoPanel(data)
        updateBottomAction(data)
        stepAdapter.update(stepFactory.provideProcessItems(data))
    }

    // region ActionButton handling
    internal fun showApproveTwoFaBottomDialog() {
        // Passes a fixed scene name to the check; the callback then reports either the collected
        // parameters or an error.
        twofaApiService.checkTwofaBySence(
            this,
            "CRYPTO_TRANSFER_APPROVE",
            object : ResultCallback {
                override fun onCallbackCode(twofaParams: Map<String, String>) {
                    // Posts a DismissEvent on the default bus before handing the two-factor
                    // parameters to approve.
                    EventBus.getDefault().post(DismissEvent())
                    viewModel.approve(twofaParams)
                }

                // errorCode is not used, and an empty message shows no toast.
                override fun onError(errorCode: String, errorMessage: String) {
                    if (errorMessage.isNotEmpty()) {
                        ToastHelper.createAndShowText(
                            this@ApprovalBinanceTransferActivity,
                            errorMessage,
                        )
                    }
                }
            },
        )
    }
    // endregion
}
