/*
 * Shows one approval request for a change to the transaction approval policy, and gives the
 * current user cancel, reject or approve actions depending on their role. setUpViews wires the
 * views and subscribes to the view model's state and event streams. Each Success state runs
 * updateUI, which fills the status banner, the counts and the step list, and then setupButtons,
 * which chooses the footer buttons. Approving goes through a two-factor check in startTwoFa, and
 * only the check's success callback passes its parameters to the view model. binding is assigned
 * only in createViewDelegate, so any use of it before that call throws.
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
import com.binance.custody.launcher.model.ApprovalDetailModel
import com.binance.custody.launcher.view.ApprovalStatusTipsView
import com.binance.custody.launcher.viewmodel.ApprovalTransactionApprovalPolicyViewModel
import com.veldetix.base.ext.ApprovalStatus
import com.veldetix.base.ext.ApprovalUserStatus
import com.veldetix.base.widget.actionButton.ActionButtonView
import app.approval.step.ApprovalStep
import app.approval.step.TransactionApprovalStepFactory
import app.ui.binding.LauncherActivityApprovalTapBinding
import app.ui.collapse.CollapseScaffoldController
import app.ui.collapse.CollapsibleToolbar
import app.ui.button.ActionButtonData
import app.ui.button.DialogButtons
import toast.ToastHelper
import app.hilt.ApprovalPolicyBaseActivity
import app.order.ApprovalContentTAP as ApprovalContentTap
import app.state.ApprovalDetailState2
import app.state.SimpleActionState
import app.callback.ResultCallback
import twofa.twofaApiService
import app.util.launchAndCollect
import approval.process.ApprovalProcessAdapter
import approval.process.ApprovalProcessItem
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter registers this screen under this path, and callers open it by building the same string.
 */
