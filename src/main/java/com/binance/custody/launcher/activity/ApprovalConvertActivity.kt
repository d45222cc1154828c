/*
 * Shows one convert approval and lets the current user act on it. ARouter fills approvalId at the
 * start of setUpViews, and work() uses it to ask the view model for details. The view-model state
 * flow, collected in lifecycleScope, drives the progress dialog. A successful result is stored in
 * approvalDetailModel and then rendered into the toolbar status tag, the header labels, the
 * five-step process list and the footer buttons. Click handlers read that stored model and do
 * nothing until the first successful fetch. Cancel and reject confirm first, approve passes a
 * two-factor check, and preview opens a dialog whose callback fetches again.
 */
package com.binance.custody.launcher.activity

import android.annotation.SuppressLint
import android.os.Bundle
import com.veldetix.launcher.model.ProcessItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.ProcessAdapter
import app.hilt.ApprovalConvertActivityBase
import app.ui.button.ActionButtonData
import app.ui.button.DialogButtons
import app.callback.ResultCallback
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.android.uikit.button.BNCButton
import com.binance.custody.launcher.R
import com.binance.custody.launcher.dialog.ApprovalDetailsBottomDialog
import com.binance.custody.launcher.model.ApprovalDetailModel
import com.binance.custody.launcher.view.ConvertStatusTagView
import com.binance.custody.launcher.viewmodel.ApprovalConvertViewModel
import com.veldetix.base.ext.ApprovalStatus
import com.veldetix.base.ext.ApprovalUserStatus
import com.veldetix.base.widget.actionButton.ActionButtonView
import com.veldetix.launcher.dialog.ConvertFirstGuideBottomDialog
import com.veldetix.launcher.dialog.ConvertInfoCheckBottomDialog
import com.veldetix.launcher.model.ApprovalContentConvert
import com.veldetix.network.exception.RequestNetworkException
import app.ui.binding.RecyclerHeaderBinding
import app.format.FormatUtils
import app.status.safetyLoad as load
import javax.inject.Inject
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import event.DismissEvent
import app.ui.collapse.CollapseScaffoldController
import app.ui.collapse.CollapsibleToolbar
import app.ui.collapse.ToolTipHost
import app.ui.collapse.TooltipManager
import app.approval.state.ApprovalDetailResult
import app.approval.step.TransferItemProvider
import app.approval.step.TransferStage
import toast.ToastHelper
import twofa.TwofaApiService
import dimension.dp
import utils.ClipboardHelper
import app.util.launchAndCollect

