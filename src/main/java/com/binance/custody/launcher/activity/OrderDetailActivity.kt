/*
 * Shows one transaction requested by a dapp and lets the user cancel, reject or approve it.
 * setUpViews wires the lists and the retry button, then collects the view model's state and event
 * flows. Each success state is rendered by updateUI, which fills the detail panel and, when
 * approval info is present, rebuilds the process list and the footer buttons. Approval first runs
 * a two-factor check and only then calls the view model. The collapsible toolbar and tooltip
 * interfaces are delegated to two helper objects held as fields.
 */
package com.binance.custody.launcher.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.android.uikit.button.BNCButton
import com.binance.custody.launcher.R
import com.binance.custody.launcher.model.ApprovalDetailModel
import app.order.OrderDetailModel
import com.binance.custody.launcher.viewmodel.OrderDetailViewModel
import com.veldetix.base.ext.ApprovalStatus
import com.veldetix.base.widget.actionButton.ActionButtonView
import app.hilt.OrderDetailBaseActivity
import app.ui.button.ActionButtonData
import app.ui.button.DialogButtons
import app.callback.ResultCallback
import app.ui.collapse.CollapseScaffoldController
import app.ui.collapse.CollapsibleToolbar
import app.ui.collapse.ToolTipHost
import app.ui.collapse.TooltipManager
import org.greenrobot.eventbus.EventBus
import event.DismissEvent
import app.status.isNotNull
import app.status.safetyLoad
import app.format.FormatUtils
import app.ui.binding.DetailPanelBinding
import approval.process.ApprovalProcessAdapter
import scaffold.CollapseScaffold
import scaffold.ScaffoldBinding
import app.state.LoadState
import app.state.ResultState
import app.approval.step.ApprovalFlowStep
import app.approval.step.ApprovalItemProvider
import toast.ToastHelper
import twofa.TwofaApiService
import twofa.twofaApiService
import app.util.launchAndCollect
import app.wallet.adapters.WalletAdapter

@Route(path = "/launcher/orderdetail")
class OrderDetailActivity : OrderDetailBaseActivity(), CollapsibleToolbar, ToolTipHost {

    /**
     * Owns the toolbar, title, footer and collapse behaviour that the CollapsibleToolbar overrides
     * below forward to.
     */
    private val collapseScaffold: CollapseScaffoldController = CollapseScaffoldController(false)
    /**
     * Backs the ToolTipHost overrides; the content view is wrapped by it in createViewDelegate.
     */
    private val toolTipsScaffold: TooltipManager = TooltipManager()

    override var layoutResId: Int = R.layout.base_collapsible_scaffold

    /**
     * Lateinit with no assignment in this class, so reading it before it is set throws.
     */
    lateinit var twofaApiService: TwofaApiService

    /**
     * Lateinit; updateProcess reads it on each success state that carries approval info, so it
     * must be set before the first such state arrives.
     */
    lateinit var dappTxApprovalStepFactory: ApprovalItemProvider

    private val viewModel by viewModels<OrderDetailViewModel>()
    private lateinit var binding: DetailPanelBinding

    /**
     * Lazy so that one footer view is created on first access in setUpViews and then reused by
     * setupButtons for setup and clear.
     */
    private val actionButtonViewLazy = lazy { ActionButtonView(this) }
    private val walletAdapter = WalletAdapter()
    private val processAdapter = ApprovalProcessAdapter()

    /**
     * Assigns the lateinit binding, which every later view access depends on.
     */
    override fun createViewDelegate(): View {
        binding = DetailPanelBinding.inflate(layoutInflater)
        // Nests the panel inside the collapse scaffold and then inside the tooltip scaffold; the
        // outer root becomes the screen's content.
        return getToolTipsScaffold(getCollapseScaffold(binding)).root
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        setOnBackButtonClickListener { onBackPressed() }
        setTitle(getString(R.string.tx_from_dapp))
        setFooter(actionButtonViewLazy.value)
        setCollapsible(false)
        // Shown only after a failure state; a retry asks the view model to load again, and the
        // result comes back through the state flow below.
        binding.layoutNoNetwork.btnRetry.setOnClickListener {
            viewModel.refresh()
        }
        binding.listView.layoutManager = LinearLayoutManager(this@OrderDetailActivity, LinearLayoutManager.VERTICAL, false)
        binding.listView.adapter = processAdapter
        setupWallets()
        // Empty shows the progress dialog, Failure swaps in the no-network layout, and Success
        // hides it and renders the data, so the panel always reflects the latest state.
        viewModel.state.launchAndCollect(lifecycleScope) { state ->
            when (state) {
                is ResultState.Empty -> showProgressDialog()
                is ResultState.Failure -> {
                    hideProgressDialog()
                    binding.layoutNoNetwork.root.isVisible = true
                }
                is ResultState.Success -> {
                    hideProgressDialog()
                    binding.layoutNoNetwork.root.isVisible = false
                    updateUI(state.data)
                }
            }
        }
        viewModel.event.launchAndCollect(lifecycleScope) {
            when(it) {
                LoadState.Idle -> showSuccessToast(R.string.dapp_order_list_toast_approve)
                LoadState.Loading -> showSuccessToast(R.string.register_toast_cancel)
                LoadState.Ready -> showSuccessToast(R.string.dapp_order_detail_toast_send_tx)
            }
        }
    }

