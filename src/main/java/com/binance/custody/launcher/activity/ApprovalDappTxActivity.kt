/*
 * Shows the detail screen for approving a transaction that came from a dapp. setUpViews wires the
 * list views and footer, then collects two view-model flows. Loading states toggle a progress
 * dialog. A failure shows a retry layout that calls refresh. A success runs updateUI, which fills
 * the coin, dapp, address and fee fields, rebuilds the approval process list and picks the footer
 * buttons. Approving first passes a two-factor check whose result map goes to viewModel.approve.
 * binding must be assigned by createViewDelegate before setUpViews reads it.
 */
package com.binance.custody.launcher.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.android.uikit.button.BNCButton
import com.binance.custody.launcher.R
import com.binance.custody.launcher.model.ApprovalDetailModel
import com.binance.custody.launcher.model.ApprovalUser
import com.binance.custody.launcher.viewmodel.ApprovalDappTxViewModel
import com.veldetix.base.ext.ApprovalStatus
import com.veldetix.base.ext.ApprovalUserStatus
import com.veldetix.base.widget.actionButton.ActionButtonView
import app.order.ApprovalContentDappTx
import app.hilt.ApprovalDappTxBaseActivity
import app.ui.binding.DetailPanelBinding
import app.ui.collapse.CollapseScaffoldController
import app.ui.collapse.CollapsibleToolbar
import app.ui.collapse.ToolTipHost
import app.ui.collapse.TooltipManager
import app.ui.button.ActionButtonData
import app.ui.button.DialogButtons
import app.approval.step.ApprovalFlowStep
import app.approval.step.ApprovalItemProvider
import approval.process.ApprovalProcessAdapter
import approval.process.ApprovalProcessItem
import app.state.SimpleActionState
import app.state.ApprovalDetailState2
import app.wallet.adapters.WalletAdapter
import app.status.isNotNull
import app.status.safetyRoundedCornersLoad
import app.format.FormatUtils
import app.util.launchAndCollect
import toast.ToastHelper
import app.callback.ResultCallback
import twofa.TwofaApiService
import twofa.twofaApiService
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import event.DismissEvent