@Route(path = "/launcher/approvalconvert")
class ApprovalConvertActivity : ApprovalConvertActivityBase(), ToolTipHost by TooltipManager(),
    CollapsibleToolbar by CollapseScaffoldController() {


    /**
     * Names the same layout that createViewDelegate inflates by hand.
     */
    override var layoutResId: Int = R.layout.layout_recycler_common_with_header

    /**
     * Assigned in createViewDelegate, so any header or list access before the view is created
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecyclerHeaderBinding

    /**
     * Set by ARouter.inject from the "approval_id" extra; when the extra is missing it stays null
     * and neither work() nor a reset state triggers a fetch.
     */
    @Autowired(name = "approval_id")
    @JvmField
    var approvalId: String? = null

    private val viewModel: ApprovalConvertViewModel by viewModels()

    @Inject
    lateinit var convertApprovalStepFactory: TransferItemProvider

    @Inject
    lateinit var twofaApiService: TwofaApiService

    /**
     * Created on first access, which is the setToolbarContent call in setUpViews.
     */
    private val convertStatusTag: ConvertStatusTagView by lazy {
        ConvertStatusTagView(this)
    }
    /**
     * First accessed by setFooter; updateBottomAction later swaps its buttons through setup.
     */
    private val actionButtonView: ActionButtonView by lazy {
        ActionButtonView(this)
    }

    private val convertApprovalAdapter: ProcessAdapter = ProcessAdapter()

    /**
     * Lazy, so getString runs only once the activity has its resources rather than during
     * construction.
     */
    private val cancelButton: ActionButtonData by lazy {
        ActionButtonData(
            text = getString(R.string.cancel),
            type = BNCButton.ButtonType.button_black,
        ) {
            showCancelRequestDialog {
                viewModel.actionCancel()
            }
        }
    }

    private val previewButton by lazy {
        ActionButtonData(
            text = getString(R.string.preview),
        ) {
            showConvertApprovalBottomDialog()
        }
    }

    private val rejectButton: ActionButtonData by lazy {
        ActionButtonData(
            text = getString(R.string.reject),
            type = BNCButton.ButtonType.button_black,
        ) {
            showRejectDialog {
                viewModel.actionReject()
            }
        }
    }
    /**
     * Approval is not sent directly: the two-factor check must succeed first, and it then supplies
     * the parameters for actionApprove.
     */
    private val approveButton by lazy {
        ActionButtonData(
            text = getString(R.string.approve),
        ) {
            showApproveTwoFaBottomDialog()
        }
    }

    /**
     * Price direction toggle: false shows one unit of the source asset, true one unit of the
     * target asset. It persists across refetches because updateContent passes it to getPrice.
     */
    private var reverted: Boolean = false

    /**
     * Inflates the layout and binds it, then wraps it first in the collapse scaffold and then in
     * the tooltip scaffold; the outermost root becomes the content view.
     */
    override fun createViewDelegate(): View {
        val binding = layoutInflater.inflate(R.layout.layout_recycler_common_with_header, null, false)
        this.binding = RecyclerHeaderBinding.bind(binding)
        return getToolTipsScaffold(getCollapseScaffold(this.binding)).root
    }

    override fun setUpViews(savedInstanceState: Bundle?) {

        // Must come before anything reads approvalId, since this call is what fills it.
        ARouter.getInstance().inject(this)
        setFooter(actionButtonView)

        setOnBackButtonClickListener {
            onBackPressed()
        }
        setToolbarContent(
            convertStatusTag,
            15.dp,
            15.dp,
            15.dp,
            15.dp
        )


        binding.header.run {
            thirdIcon.setOnClickListener {
                showNetworkFeeTip(it)
            }
            fourthIcon.setOnClickListener {
                showDetailsTip(it)
            }
            sixthIcon.setOnClickListener {
                revertPrice()
            }
            seventhIcon.setOnClickListener {
                ToastHelper.createAndShowTextTopIcon(
                    this@ApprovalConvertActivity,
                    resources.getString(R.string.copy_to_clipboard)
                )
                // Copies whatever ninthLabel shows, which updateContent sets to the order number;
                // the toast is shown even when the label is still empty.
                val orderNumber = binding.header.ninthLabel.text.toString()
                ClipboardHelper.saveClipboard(orderNumber)
            }
        }


        binding.recyclerView.layoutManager =
            LinearLayoutManager(this@ApprovalConvertActivity)
        binding.recyclerView.adapter = convertApprovalAdapter
        // Position indexes follow the add order in updatePrecess: 0 submitted, 1 authorization, 2
        // trading, 3 sending, 4 receiving. Reordering those items changes which copy action a tap
        // runs.
        convertApprovalAdapter.itemClickCallback = { view, position ->
            when (view.id) {
                R.id.title -> {
                    // positions of the sending and receiving steps in the process list
                    when (position) {
                        3 -> {
                            copySendingTxId()
                        }

                        4 -> {
                            copyReceivingTxId()
                        }
                    }
                }

                R.id.approveInfoFrameLayout -> {
                    showApprovalDetailsBottomDialogFragment()
                }
            }
        }
        viewModel.state.launchAndCollect(lifecycleScope) { result: ApprovalDetailResult ->
            when (result) {
                is ApprovalDetailResult.ApprovalDetailRefresh -> {
                    showProgressDialog()
                }

                is ApprovalDetailResult.FetchDetailSuccess -> {
                    hideProgressDialog()
                    // Stored before the update calls because click handlers such as revertPrice
                    // and the copy helpers read this field instead of the result.
                    approvalDetailModel = result.approvalDetailModel
                    updateApprovalStatus(result.approvalDetailModel)
                    updateContent(result.approvalDetailModel)
                    updatePrecess(result.approvalDetailModel)
                    updateBottomAction(result.approvalDetailModel)
                }

                is ApprovalDetailResult.ApprovalDetailReset -> {
                    hideProgressDialog()
                    approvalId?.let {
                        viewModel.fetchData(it)
                    }
                }

                is ApprovalDetailResult.ApprovalDetailError -> {
                    hideProgressDialog()
                    handleThrowable(result.e)
                }

                else -> Unit
            }
        }


    }

    override fun work(savedInstanceState: Bundle?) {
        approvalId?.let {
            viewModel.fetchData(it)
        }

    }

    /**
     * Network errors show their tip text; any other throwable shows its message, which may be
     * null.
     */
    override fun handleThrowable(throwable: Throwable) {
        if (throwable is RequestNetworkException) {
            showToast(throwable.tip)
        } else showToast(throwable.message)
    }


    /**
     * Rebuilds all five steps from the latest model on every successful fetch and hands the whole
     * list to the adapter.
     */
    private fun updatePrecess(approvalDetailModel: ApprovalDetailModel) {
        val items = mutableListOf<ProcessItem>()

        items.add(
            convertApprovalStepFactory.provideProcessItem(
                TransferStage.ORDER_SUBMITTED,
                approvalDetailModel
            )
        )
        items.add(
            convertApprovalStepFactory.provideProcessItem(
                TransferStage.AUTHORIZATION,
                approvalDetailModel
            )
        )
        items.add(
            convertApprovalStepFactory.provideProcessItem(
                TransferStage.TRADING,
                approvalDetailModel
            )
        )
        items.add(
            convertApprovalStepFactory.provideProcessItem(
                TransferStage.SENDING,
                approvalDetailModel
            )
        )
        items.add(
            convertApprovalStepFactory.provideProcessItem(
                TransferStage.RECEIVING,
                approvalDetailModel
            )
        )
        convertApprovalAdapter.update(items)
    }


    /**
     * Last successfully fetched model; null until the first FetchDetailSuccess arrives.
     */
    private var approvalDetailModel: ApprovalDetailModel? = null
    private fun showApprovalDetailsBottomDialogFragment() {
        // The dialog opens only when approvers is present; missing required or approved counts
        // fall back to 0.
        if (approvalDetailModel?.approvers != null) {
            ApprovalDetailsBottomDialog.newInstance(
                approvalDetailModel?.approvers!!,
                approvalDetailModel?.masRequired ?: 0,
                approvalDetailModel?.approvedNum ?: 0,
            ).show(supportFragmentManager, "ApprovalDetailsBottomDialogFragment")
        }
    }

    fun showApproveTwoFaBottomDialog() {
        // On success it posts a DismissEvent to EventBus before calling actionApprove. On error it
        // shows a toast only when the message is non-empty, so an empty message fails silently.
        twofaApiService.checkTwofaBySence(this, "APPROVE_CONVERT", object : ResultCallback {
            override fun onCallbackCode(twofaParams: Map<String, String>) {
                EventBus.getDefault().post(DismissEvent())
                viewModel.actionApprove(twofaParams)
            }

            override fun onError(errorCode: String, errorMessage: String) {
                if (errorMessage.isNotEmpty()) {
                    ToastHelper.createAndShowText(this@ApprovalConvertActivity, errorMessage)
                }
            }

        })
    }

    fun showConvertApprovalBottomDialog() {
        // Returns without a dialog unless a convert model has been loaded.
        val content = approvalDetailModel?.content as? ApprovalContentConvert ?: return
        ConvertInfoCheckBottomDialog.newInstance(
            dialogType = "type_approval",
            slippage = content.slipageTolerance,
            walletName = content.tradingWallet.walletName,
            feeAmount = content.fee.amount,
            feeAmountScale = content.fee.amountScale.toString(),
            feeSymbol = content.fee.symbol,
            walletId = content.tradingWallet.id,
            transId = content.orderNumber,
            approveCallBack = {
                approvalId?.let {
                    // After approval inside the dialog, the detail is refetched so status, steps
                    // and buttons update.
                    viewModel.fetchData(it)
                }
            },
            handleThrowable = { throwable ->
                handleThrowable(throwable)
            },
        ).show(supportFragmentManager, "ConvertApprovalBottomDialog")
    }


    private fun updateApprovalStatus(approvalDetailModel: ApprovalDetailModel) {
        // Casts with a plain as, so content of another type throws ClassCastException here, before
        // updateContent and the other updates run.
        val content = approvalDetailModel.content as ApprovalContentConvert
        convertStatusTag.setType(
            content.convertStatus
        )
    }

    /**
     * Example: status PROCESSING, the user is not the initiator but has a PENDING approver entry,
     * so rejectButton and approveButton are shown. As the initiator, only cancelButton is shown.
     * With APPROVED, convertStatus trade_confirming and the user as initiator, cancel and preview
     * are shown.
     */
    private fun updateBottomAction(approvalDetailModel: ApprovalDetailModel) {
        // Clears the footer whenever isShowBottomActionField reports that the user has no pending
        // action.
        if (isShowBottomActionField(approvalDetailModel).not()) {
            actionButtonView.setup(DialogButtons.NoButtons)
            return
        }
        if (approvalDetailModel.status == ApprovalStatus.PROCESSING) {
            if (approvalDetailModel.isInitiator) {
                actionButtonView.setup(DialogButtons.SingleButton(cancelButton))
            } else {
                actionButtonView.setup(DialogButtons.TwoButton(rejectButton, approveButton))
            }
        } else if (approvalDetailModel.status == ApprovalStatus.APPROVED) {
            if ((approvalDetailModel.content as? ApprovalContentConvert)?.convertStatus == CONVERT_TRADE_CONFIRMING && approvalDetailModel.isInitiator) {
                actionButtonView.setup(DialogButtons.TwoButton(cancelButton, previewButton))
            } else {
                actionButtonView.setup(DialogButtons.TwoButton(rejectButton, approveButton))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateContent(approvalDetailModel: ApprovalDetailModel) {
        if (approvalDetailModel.content is ApprovalContentConvert) {
            val contentConvert = approvalDetailModel.content as? ApprovalContentConvert
            contentConvert?.let {
                setTitle(
                    getString(
                        R.string.approval_from_to,
                        contentConvert.fromAsset.symbol,
                        contentConvert.toAsset.symbol
                    )
                )
                binding.header.run {
                    firstIcon.load(contentConvert.fromAsset.iconUrl)
                    secondIcon.load(contentConvert.toAsset.iconUrl)
                    firstLabel.text = contentConvert.fromAsset.symbol
                    secondLabel.text = contentConvert.toAsset.symbol
                    // Amount is formatted to the asset's own scale and followed by its symbol; the
                    // same pattern is used for the target amount and the fee.
                    fourthLabel.text = FormatUtils.format(contentConvert.fromAsset.amount, contentConvert.fromAsset.amountScale) + " " + contentConvert.fromAsset.symbol
                    thirdLabel.text = FormatUtils.format(contentConvert.toAsset.amount, contentConvert.toAsset.amountScale) + " " + contentConvert.toAsset.symbol

                    // Uses the current toggle, so a refetch keeps the direction the user chose.
                    sixthLabel.text = getPrice(contentConvert, reverted)
                    seventhLabel.text = contentConvert.slipageTolerance + "%"
                    fifthLabel.text = FormatUtils.format(contentConvert.fee.amount, contentConvert.fee.amountScale) + " " + contentConvert.fee.symbol
                    tenthLabel.text = contentConvert.tradingWallet.walletName
                    ninthLabel.text = contentConvert.orderNumber
                    // The tips view is hidden for any convertStatus outside the five listed in
                    // isShowBottomTips.
                    binding.tvBottomTips.isGone = isShowBottomTips(contentConvert.convertStatus).not()
                }
            }
        }
    }

    private fun showDetailsTip(view: View) {
        val prefix = getString(R.string.launcher_convert_only_quotation)
        val anchor = getString(R.string.details)
        val message = "$prefix $anchor"

        // Clickable range example: prefix "ab" and anchor "cd" give "ab cd" with length 5 and
        // lastIndex 4. The start is 4 - 2 = 2, the separating space, and the end is 5.
        showTooltips(
            view,
            message,
            ToolTipHost.PartClick(
                startInt = message.lastIndex - anchor.length,
                endIndex = message.length,
            ) {
                val fragment = ConvertFirstGuideBottomDialog()
                fragment.show(supportFragmentManager, null)
            }
        )
    }

    private fun showNetworkFeeTip(view: View) {
        showTooltips(
            view,
            getString(R.string.network_fee_tips),
        )
    }

    /**
     * Example with source BTC and target USDT: not reverted gives "1 BTC ≈ " plus price formatted
     * with priceScale plus " USDT". Reverted gives "1 USDT ≈ " plus reversePrice formatted with
     * reversePriceScale plus " BTC".
     */
    private fun getPrice(
        contentConvert: ApprovalContentConvert,
        reverted: Boolean
    ): String {
        val priceBuilder = StringBuilder()
        if (reverted) {
            priceBuilder.append("1 " + contentConvert.toAsset.symbol)
            priceBuilder.append(" ≈ ")
            priceBuilder.append(
                FormatUtils.format(contentConvert.reversePrice, contentConvert.reversePriceScale) + " " + contentConvert.fromAsset.symbol
            )
        } else {
            priceBuilder.append("1 " + contentConvert.fromAsset.symbol)
            priceBuilder.append(" ≈ ")
            priceBuilder.append(
                FormatUtils.format(contentConvert.price, contentConvert.priceScale) + " " + contentConvert.toAsset.symbol
            )
        }
        return priceBuilder.toString()
    }


    private fun revertPrice() {
        // Needs a loaded convert model; tapping before the first successful fetch does nothing.
        val content = approvalDetailModel?.content as? ApprovalContentConvert ?: return
        // Only the price label is redrawn here; the rest of the header keeps its current values.
        reverted = !reverted
        binding.header.sixthLabel.text = getPrice(content, reverted)
    }

    private fun copySendingTxId() {
        val content = approvalDetailModel?.content as? ApprovalContentConvert
        // Shows no toast and copies nothing when the sending step or its txId is null.
        content?.sending?.txId?.let {
            ToastHelper.createAndShowTextTopIcon(
                this@ApprovalConvertActivity,
                resources.getString(R.string.copy_to_clipboard)
            )
            ClipboardHelper.saveClipboard(it)
        }
    }

    private fun copyReceivingTxId() {
        val content = approvalDetailModel?.content as? ApprovalContentConvert
        // Same as copySendingTxId but for the receiving step's txId.
        content?.receiving?.txId?.let {
            ToastHelper.createAndShowTextTopIcon(
                this@ApprovalConvertActivity,
                resources.getString(R.string.copy_to_clipboard)
            )
            ClipboardHelper.saveClipboard(it)
        }
    }

    /**
     * Matches convertStatus exactly against five of the companion constants; any other or
     * unexpected string hides the tips.
     */
    private fun isShowBottomTips(convertStatus: String): Boolean {
        return when (convertStatus) {
            CONVERT_APPROVAL_PROCESSING, CONVERT_APPROVAL_APPROVED, CONVERT_TRADE_CONFIRMED, CONVERT_TRADE_TRADING, CONVERT_TRADE_CONFIRMING -> true
            else -> false
        }
    }

    private fun isShowBottomActionField(approvalDetailModel: ApprovalDetailModel): Boolean {

        // True when some approver entry is the current user and is still PENDING.
        val existM = approvalDetailModel.approvers.any {
            it.isMe && it.status == ApprovalUserStatus.PENDING
        }
        // Unchecked cast; content of another type throws ClassCastException.
        val convertStatus = (approvalDetailModel.content as ApprovalContentConvert).convertStatus

        // Example: status PROCESSING, the user is not the initiator and has no pending entry, so
        // this is false. If convertStatus is also not trade_confirming, the method returns false
        // and the footer is cleared.
        val stageConfirmingOfApprove =
            approvalDetailModel.status == ApprovalStatus.PROCESSING && (existM || approvalDetailModel.isInitiator)
        val stageConfirmingOfTrade =
            convertStatus == CONVERT_TRADE_CONFIRMING && approvalDetailModel.isInitiator
        val stageConfirming = stageConfirmingOfApprove || stageConfirmingOfTrade
        return stageConfirming
    }

    /**
     * Compared for exact equality against convertStatus strings in the fetched model.
     */
    companion object {
        private const val CONVERT_APPROVAL_PROCESSING = "approval_processing"
        private const val CONVERT_TRADE_CONFIRMING = "trade_confirming"
        private const val CONVERT_APPROVAL_APPROVED = "approval_approved"
        private const val CONVERT_TRADE_CONFIRMED = "trade_confirmed"
        private const val CONVERT_TRADE_TRADING = "trade_trading"
    }

}
