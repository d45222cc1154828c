/*
 * Shows one withdrawal approval request and lets the current user act on it. The view model's
 * state flow, collected in setUpViews, drives the screen: Loading shows a progress dialog, Failure
 * reveals the retry layout, and Success passes the WithdrawalStatus to updateUI. updateUI then
 * refreshes the header, the status tip, the info panel, the footer buttons and the approval-step
 * list. Footer buttons call back into the view model to cancel, reject or, after a two-factor
 * check, approve. The binding is created in createViewDelegate, so it must run before setUpViews
 * or any update method.
 */
package com.binance.custody.launcher.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.android.uikit.button.BNCButton
import com.binance.custody.launcher.R
import com.binance.custody.launcher.view.ApprovalStatusTipsView
import com.binance.custody.launcher.viewmodel.ApprovalWithdrawViewModel
import com.veldetix.base.ext.ApprovalUserStatus
import com.veldetix.base.widget.actionButton.ActionButtonView
import app.wallet.beans.WithdrawalStatus
import app.approval.step.WithdrawApprovalStepFactory
import approval.process.ApprovalProcessAdapter
import app.hilt.ApprovalWithdrawBaseActivity
import app.ui.getDp
import app.ui.binding.DetailPanelBinding2
import app.ui.collapse.CollapsibleToolbar
import app.ui.collapse.CollapseScaffoldController
import app.ui.collapse.ToolTipHost
import app.ui.collapse.TooltipManager
import app.ui.button.ActionButtonData
import app.ui.button.DialogButtons
import app.callback.ResultCallback
import twofa.TwofaApiService
import app.model2.WalletType
import app.format.FormatUtils
import app.state.ApprovalResultState
import app.status.ApprovalStatus3 as ApprovalStatus
import app.status.isNotNull
import app.status.safetyLoad
import app.util.launchAndCollect
import org.greenrobot.eventbus.EventBus
import event.DismissEvent
import toast.ToastHelper
import javax.inject.Inject

/**
 * Toolbar collapsing and tooltips come from the delegated CollapsibleToolbar and ToolTipHost
 * implementations, and the route path is how ARouter opens this screen.
 */
