/*
 * Shows one request to change the multi-approval scheme. It reads approval_id through ARouter
 * injection, asks MultiApprovalSchemeViewModel for the detail, and renders each state the view
 * model emits. A detail success fills four lists (initiator, approvers, and the after and before
 * approver sets), sets the status tip, and picks the footer buttons from the request status and
 * the current user's role. The before and after sets each keep a full copy and a preview copy, so
 * a tap on the header switches between the first ten items and all of them. Footer buttons call
 * viewModel.doAction, and approving first passes a two-factor check whose parameters are sent with
 * the action.
 */
package com.binance.custody.launcher.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.android.uikit.button.BNCButton
import com.binance.custody.launcher.R
import com.binance.custody.launcher.model.ApprovalUser
import com.binance.custody.launcher.view.ApprovalStatusTipsView
import com.veldetix.base.ext.ApprovalStatus
import com.veldetix.base.ext.ApprovalUserStatus
import com.veldetix.base.widget.actionButton.ActionButtonView
import com.veldetix.launcher.model.ApprovalContentMAS
import com.veldetix.launcher.viewmodel.MultiApprovalSchemeViewModel
import app.adapter2.ApprovalUserAdapter
import app.adapter2.TypedApprovalUserAdapter
import app.approval.state.ApprovalDetailAction
import app.hilt.MultiApprovalSchemeBaseActivity
import app.ui.binding.MultiRecyclerBinding
import app.ui.button.ActionButtonData
import app.ui.button.DialogButtons
import app.ui.collapse.CollapsibleToolbar
import app.ui.collapse.CollapseScaffoldController
import app.ui.collapse.ToolTipHost
import app.ui.collapse.TooltipManager
import app.util.launchAndCollect
import app.util.AppContext as AppContextHolder
import app.status2.getMessage
import app.callback.ResultCallback
import twofa.TwofaApi
import toast.ToastHelper
import dimension.dp
import org.greenrobot.eventbus.EventBus
import event.DismissEvent

/**
 * ARouter opens this screen by this path, and the generated injector copies the approval_id extra
 * into approvalId when setUpViews calls inject.
 */
@Route(path = "/launcher/approvalmultiapprovalscheme")
class ApprovalsMultiApprovalSchemeActivity(override var layoutResId: Int = R.layout.multi_recycler) : MultiApprovalSchemeBaseActivity(), CollapsibleToolbar by CollapseScaffoldController(), ToolTipHost by TooltipManager() {

    override fun work(savedInstanceState: Bundle?) {
    }

    /**
     * Set only by ARouter.inject in setUpViews. While it is null, fetching, cancelling, rejecting
     * and approving are all skipped.
     */
    @Autowired(name = "approval_id")
    @JvmField
    var approvalId: String? = null

    private lateinit var binding: MultiRecyclerBinding
    internal val viewModel by viewModels<MultiApprovalSchemeViewModel>()
    /**
     * beforeAdapter and afterAdapter are given either the preview list or the full list, depending
     * on dataType.
     */
    private val beforeAdapter = ApprovalUserAdapter()
    private val afterAdapter = ApprovalUserAdapter()
    private val initiatorAdapter = TypedApprovalUserAdapter("initiator")
    private val approverAdapter = TypedApprovalUserAdapter("approver")
    /**
     * The full lists are cleared and refilled on every detail success. The preview lists hold at
     * most the first 10 items and are filled only when either full list has more than 10.
     */
    private val beforeItems = ArrayList<ApprovalUser>()
    private val beforePreviewItems = ArrayList<ApprovalUser>()
    private val afterItems = ArrayList<ApprovalUser>()
    private val afterPreviewItems = ArrayList<ApprovalUser>()
    private val previewDataType = 1

    // 0 shows every item, previewDataType shows only the first 10 of each list
    private var dataType = previewDataType

    private val approvalStatusTipsView by lazy {
        ApprovalStatusTipsView(this)
    }

    private val actionButtonView by lazy {
        ActionButtonView(this)
    }