    private fun setupButtons(approvalDetailModel: ApprovalDetailModel) {
        // Outside PROCESSING the footer is cleared, so finished requests show no actions.
        if (approvalDetailModel.status == ApprovalStatus.PROCESSING) {
            with(approvalDetailModel) {
                // The initiator may only cancel. An approver listed with isMe gets reject and
                // approve. Anyone else hits the early return.
                val buttonsData = if (isInitiator) {
                    DialogButtons.SingleButton(
                        ActionButtonData(
                            text = getString(R.string.cancel_request),
                            type = BNCButton.ButtonType.button_black,
                            callback = {
                                viewModel.cancel()
                            }
                        )
                    )
                } else if (approvers.any { it.isMe }) {
                    DialogButtons.TwoButton(
                        ActionButtonData(
                            text = getString(R.string.reject),
                            type = BNCButton.ButtonType.button_black,
                            callback = { showRejectDialog { viewModel.reject() } }
                        ),
                        ActionButtonData(
                            text = getString(R.string.approve),
                            callback = { startTwoFa() }
                        )
                    )
                } else {
                    // Leaves the footer as it was, because neither setup nor clear runs.
                    return
                }
                actionButtonViewLazy.value.setup(buttonsData)
            }
        } else {
            actionButtonViewLazy.value.clear()
        }
    }

    private fun setupWallets() {
        binding.secondListView.layoutManager = LinearLayoutManager(binding.rootLayout.context, LinearLayoutManager.VERTICAL, false)
        binding.secondListView.adapter = walletAdapter
    }

    private fun startTwoFa() {
        // The progress dialog stays up until one of the two callbacks below hides it.
        showProgressDialog()
        twofaApiService(this).checkTwofaBySence(this, "APPROVE_TX_FROM_DAPP", object : ResultCallback {
            override fun onCallbackCode(twofaParams: Map<String, String>) {
                // Posts a DismissEvent on the default EventBus before approving with the returned
                // parameters.
                EventBus.getDefault().post(DismissEvent())
                hideProgressDialog()
                viewModel.approve(twofaParams)
            }

            override fun onError(errorCode: String, errorMessage: String) {
                hideProgressDialog()
                // An empty error message ends the flow silently, with only the progress dialog
                // hidden.
                if (errorMessage.isNotEmpty()) ToastHelper.createAndShowText(this@OrderDetailActivity, errorMessage)
            }
        })
    }

    private fun updateDappTxInfo(defiTxDetailData: OrderDetailModel) {
        binding.backImage.safetyLoad(defiTxDetailData.coin.iconURL)
        // A blank or null protocol shows the bare symbol. Otherwise both are joined, e.g. symbol
        // USDT and protocol TRC20 give "USDT (TRC20)".
        binding.labelText.text = if (defiTxDetailData.coin.protocol.isNullOrBlank()) {
            defiTxDetailData.coin.symbol
        } else {
            "${defiTxDetailData.coin.symbol} (${defiTxDetailData.coin.protocol})"
        }
        // Amount is formatted to the coin's displayScale, and the network fee below uses the same
        // scale.
        binding.titleText.text = FormatUtils.format(
            defiTxDetailData.amount, defiTxDetailData.coin.displayScale
        )
        binding.statusView.setDappTxStatus(defiTxDetailData.status)
        binding.iconImage.safetyLoad(defiTxDetailData.dappInfo.iconUrl)
        binding.priceText.text = defiTxDetailData.dappInfo.name
        // Only the host of the dapp URL is shown; any exception while parsing leaves the text
        // null.
        binding.amountText.text = try {
            Uri.parse(defiTxDetailData.dappInfo.url).host
        } catch (e: Exception) {
            null
        }

        // The adapter always receives a one-element list holding this order's wallet.
        walletAdapter.update(listOf(defiTxDetailData.wallet))

        binding.dateText.text = defiTxDetailData.defiOrder.fromAddress
        binding.noteText.text = defiTxDetailData.defiOrder.toAddress
        binding.arrowImage.setOnClickListener {
            showTooltips(it, getString(R.string.network_fee_tips))
        }

        val networkFee = defiTxDetailData.networkFee
        // With no fee the text is not reset, but the two lines below hide the fee row and its
        // divider.
        if (networkFee != null) {
            binding.statusText.text = FormatUtils.format(
                networkFee, defiTxDetailData.coin.displayScale
            )
        }
        binding.vNetworkFeeDivider.isVisible = defiTxDetailData.networkFee.isNotNull()
        binding.llNetworkFee.isGone = !defiTxDetailData.networkFee.isNotNull()
    }