@Route(path = "/launcher/approvaltransactionapprovalpolicy")
class ApprovalTransactionApprovalPolicyActivity : ApprovalPolicyBaseActivity(),
    CollapsibleToolbar by CollapseScaffoldController() {

    override var layoutResId: Int = R.layout.launcher_activity_approval_tap

    override fun work(bundle: Bundle?) {

    }

    /**
     * This must be set before the first Success state arrives, because updateUI reads it; reading
     * an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var transactionApprovalPolicyApprovalStepFactory: TransactionApprovalStepFactory
    private lateinit var binding: LauncherActivityApprovalTapBinding
    override fun setUpViews(savedInstanceState: Bundle?) {

        setOnBackButtonClickListener { onBackPressed() }
        setTitle(getString(R.string.tap_approve_title))
        // This banner type is shown only until updateContent replaces it with one that matches the
        // loaded status.
        binding.statusTipsView.setType(ApprovalStatusTipsView.REQUEST_APPROVED)
        setFooter(actionButtonView)
        setCollapsible(false)
        // Retrying from the no-network view only asks the view model to refresh; the result comes
        // back through the state collector below.
        binding.layoutNoNetwork.textView.setOnClickListener {
            viewModel.refresh()
        }
        binding.listView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        binding.listView.adapter = stepAdapter

        // Both summary rows open the same policy screen.
        binding.firstLayout.setOnClickListener {
            gotoTAP()
        }

        binding.secondLayout.setOnClickListener {
            gotoTAP()
        }

        // Loading shows the progress dialog, and Failure and Success both hide it. The no-network
        // layout is toggled in each case, so a later Success clears an earlier failure view.
        viewModel.state.launchAndCollect(this.lifecycleScope) {

            when (it) {
                is ApprovalDetailState2.Loading -> showProgressDialog()
                is ApprovalDetailState2.Failure -> {
                    hideProgressDialog()

                    binding.layoutNoNetwork.root.isVisible = true
                }

                is ApprovalDetailState2.Success -> {
                    hideProgressDialog()
                    binding.layoutNoNetwork.root.isVisible = false
                    updateUI(it.data)
                    // Buttons are rebuilt on every Success, so if a later state carries, for
                    // example, APPROVED, the footer is cleared.
                    setupButtons(it.data)
                }
            }
        }

        // Each action result only shows a toast with its own string; the when covers ConfirmState,
        // RetryState and CancelState.
        viewModel.event.launchAndCollect(this.lifecycleScope) {

            when (it) {
                SimpleActionState.ConfirmState -> showSuccessToast(R.string.possible_emergency_transfer_hubble_btn_approve)
                SimpleActionState.RetryState -> showSuccessToast(R.string.retry)
                SimpleActionState.CancelState -> showSuccessToast(R.string.tx_approval_cancelling_popup_title)
            }
        }
    }

    private fun gotoTAP() {
        // Navigates by path string, with no extras attached.
        ARouter.getInstance().build("/asset/transaction_approval_policy").navigation()
    }

    /**
     * 仅当审批处于PROCESSING状态且自己的审批状态为PENDING时显示按钮：
     * 1、当前用户是initiator，显示cancel按钮；
     * 2、当前用户是Approver，显示Reject和Approve按钮；
     *
     * 其他情况一律不显示按钮。
     */
    private fun setupButtons(item: ApprovalDetailModel) {
        // find returns the first approver flagged isMe, or null if the user is not among the
        // approvers.
        val mine = item.approvers.find { it.isMe }
        // A missing entry maps to UNKNOWN, which fails the PENDING test. For example, status
        // PROCESSING with no isMe approver gives UNKNOWN, so actionButtonView.clear() runs.
        val status = mine?.status ?: ApprovalUserStatus.UNKNOWN
        if (item.status == ApprovalStatus.PROCESSING && status == ApprovalUserStatus.PENDING) {
            // The initiator check comes first, so an initiator who is also a pending approver gets
            // only the cancel button.
            val buttons = if (item.isInitiator) {
                DialogButtons.SingleButton(
                    ActionButtonData(
                        getString(R.string.cancel_request),
                        BNCButton.ButtonType.button_black
                    ) {

                        viewModel.cancel()
                    }
                )
            } else {

                if (item.approvers.any { it.isMe }) {
                    DialogButtons.TwoButton(
                        negativeButton = ActionButtonData(
                            getString(R.string.reject),
                            BNCButton.ButtonType.button_black
                        ) {

                            // Reject asks for confirmation first; viewModel.reject runs only from
                            // the dialog's callback.
                            showRejectDialog {
                                viewModel.reject()
                            }
                        },
                        positiveButton = ActionButtonData(getString(R.string.approve)) {
                            // Approve does not call the view model directly; it must pass the
                            // two-factor check first.
                            startTwoFa()
                        }
                    )
                } else {
                    return
                }
            }
            actionButtonView.setup(buttons)
        } else {
            actionButtonView.clear()
        }
    }

    private fun startTwoFa() {
        // The progress dialog shown here is hidden in both callbacks, so each new result path must
        // also call hideProgressDialog.
        showProgressDialog()
        // The scene string selects which check runs; on success the returned parameters are passed
        // unchanged to viewModel.approve.
        twofaApiService(this).checkTwofaBySence(
            this,
            "APPROVE_TAP_MODIFICATION",
            object : ResultCallback {
                override fun onCallbackCode(twofaParams: Map<String, String>) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(event.DismissEvent())
                    hideProgressDialog()
                    viewModel.approve(twofaParams)
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    hideProgressDialog()
                    // A failure with an empty message only hides the progress dialog and shows no
                    // toast.
                    if (errorMessage.isNotEmpty()) {
                        ToastHelper.createAndShowText(
                            this@ApprovalTransactionApprovalPolicyActivity,
                            errorMessage
                        )
                    }
                }
            }
        )
    }

    private fun updateContent(item: ApprovalDetailModel) {
        // Maps the request status to a banner type. Any other status leaves the banner as it was,
        // which at first is REQUEST_APPROVED from setUpViews.
        when (item.status) {
            ApprovalStatus.APPROVED -> {
                binding.statusTipsView.setType(ApprovalStatusTipsView.REQUEST_APPROVED)
            }

            ApprovalStatus.PROCESSING -> {
                binding.statusTipsView.setType(ApprovalStatusTipsView.APPROVAL_PROGRESS)
            }

            ApprovalStatus.REJECTED -> {
                binding.statusTipsView.setType(ApprovalStatusTipsView.REQUEST_REJECTED)
            }

            ApprovalStatus.CANCELLED -> {
                binding.statusTipsView.setType(ApprovalStatusTipsView.REQUEST_CANCELED)
            }

            ApprovalStatus.EXPIRED -> {
                binding.statusTipsView.setType(ApprovalStatusTipsView.REQUEST_EXPIRED)
            }

            else -> {}
        }
    }

    /**
     * The adapter is created once and refilled through update on every Success.
     */
    private val stepAdapter = ApprovalProcessAdapter()
    private fun updateUI(item: ApprovalDetailModel) {
        updateContent(item)


        // The cast throws ClassCastException if content is of any other type, so this screen
        // accepts only this content type.
        val raw = item.content as ApprovalContentTap

        binding.messageText.text =
            getString(R.string.tap_whitelist_approval_binanceID_message, raw.oldTapsCount)

        binding.titleText.text =
            getString(R.string.tap_whitelist_approval_binanceID_message, raw.newTapsCount)

        val list: MutableList<ApprovalProcessItem> = mutableListOf()
        // Builds one process item for each ApprovalStep constant, in declaration order, all from
        // the same detail model.
        ApprovalStep.values().forEach {
            val viewModel = transactionApprovalPolicyApprovalStepFactory.provideProcessItem(it, item)

            list.add(viewModel)
            viewModel.isLast

        }
        this.stepAdapter.update(list)
    }


    /**
     * viewModels() gives a lazy tied to this activity's ViewModelStore, so the instance survives
     * configuration changes; the getter creates it on first use.
     */
    private val viewModelLazy = this.viewModels<ApprovalTransactionApprovalPolicyViewModel>()
    private val viewModel: ApprovalTransactionApprovalPolicyViewModel
        get() = viewModelLazy.value

    override fun createViewDelegate(): View {
        // The binding is inflated with no parent, and the scaffold root, not the binding root, is
        // what gets returned.
        binding = LauncherActivityApprovalTapBinding.inflate(this.layoutInflater, null, false)
        val collapseScaffold = getCollapseScaffold(binding)
        return collapseScaffold.root
    }

    /**
     * Lazy, so the view is built only on first access, which happens in setUpViews through
     * setFooter; it needs this activity as its Context.
     */
    private val actionButtonLazy = lazy { ActionButtonView(this) }
    private val actionButtonView: ActionButtonView
        get() = actionButtonLazy.value
}