    /**
     * Shown only to the initiator of a PROCESSING request. Confirming the dialog sends "cancelled"
     * with no two-factor parameters.
     */
    private val cancelButton by lazy {
        DialogButtons.SingleButton(
            ActionButtonData(
                text = getString(R.string.cancel),
                type = BNCButton.ButtonType.button_black,
                callback = {
                    showCancelRequestDialog {
                        approvalId?.let {
                            viewModel.doAction(
                                "cancelled",
                                it,
                                null
                            )
                        }
                    }
                }
            )
        )
    }

    /**
     * Reject and approve pair, shown to a non-initiator whose own approver status is PENDING on a
     * PROCESSING request. Reject sends "rejected" with no two-factor parameters after its dialog
     * is confirmed.
     */
    private val submitButtons by lazy {
        DialogButtons.TwoButton(
            ActionButtonData(
                text = getString(R.string.reject),
                type = BNCButton.ButtonType.button_black,
                callback = {
                    showRejectDialog {
                        approvalId?.let {
                            viewModel.doAction(
                                "rejected",
                                it,
                                null
                            )
                        }
                    }
                }
            ),
            ActionButtonData(
                text = getString(R.string.approve),
                callback = {
                    if (approvalId != null) {
                        // Approving runs the two-factor check for the scene
                        // APPROVE_MULTI_APPROVAL_SCHEME first. doAction is sent only from
                        // onCallbackCode, carrying the parameters the check returned.
                        TwofaApi.twofaApiService(AppContextHolder.getContext())
                            .checkTwofaBySence(
                                this@ApprovalsMultiApprovalSchemeActivity,
                                "APPROVE_MULTI_APPROVAL_SCHEME",
                                object : ResultCallback {
                                    override fun onCallbackCode(twofaParams: Map<String, String>) {
                                        EventBus.getDefault().post(DismissEvent())
                                        viewModel.doAction(
                                            "approved",
                                            approvalId!!,
                                            twofaParams
                                        )
                                    }

                                    // No action is sent on error, and when the message is empty
                                    // nothing is shown at all.
                                    override fun onError(errorCode: String, errorMessage: String) {
                                        if (errorMessage.isNotEmpty()) {
                                            ToastHelper.createAndShowText(
                                                this@ApprovalsMultiApprovalSchemeActivity,
                                                errorMessage
                                            )
                                        }
                                    }
                                })
                    }
                },
            ),
        )
    }