@Route(path = "/asset/withdrawstatus")
class ApprovalWithdrawActivity : ApprovalWithdrawBaseActivity(),
    CollapsibleToolbar by CollapseScaffoldController(),
    ToolTipHost by TooltipManager() {

    /**
     * Assigned in createViewDelegate; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DetailPanelBinding2

    @Inject
    lateinit var twofaApiService: TwofaApiService

    @Inject
    lateinit var withdrawApprovalStepFactory: WithdrawApprovalStepFactory

    override var layoutResId: Int = R.layout.activity_ah_approval_status

    private val viewModel: ApprovalWithdrawViewModel by viewModels()

    /**
     * Created once and placed in the footer by setUpViews; later updates only call setup on this
     * same instance.
     */
    private val actionButtonView: ActionButtonView by lazy {
        ActionButtonView(this)
    }

    /**
     * Created once and placed in the toolbar by setUpViews; updateStatus only changes its type.
     */
    private val approvalStatusTips: ApprovalStatusTipsView by lazy {
        ApprovalStatusTipsView(this)
    }

    /**
     * The same adapter is attached to the recycler view and refilled by updateUI on every
     * successful state.
     */
    private val processAdapter = ApprovalProcessAdapter()

    /**
     * Built lazily on the first footer setup that needs it, then reused; the view-model call is
     * handed to the dialog as its callback rather than run directly.
     */
    private val cancelButton : ActionButtonData by lazy {
        ActionButtonData(getString(R.string.cancel), BNCButton.ButtonType.button_black) {
            showCancelRequestDialog {
                viewModel.cancel()
            }
        }
    }

    private val rejectButton : ActionButtonData by lazy {
        ActionButtonData(getString(R.string.reject), BNCButton.ButtonType.button_black) {
            showRejectDialog {
                viewModel.reject()
            }
        }
    }

    /**
     * Approval does not call the view model directly; it goes through the two-factor flow in
     * showApproveTwoFaBottomDialog.
     */
    private val approveButton : ActionButtonData by lazy {
        ActionButtonData(getString(R.string.approve)) {
            showApproveTwoFaBottomDialog()
        }
    }

    /**
     * Qualify wallets and the fallback share one icon, so only share wallets get a distinct one; a
     * type that is neither still gets icon_p_wallet.
     */
    private fun getWalletIconResourceId(walletType: Int): Int {
        return when {
            WalletType.isQualifyWallet(walletType) -> R.drawable.icon_p_wallet
            WalletType.isShareWallet(walletType) -> R.drawable.icon_group_share_16
            else -> R.drawable.icon_p_wallet
        }
    }

    /**
     * True only when the request is APPROVING, some approver marked as me is still PENDING, and
     * the user is not the initiator; null approvers or no matching entry give false.
     */
    private fun isShowBottomActionField(bean: WithdrawalStatus): Boolean {
        if (ApprovalStatus.from(bean.statusDesc.code) != ApprovalStatus.APPROVING) {
            return false
        }

        val currentUser =
            bean.approvers?.firstOrNull { it.me && ApprovalUserStatus.from(it.status) == ApprovalUserStatus.PENDING }
        return currentUser != null && !viewModel.isInitiator()
    }

    /**
     * The scene string selects the two-factor check; a successful check yields the parameters that
     * the approve request sends.
     */
    private fun showApproveTwoFaBottomDialog() {
        twofaApiService.checkTwofaBySence(
            this,
            "CRYPTO_WITHDRAW_APPROVE",
            object : ResultCallback {
                override fun onCallbackCode(
                    twofaParams: Map<String, String>,
                ) {
                    // Posts a DismissEvent before approving, so listeners close their views first.
                    EventBus.getDefault().post(DismissEvent())
                    viewModel.approve(twofaParams)
                }

                override fun onError(
                    errorCode: String,
                    errorMessage: String,
                ) {
                    // Errors with an empty message are dropped without a toast.
                    if (errorMessage.isNotEmpty()) {
                        ToastHelper.createAndShowText(this@ApprovalWithdrawActivity, errorMessage)
                    }
                }
            },
        )
    }

    /**
     * 只有在主动方的审批中才显示
     * 被审批时，直接审批和拒绝
     */
    private fun updateBottomAction(bean: WithdrawalStatus) {
        // Order matters: the initiator check comes first, so an initiator of an APPROVING request
        // gets only Cancel, even though isShowBottomActionField would also return false for them.
        val status = ApprovalStatus.from(bean.statusDesc.code)
        when {
            viewModel.isInitiator() && status == ApprovalStatus.APPROVING -> {
                actionButtonView.setup(DialogButtons.SingleButton(cancelButton))
            }

            // Every other status, or a user with no pending turn, gets an empty footer.
            !isShowBottomActionField(bean) -> actionButtonView.setup(DialogButtons.NoButtons)
            else -> actionButtonView.setup(
                DialogButtons.TwoButton(
                    rejectButton,
                    approveButton,
                ),
            )
        }
    }

    /**
     * Fills the from/to wallet rows, the address, the network and the fee; a null fromWallet
     * leaves that row's earlier contents untouched.
     */
    private fun updateInfoPanel(bean: WithdrawalStatus) {
        bean.fromWallet?.let {
            binding.iconThree.setImageResource(getWalletIconResourceId(it.type))
            binding.textFour.text = it.walletName
        }
        bean.toWallet?.let {
            binding.iconFour.setImageResource(getWalletIconResourceId(it.type))
            binding.textEight.text = it.walletName
        } ?: kotlin.run {
            // With no destination wallet, the address label is shown, or an empty string, so text
            // from an earlier update does not stay.
            binding.textEight.text = bean.toAddressLabel ?: ""
        }
        binding.textThree.text = bean.toAddress
        // The network is hidden only when both wallets are share wallets
        val showNetwork = WalletType.isShareWallet(bean.fromWallet?.type).not() ||
                WalletType.isShareWallet(bean.toWallet?.type).not()
        binding.tvNetworkLabel.isVisible = showNetwork
        binding.tvNetwork.isVisible = showNetwork
        // Example: networkFullName "Ethereum" with protocol "ERC20" gives "Ethereum ERC20"; with
        // no protocol, only "Ethereum" is shown.
        if (showNetwork) {
            binding.tvNetwork.text = StringBuilder(bean.networkFullName).apply {
                if (bean.protocol.isNotNull()) {
                    append(" ${bean.protocol}")
                }
            }.toString()
        }

        // Re-registered on each update; it replaces the earlier listener rather than adding a
        // second one.
        binding.iconTwo.setOnClickListener {
            val networkFeeTip = getString(R.string.network_fee_tips)
            showTooltips(
                it,
                networkFeeTip,
            )
        }

        // Example: a fee formatted by FormatUtils with feeScale as "0.001" and feeSymbol "ETH"
        // gives "0.001 ETH".
        binding.textSix.text =
            StringBuilder(FormatUtils.format(bean.feeAmount, bean.feeScale)).append(
                " ${bean.feeSymbol}",
            ).toString()
    }

    /**
     * Maps the raw status code to one of the tip types; every risk, signing and sending stage
     * before completion shows PROCESSING, and UNKNOWN falls into FAILED with the real failures.
     */
    private fun updateStatus(status: Int) {
        approvalStatusTips.setType(when (ApprovalStatus.from(status)) {
            ApprovalStatus.APPROVING -> ApprovalStatusTipsView.APPROVAL_PROGRESS
            ApprovalStatus.APPROVE_REJECT -> ApprovalStatusTipsView.REQUEST_REJECTED
            ApprovalStatus.APPROVE_EXPIRED -> ApprovalStatusTipsView.REQUEST_EXPIRED
            ApprovalStatus.APPROVE_CANCEL -> ApprovalStatusTipsView.CANCELED
            ApprovalStatus.APPROVED,
            ApprovalStatus.SEND_RISK,
            ApprovalStatus.RISK_SOFT_STOP,
            ApprovalStatus.RISK_PASSED,
            ApprovalStatus.SIGNING,
            ApprovalStatus.SIGNED,
            ApprovalStatus.SENDING,
            ApprovalStatus.INTERNAL_TRANSFER_SUCCESS
            -> ApprovalStatusTipsView.PROCESSING

            ApprovalStatus.RISK_HARD_STOP,
            ApprovalStatus.SIGN_FAIL,
            ApprovalStatus.SIGN_REJECT,
            ApprovalStatus.SIGN_EXPIRE,
            ApprovalStatus.INTERNAL_TRANSFER_FAILED,
            ApprovalStatus.SEND_FAIL -> ApprovalStatusTipsView.FAILED

            ApprovalStatus.SEND_SUCCESS -> ApprovalStatusTipsView.SUCCESS
            ApprovalStatus.UNKNOWN -> ApprovalStatusTipsView.FAILED
        })
    }

    /**
     * Rebuilds the whole screen from one state, so repeated Success emissions keep it in step with
     * the latest data.
     */
    private fun updateUI(bean: WithdrawalStatus) {
        val data = bean

        setTitle(getString(2131820647, data.symbol))
        binding.iconOne.safetyLoad(data.iconUrl)
        binding.textTwo.text = if (data.protocol.isNullOrBlank()) {
            data.symbol
        } else {
            "${data.symbol} (${data.protocol})"
        }
        binding.textOne.text = FormatUtils.format(data.amount, data.scale)
        updateStatus(data.statusDesc.code)
        updateInfoPanel(data)
        updateBottomAction(data)
        // The factory turns the status into the step items shown in the recycler view.
        processAdapter.update(withdrawApprovalStepFactory.provideProcessItems(data))
    }

    override fun createViewDelegate(): View {
        binding = DetailPanelBinding2.inflate(layoutInflater)
        val toolTipsScaffold = getToolTipsScaffold(getCollapseScaffold(binding))
        return toolTipsScaffold.root
    }

    /**
     * Wires the toolbar, footer and list once, then reacts to every state emission for as long as
     * the lifecycle scope is active.
     */
    override fun setUpViews(bundle: Bundle?) {
        setOnBackButtonClickListener {
            onBackPressed()
        }
        setToolbarContent(
            approvalStatusTips,
            getDp(16),
            getDp(16),
            getDp(16),
            getDp(8),
        )
        setFooter(actionButtonView)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = processAdapter
        binding.layoutNoNetwork.btnRetry.setOnClickListener {
            // Retry only asks the view model to reload; the resulting state emissions hide or show
            // this layout.
            viewModel.refresh()
        }
        viewModel.state.launchAndCollect(lifecycleScope) {
            when (it) {
                is ApprovalResultState.Loading -> showProgressDialog()

                is ApprovalResultState.Failure -> {
                    hideProgressDialog()
                    binding.layoutNoNetwork.root.isVisible = true
                }

                is ApprovalResultState.Success -> {
                    hideProgressDialog()
                    binding.layoutNoNetwork.root.isVisible = false
                    updateUI(it.data)
                }
            }
        }
    }

    override fun work(bundle: Bundle?) {
    }
}