@Route(path = "/launcher/approvaldapptx")
class ApprovalDappTxActivity : ApprovalDappTxBaseActivity(), CollapsibleToolbar by CollapseScaffoldController(),
    ToolTipHost by TooltipManager() {

    override var layoutResId: Int = R.layout.detail_panel

    @Inject
    lateinit var twofaApiService: TwofaApiService

    /**
     * Assigned in createViewDelegate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DetailPanelBinding

    private val viewModel: ApprovalDappTxViewModel by viewModels()

    /**
     * Built on first access, which is the setFooter call in setUpViews, so the view gets a live
     * activity context.
     */
    private val actionButtonViewLazy = lazy { ActionButtonView(this) }

    private val actionButtonView: ActionButtonView get() = actionButtonViewLazy.value

    /**
     * Turns each ApprovalFlowStep plus the current detail model into one row for the process list.
     */
    @Inject
    lateinit var dappTxApprovalStepFactory: ApprovalItemProvider

    /**
     * Receives a one-element list holding the transaction's wallet each time dapp info is shown.
     */
    private val walletAdapter: WalletAdapter = WalletAdapter()

    private val processAdapter: ApprovalProcessAdapter = ApprovalProcessAdapter()

    /**
     * Wraps the inflated panel first in the collapse scaffold, then in the tooltip scaffold. The
     * outermost root is returned as the content view.
     */
    override fun createViewDelegate(): View {
        binding = DetailPanelBinding.inflate(layoutInflater)
        var collapseScaffoldBinding = getCollapseScaffold(binding)
        val scaffold = getToolTipsScaffold(collapseScaffoldBinding)
        return scaffold.root
    }

    override fun setUpViews(savedInstanceState: Bundle?) {

        this.setOnBackButtonClickListener { onBackPressed() }

        this.setTitle(getString(R.string.tx_from_dapp))

        // The footer holds no buttons until setupButtons runs on the first successful state.
        this.setFooter(actionButtonView)

        binding.layoutNoNetwork.btnRetry.setOnClickListener { viewModel.refresh() }

        binding.listView.apply {
            layoutManager = LinearLayoutManager(this@ApprovalDappTxActivity, RecyclerView.VERTICAL, false)
            adapter = processAdapter
        }

        setupWallets()

        // Any state other than Loading, Failure or Success leaves the screen as it is.
        viewModel.state.launchAndCollect(lifecycleScope) { detailState: ApprovalDetailState2 ->
            if (detailState is ApprovalDetailState2.Loading) {
                this.showProgressDialog()
            } else if (detailState is ApprovalDetailState2.Failure) {
                this.hideProgressDialog()
                // Content from an earlier success stays in place under the retry layout.
                binding.layoutNoNetwork.root.visibility = View.VISIBLE

            } else if (detailState is ApprovalDetailState2.Success) {
                this.hideProgressDialog()
                binding.layoutNoNetwork.root.visibility = View.GONE
                this.updateUI(detailState.data)
            }

        }

        // Only these three events produce a toast; any other event is ignored.
        viewModel.event.launchAndCollect(lifecycleScope) { event: SimpleActionState ->
            if (event == SimpleActionState.ConfirmState) {
                this.showSuccessToast(R.string.state_succeed)
            } else if (event == SimpleActionState.RetryState) {
                this.showSuccessToast(R.string.approval_ui_Retry_Success)
            } else if (event == SimpleActionState.CancelState) {
                this.showSuccessToast(R.string.state_cancelled)
            }
        }

    }

    private fun updateUI(data: ApprovalDetailModel) {
        (data.content as ApprovalContentDappTx?)?.let { updateDappTxInfo(it) }
        updateProcess(data)
        setupButtons(data)
    }

    private fun updateProcess(data: ApprovalDetailModel) {

        val steps: MutableList<ApprovalProcessItem> = mutableListOf()

        // Adds one item per enum constant, in declaration order, and then replaces the adapter's
        // whole list.
        ApprovalFlowStep.values().forEach {

            val processItem: ApprovalProcessItem = dappTxApprovalStepFactory.provideProcessItem(it, data)

            steps.add(processItem)

            if (processItem.isLast) {

            }
        }

        processAdapter.update(steps)

    }

    private fun updateDappTxInfo(data: ApprovalContentDappTx) {

        binding.backImage.safetyRoundedCornersLoad(data.coin.iconURL, 12.0f)

        val protocol = data.coin.protocol
        // For example, symbol "ETH" with protocol "ERC20" shows "ETH (ERC20)", while a null or
        // blank protocol shows just "ETH".
        binding.labelText.text = if (protocol != null && protocol.isNotBlank()) {
            data.coin.symbol + " (" + data.coin.protocol + ")"
        } else {
            data.coin.symbol
        }

        // The amount is rounded or padded to the coin's own displayScale.
        binding.titleText.text = FormatUtils.format(data.amount, data.coin.displayScale)

        binding.statusView.setDappTxStatus(data.status)

        binding.iconImage.safetyRoundedCornersLoad(data.dappInfo.iconUrl, 4.0f)

        binding.priceText.text = data.dappInfo.name

        binding.amountText.text = try {
            val url: Uri = Uri.parse(data.dappInfo.url)
            url.host
        } catch (e: Exception) {
            null
        }

        walletAdapter.update(listOf(data.wallet))

        binding.dateText.text = data.defiOrder.fromAddress

        binding.noteText.text = data.defiOrder.toAddress

        binding.arrowImage.setOnClickListener {
            showTooltips(it, getString(R.string.network_fee_tips))
        }

        // The fee text is only written when a fee exists. The two visibility lines below hide the
        // whole fee row otherwise.
        val networkFee = data.networkFee
        if (networkFee != null) {
            binding.statusText.text = FormatUtils.format(networkFee, data.coin.displayScale)
        }

        binding.vNetworkFeeDivider.visibility = if (data.networkFee.isNotNull()) View.VISIBLE else View.GONE

        binding.llNetworkFee.visibility = if (data.networkFee.isNotNull()) View.VISIBLE else View.GONE

    }

    private fun setupButtons(data: ApprovalDetailModel) {
        // The current user is the first approver flagged isMe. A missing user or a null status
        // becomes UNKNOWN, which clears the footer.
        val me: ApprovalUser? = data.approvers.firstOrNull { it.isMe == true }

        val status: ApprovalUserStatus = if (me == null) {
            ApprovalUserStatus.UNKNOWN
        } else {
            me.status ?: ApprovalUserStatus.UNKNOWN
        }

        // Buttons appear only while the request is PROCESSING and this user still has a PENDING
        // vote. In every other case the footer is emptied.
        if ((data.status == ApprovalStatus.PROCESSING) && (status == ApprovalUserStatus.PENDING)) {
            val dialogButton: DialogButtons

            // The initiator gets a single cancel button instead of reject/approve.
            if (data.isInitiator == true) {
                val text: String = getString(R.string.cancel_request)
                val cancelAction: ActionButtonData = ActionButtonData(text, BNCButton.ButtonType.button_black) {
                    viewModel.cancel()
                }
                dialogButton = DialogButtons.SingleButton(cancelAction)

            } else {
                if (!data.approvers.any{ it.isMe == true}) {
                    return
                }
                val rejectButtonText: String = getString(R.string.reject)
                // Reject asks for confirmation in a dialog before calling viewModel.reject.
                val rejectButton: ActionButtonData = ActionButtonData(rejectButtonText, BNCButton.ButtonType.button_black, callback = {
                    showRejectDialog { viewModel.reject() }
                })

                val confirmButtonText: String = getString(R.string.approve)
                // Approve goes through the two-factor check first; the view model is only called
                // after it succeeds.
                val passButton: ActionButtonData = ActionButtonData(confirmButtonText, callback = {

                        startTwoFa()

                })

                dialogButton = DialogButtons.TwoButton(rejectButton, passButton)
            }

            actionButtonView.setup(dialogButton)

        } else {
            actionButtonView.clear()
        }

    }

    private fun setupWallets() {
        // The layout manager takes its context from the bound root layout rather than the
        // activity.
        binding.secondListView.apply {
            layoutManager = LinearLayoutManager(binding.rootLayout.context, RecyclerView.VERTICAL, false)
            adapter = walletAdapter
        }
    }

    /**
     * The progress dialog stays up until the check finishes; the error path hides it and shows a
     * toast when there is a message.
     */
    private fun startTwoFa() {
        this.showProgressDialog()
        // The scene key is passed to the two-factor service as it stands.
        twofaApiService(this).checkTwofaBySence(this@ApprovalDappTxActivity, "APPROVE_TX_FROM_DAPP", object :
            ResultCallback {
            override fun onCallbackCode(twofaParams: Map<String, String>) {
                // Posts DismissEvent first, then hides the progress dialog, then passes the
                // returned parameter map straight to approve.
                EventBus.getDefault().post(DismissEvent())
                this@ApprovalDappTxActivity.hideProgressDialog()
                viewModel.approve(twofaParams)
            }

            override fun onError(errorCode: String, errorMessage: String) {
                this@ApprovalDappTxActivity.hideProgressDialog()
                if (errorMessage.isNotEmpty()) {
                    ToastHelper.createAndShowText(this@ApprovalDappTxActivity, errorMessage)
                }
            }
        })
    }

    override fun work(savedInstanceState: Bundle?) {

    }

}