    /**
     * Wraps the inflated layout in the collapse scaffold and then in the tooltip scaffold. binding
     * is assigned here, and every later use of binding depends on that assignment having happened
     * first.
     */
    override fun createViewDelegate(): View {
        return getToolTipsScaffold(getCollapseScaffold(MultiRecyclerBinding.inflate(layoutInflater).also {
            binding = it
        })).root.apply {
            setToolbarContent(approvalStatusTipsView, 15.dp, 15.dp, 15.dp, 15.dp)
        }
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun setUpViews(savedInstanceState: Bundle?) {
        // Must run before the fetch at the end of this method. Otherwise approvalId is still null
        // and nothing loads.
        ARouter.getInstance().inject(this)
        setTitle(getString(R.string.modify_multi_approval_scheme))
        setOnBackButtonClickListener { onBackPressed() }
        setFooter(actionButtonView)
        binding.fourthListView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.firstListView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.secondListView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.thirdListView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The fourth list shows the initiator, the first the approvers, the second the after set
        // and the third the before set.
        binding.fourthListView.adapter = initiatorAdapter
        binding.firstListView.adapter = approverAdapter
        binding.secondListView.adapter = afterAdapter
        binding.thirdListView.adapter = beforeAdapter
        // A tap on the header switches between the preview and full lists. The header is made
        // visible only when a list has more than 10 items.
        binding.headerLayout.setOnClickListener {
            toggleDataType()
        }
        binding.shareImage.setOnClickListener {
            showQuestionTip(it)
        }
        // Start and Load show the progress dialog, and Load also refetches. Clear closes the
        // screen, and each of the three error states hides progress and toasts the message. All
        // other states are ignored.
        viewModel.state.launchAndCollect(lifecycleScope) { state ->
            when (state) {
                is ApprovalDetailAction.Start -> showProgressDialog()
                is ApprovalDetailAction.FetchApprovalDetailSuccess -> {
                    this@ApprovalsMultiApprovalSchemeActivity.hideProgressDialog()
                    val value = state.approvalDetailModel
                    approverAdapter.update(value.approvers)
                    // lastOrNull takes the last approver entry flagged isMe. A null result means
                    // the current user is not among the approvers.
                    val approvalUserStatus = value.approvers.lastOrNull { it.isMe }?.status
                    binding.subtitleText.text =
                        getString(R.string.approvals_title_format, value.masRequired, value.approvedNum)
                    // The initiator list is updated only when an initiator exists. Otherwise its
                    // previous content stays and isMeInitiator is false.
                    val isMeInitiator = value.initiator?.let {
                        initiatorAdapter.update(listOf(it))
                        it.isMe
                    } ?: false
                    val approvalStatus = value.status
                    // The status tip and footer buttons change only when the request status is
                    // known and the current user is an approver or the initiator. Otherwise the
                    // footer keeps whatever it showed before.
                    if (approvalStatus != null && (approvalUserStatus != null || isMeInitiator)) {
                        changTipUI(approvalStatus)
                        // A missing own status is passed as PENDING. changSubmitBtnType checks
                        // isMeInitiator before it looks at that status.
                        changSubmitBtnType(
                            approvalStatus,
                            approvalUserStatus ?: ApprovalUserStatus.PENDING,
                            isMeInitiator
                        )
                    }
                    // Content of any other type leaves the before and after lists, their adapters
                    // and their count texts unchanged.
                    val content = value.content as? ApprovalContentMAS
                    content?.let {
                        beforeItems.clear()
                        afterItems.clear()
                        beforePreviewItems.clear()
                        afterPreviewItems.clear()
                        it.after?.let { approver ->
                            binding.titleText.text = "${approver.required}/${approver.total}"
                            afterItems.addAll(approver.dataList)
                        }
                        it.before?.let { approver ->
                            binding.valueText.text = "${approver.required}/${approver.total}"
                            beforeItems.addAll(approver.dataList)
                        }
                        // Example: 12 before items and 4 after items make the header visible; the
                        // before preview gets items 0 to 9 and the after preview gets all 4. With
                        // 10 and 10 the full lists are shown and the header visibility is not
                        // touched here.
                        if (beforeItems.size > 10 || afterItems.size > 10) {
                            binding.headerLayout.visibility = android.view.View.VISIBLE
                            val showItemCount = 10
                            // At exactly 10 items both branches give the same result. addAll
                            // copies the elements, so clearing the full lists on a later success
                            // does not change what the preview already holds.
                            if (afterItems.size >= showItemCount) {
                                afterPreviewItems.addAll(afterItems.subList(0, 10))
                            } else {
                                afterPreviewItems.addAll(afterItems)
                            }
                            if (beforeItems.size >= showItemCount) {
                                beforePreviewItems.addAll(beforeItems.subList(0, 10))
                            } else {
                                beforePreviewItems.addAll(beforeItems)
                            }
                            afterAdapter.update(afterPreviewItems)
                            beforeAdapter.update(beforePreviewItems)
                            // Every success returns to preview mode, even if the user had expanded
                            // the lists before.
                            dataType = previewDataType
                        } else {
                            afterAdapter.update(afterItems)
                            beforeAdapter.update(beforeItems)
                            dataType = 0
                        }
                    }
                    setCollapsible(binding.root)
                }
                is ApprovalDetailAction.Load -> {
                    showProgressDialog()
                    // Load refetches with the same approvalId.
                    approvalId?.let { viewModel.fetchData(it) }
                }
                is ApprovalDetailAction.Clear -> {
                    hideProgressDialog()
                    this@ApprovalsMultiApprovalSchemeActivity.finish()
                }
                is ApprovalDetailAction.ApprovalActionError.ApprovalSubmitFailure -> {
                    hideProgressDialog()
                    showError(state.e)
                }
                is ApprovalDetailAction.ApprovalActionError.FetchApprovalDetailFailure -> {
                    hideProgressDialog()
                    showError(state.e)
                }
                is ApprovalDetailAction.ApprovalActionError.SendActionFailure -> {
                    hideProgressDialog()
                    showError(state.e)
                }
                else -> {}
            }
        }
        // The first fetch, started after the state collector above has been set up.
        approvalId?.let { viewModel.fetchData(it) }
    }

    /**
     * PROCESSING with the user as initiator gives the cancel button, and PROCESSING with the
     * user's own status PENDING gives reject and approve. Every other combination gives no
     * buttons. The initiator check wins when the user is both initiator and approver.
     */
    private fun changSubmitBtnType(
        approvalStatus: ApprovalStatus,
        approvalUserStatus: ApprovalUserStatus,
        isMeInitiator: Boolean
    ) {
        when (approvalStatus) {
            ApprovalStatus.PROCESSING -> {
                if (isMeInitiator) {
                    actionButtonView.setup(cancelButton)
                } else {
                    if (approvalUserStatus == ApprovalUserStatus.PENDING) {
                        actionButtonView.setup(submitButtons)
                    } else {
                        actionButtonView.setup(DialogButtons.NoButtons)
                    }
                }
            }
            else -> {
                actionButtonView.setup(DialogButtons.NoButtons)
            }
        }
    }

    /**
     * Maps each listed status to a tip type. Any status not listed leaves the tip as it was.
     */
    private fun changTipUI(approvalStatus: ApprovalStatus) {
        when (approvalStatus) {
            ApprovalStatus.APPROVED ->
                approvalStatusTipsView.setType(ApprovalStatusTipsView.REQUEST_APPROVED)

            ApprovalStatus.PROCESSING ->
                approvalStatusTipsView.setType(ApprovalStatusTipsView.APPROVAL_PROGRESS)

            ApprovalStatus.REJECTED ->
                approvalStatusTipsView.setType(ApprovalStatusTipsView.REQUEST_REJECTED)

            ApprovalStatus.EXPIRED ->
                approvalStatusTipsView.setType(ApprovalStatusTipsView.REQUEST_EXPIRED)

            ApprovalStatus.CANCELLED ->
                approvalStatusTipsView.setType(ApprovalStatusTipsView.REQUEST_CANCELED)

            else -> {}
        }
    }

    /**
     * dataType only ever holds 0 or previewDataType, so each tap takes exactly one branch.
     * Example: with 15 after items, a tap in preview mode shows all 15, and the next tap shows the
     * first 10 again.
     */
    private fun toggleDataType() {
        if (dataType == 0) {
            dataType = previewDataType
            afterAdapter.update(afterPreviewItems)
            beforeAdapter.update(beforePreviewItems)
            binding.noteText.setText(R.string.approvals_show_less)
            binding.backImage.setImageResource(R.drawable.view_more_arrow)
        } else if (dataType == previewDataType) {
            dataType = 0
            afterAdapter.update(afterItems)
            beforeAdapter.update(beforeItems)
            binding.noteText.setText(R.string.approvals_show_all)
            binding.backImage.setImageResource(R.drawable.back_arrow)
        }
    }

    /**
     * Shows the scheme explanation as a tooltip anchored to the tapped view.
     */
    private fun showQuestionTip(view: android.view.View) {
        val toolTipsText = getString(R.string.mas_question_mask_tip)
        showTooltips(view, toolTipsText)

    }

    /**
     * The text comes from the getMessage extension, and a null throwable gives a null message
     * through the safe call.
     */
    private fun showError(throwable: Throwable?) {
        showToast(throwable?.getMessage())
    }

}