    private fun updateProcess(approvalDetailModel: ApprovalDetailModel) {
        // Builds one process item per ApprovalFlowStep constant, in declaration order, each
        // derived from the same approval model.
        processAdapter.update(ApprovalFlowStep.values().map {
            dappTxApprovalStepFactory.provideProcessItem(it, approvalDetailModel).apply {
                // only reads the flag; the item is left unchanged
                isLast
            }
        })
    }

    private fun updateUI(defiTxDetailData: OrderDetailModel) {
        updateDappTxInfo(defiTxDetailData)
        // Without approval info, the process list and footer keep whatever an earlier state put
        // there.
        defiTxDetailData.approvalInfo?.let {
            updateProcess(it)
            setupButtons(it)
        }
    }

    /**
     * Every CollapsibleToolbar override from here on forwards unchanged to collapseScaffold.
     */
    override fun getCollapseScaffold(view: View): CollapseScaffold {
        return collapseScaffold.getCollapseScaffold(view)
    }

    override fun getCollapseScaffold(binding: ViewBinding): CollapseScaffold {
        return collapseScaffold.getCollapseScaffold(binding)
    }

    override fun setTitle(title: String) {
        collapseScaffold.setTitle(title)
    }

    override fun setDescription(description: String) {
        collapseScaffold.setDescription(description)
    }

    override fun setOnBackButtonClickListener(listener: (View) -> Unit) {
        collapseScaffold.setOnBackButtonClickListener(listener)
    }

    override fun setCollapsible(view: View) {
        collapseScaffold.setCollapsible(view)
    }

    override fun setCollapsible(collapsible: Boolean) {
        collapseScaffold.setCollapsible(collapsible)
    }

    override fun setCollapsible(nestedScrollView: NestedScrollView) {
        collapseScaffold.setCollapsible(nestedScrollView)
    }

    override fun setCollapsible(recyclerView: RecyclerView) {
        collapseScaffold.setCollapsible(recyclerView)
    }

    override fun setToolbarContent(
        view: View,
        start: Int,
        top: Int,
        end: Int,
        bottom: Int
    ) {
        collapseScaffold.setToolbarContent(view, start, top, end, bottom)
    }

    override fun setToolbarContent(
        binding: ViewBinding,
        start: Int,
        top: Int,
        end: Int,
        bottom: Int
    ) {
        collapseScaffold.setToolbarContent(binding, start, top, end, bottom)
    }

    override fun setFooter(view: View) {
        collapseScaffold.setFooter(view)
    }

    override fun setFooter(binding: ViewBinding) {
        collapseScaffold.setFooter(binding)
    }

    override fun addActionItem(view: View) {
        collapseScaffold.addActionItem(view)
    }

    override fun addActionItem(binding: ViewBinding) {
        collapseScaffold.addActionItem(binding)
    }

    /**
     * These ToolTipHost overrides forward unchanged to toolTipsScaffold, which the network-fee
     * info icon uses through showTooltips.
     */
    override fun getToolTipsScaffold(view: View): ScaffoldBinding {
        return toolTipsScaffold.getToolTipsScaffold(view)
    }

    override fun getToolTipsScaffold(binding: ViewBinding): ScaffoldBinding {
        return toolTipsScaffold.getToolTipsScaffold(binding)
    }

    override fun showTooltips(
        view: View,
        text: String,
        config: ToolTipHost.PartClick?,
        start: Int,
        end: Int
    ) {
        toolTipsScaffold.showTooltips(view, text, config, start, end)
    }

    override fun work(bundle: Bundle?) {
    }
}
