/*
 * Shows one whitelist-address approval request and lets the current user cancel, reject or approve
 * it. The request id comes in through ARouter injection, the view model fetches the detail, and
 * the activity reacts to each state it emits: a progress dialog while refreshing, a full redraw on
 * a fetched detail, a fresh fetch when the state is cleared, and a toast on failure. Approve first
 * passes a two-factor check; reject and cancel first pass confirmation dialogs. Every
 * collapsing-toolbar call is forwarded to one CollapseScaffoldController, which wraps the inflated
 * layout.
 */
package com.binance.custody.launcher.activity

import com.binance.custody.launcher.R
import twofa.TwofaApiService
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.callback.ResultCallback
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.android.uikit.button.BNCButton
import com.binance.custody.launcher.model.ApprovalDetailModel
import com.binance.custody.launcher.view.ApprovalStatusTipsView
import com.veldetix.base.ext.ApprovalStatus
import com.veldetix.base.ext.ApprovalUserStatus
import com.veldetix.base.widget.actionButton.ActionButtonView
import com.veldetix.launcher.model.ApprovalContentWhitelist
import com.veldetix.launcher.viewmodel.ApprovalWhiteListAddressViewModel
import scaffold.CollapseScaffold
import app.status.safetyLoad
import app.approval.state.ApprovalState
import toast.ToastHelper
import app.util.launchAndCollect
import app.ui.binding.ApprovalWhitelistAddressBinding
import app.hilt.ApprovalWhitelistBaseActivity
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.collapse.CollapseScaffoldController
import app.ui.collapse.CollapsibleToolbar
import app.ui.button.ActionButtonData
import app.ui.button.DialogButtons
import org.greenrobot.eventbus.EventBus
import event.DismissEvent
import app.status2.getMessage
import app.adapter2.TypedApprovalUserAdapter
import app.ui.getDp
import javax.inject.Inject

@Route(path = "/launcher/approvalwhitelistaddress")
class ApprovalWhitelistAddressActivity : ApprovalWhitelistBaseActivity(), CollapsibleToolbar {

    /**
     * Filled from the "approval_id" extra by the ARouter inject call in setUpViews. If it stays
     * null, neither fetch call runs and the screen is never filled.
     */
    @Autowired(name = "approval_id")
    @JvmField
    var approvalId: String? = null

    /**
     * Used only to run the two-factor check before approval.
     */
    @Inject
    lateinit var twofaApiService: TwofaApiService

    /**
     * Assigned in createViewDelegate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ApprovalWhitelistAddressBinding

    /**
     * Holds the scaffold state that every CollapsibleToolbar override below delegates to.
     */
    private val collapseScaffold = CollapseScaffoldController()

    override var layoutResId: Int = R.layout.approval_whitelist_address

    /**
     * Scoped to this activity's ViewModelStore, so the view model and its state outlive
     * configuration changes.
     */
    private val viewModel by ViewModelLazy(ApprovalWhiteListAddressViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    /**
     * Given at most one item, because updateApprovalList wraps the single initiator in a list.
     */
    private val initiatorAdapter = TypedApprovalUserAdapter("initiator")

    private val approverAdapter = TypedApprovalUserAdapter("approver")

    /**
     * Created on first use in setUpViews and then reused, so each fetched detail only changes its
     * type.
     */
    private val approvalStatusTips by lazy { ApprovalStatusTipsView(this) }

    private val actionButtonView by lazy { ActionButtonView(this) }

    /**
     * Built once on first use. Clicking opens a confirmation dialog, and actionCancel runs only
     * from that dialog's callback.
     */
    private val cancelButton by lazy {
        DialogButtons.SingleButton(ActionButtonData(
                text = getString(R.string.cancel_request),
                type = BNCButton.ButtonType.button_black,
                callback = { showCancelRequestDialog { viewModel.actionCancel() } }
        ))
    }

    /**
     * Reject goes through a confirmation dialog before actionReject. Approve never calls the view
     * model directly; it starts the two-factor check.
     */
    private val submitButtons by lazy {
        DialogButtons.TwoButton(
                negativeButton = ActionButtonData(
                        text = getString(R.string.reject),
                        type = BNCButton.ButtonType.button_black,
                        callback = { showRejectDialog { viewModel.actionReject() } }
                ),
                positiveButton = ActionButtonData(
                        text = getString(R.string.approve),
                        callback = { showApproveTwoFaBottomDialog() }
                )
        )
    }

    /**
     * Returns the root of the scaffold wrapped around the binding, not the binding's own root.
     */
    override fun createViewDelegate(): View {
        binding = ApprovalWhitelistAddressBinding.inflate(layoutInflater)
        return getCollapseScaffold(binding).root
    }

    // The bottom actions are shown only while the request is processing, unless the
    // current user already handled it as an approver and is not the initiator.
    private fun isShowBottomActionField(approvalDetailModel: ApprovalDetailModel): Boolean {
        val isCurrentUserDealWithApproval = approvalDetailModel.approvers.any { it.isMe && it.status != ApprovalUserStatus.PENDING }
        if (approvalDetailModel.status != ApprovalStatus.PROCESSING) return false
        if (isCurrentUserDealWithApproval && !approvalDetailModel.isInitiator) return false
        return true
    }


    private fun showApproveTwoFaBottomDialog() {
        // The scene string selects which two-factor check runs. Only onCallbackCode leads to
        // approval; onError never reaches the view model.
        twofaApiService.checkTwofaBySence(this, "APPROVE_WHITELISTED_ADDRESS", object : ResultCallback {
            override fun onError(errorCode: String, errorMessage: String) {
                // An empty error message produces no toast, so the failure is silent.
                if (errorMessage.isNotEmpty()) ToastHelper.createAndShowText(this@ApprovalWhitelistAddressActivity, errorMessage)
            }

            override fun onCallbackCode(twofaParams: Map<String, String>) {
                // Posts a DismissEvent on the default EventBus before handing the two-factor
                // parameters to actionApprove.
                EventBus.getDefault().post(DismissEvent())
                viewModel.actionApprove(twofaParams)
            }
        })
    }

    private fun updateApprovalList(model: ApprovalDetailModel) {
        // The arguments go to the format string in the order masRequired, then approvedNum.
        binding.approvalCountText.text = getString(R.string.approvals_required, model.masRequired, model.approvedNum)
        // With a null initiator, the initiator list keeps whatever it showed before.
        model.initiator?.let { initiatorAdapter.update(listOf(it)) }
        approverAdapter.update(model.approvers)
    }

    private fun updateApprovalState(model: ApprovalDetailModel) {
        if (!isShowBottomActionField(model)) {
            actionButtonView.setup(DialogButtons.NoButtons)
            return
        }

        // For a processing request, the initiator gets only the cancel button and any other user
        // gets reject and approve. The when below makes the same choice from the same model, so
        // the footer ends in the same setup.
        if (model.status == ApprovalStatus.PROCESSING) {
            when {
                model.isInitiator -> actionButtonView.setup(cancelButton)
                else -> actionButtonView.setup(submitButtons)
            }
        }

        when {
            !isShowBottomActionField(model) -> actionButtonView.setup(DialogButtons.NoButtons)
            model.status == ApprovalStatus.PROCESSING -> when {
                model.isInitiator -> actionButtonView.setup(cancelButton)
                else -> actionButtonView.setup(submitButtons)
            }
        }
    }

    private fun updateContent(model: ApprovalDetailModel) {
        // Any status not listed leaves the tip view showing its previous type.
        when (model.status) {
            ApprovalStatus.APPROVED -> approvalStatusTips.setType(ApprovalStatusTipsView.REQUEST_APPROVED)
            ApprovalStatus.PROCESSING -> approvalStatusTips.setType(ApprovalStatusTipsView.APPROVAL_PROGRESS)
            ApprovalStatus.REJECTED -> approvalStatusTips.setType(ApprovalStatusTipsView.REQUEST_REJECTED)
            ApprovalStatus.CANCELLED -> approvalStatusTips.setType(ApprovalStatusTipsView.REQUEST_CANCELED)
            ApprovalStatus.EXPIRED -> approvalStatusTips.setType(ApprovalStatusTipsView.REQUEST_EXPIRED)
            else -> Unit
        }

        // Only ApprovalContentWhitelist fills the fields, read through a smart cast. Any other
        // content type leaves the text and icon unchanged.
        when (model.content) {
            is ApprovalContentWhitelist -> {
                binding.labelText.text = model.content.label
                binding.symbolText.text = model.content.symbol
                binding.addressText.text = model.content.address
                binding.networkText.text = model.content.network
                binding.iconImage.safetyLoad(model.content.iconUrl)
            }
        }
    }

    override fun handleThrowable(e: Throwable) {
        // getMessage produces the toast text from the throwable; the screen stays as it was.
        showToast(e.getMessage())
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        // Fills approvalId, which work and the cleared branch below both read.
        ARouter.getInstance().inject(this)
        setOnBackButtonClickListener { onBackPressed() }
        setTitle(getString(R.string.add_new_address))
        // getDp converts the padding values from dp, placing the status tips inside the collapsing
        // toolbar.
        setToolbarContent(approvalStatusTips,
                left = getDp(15),
                top = getDp(16),
                right = getDp(15),
                bottom = getDp(8)
        )
        // This footer is re-set up on every successful fetch by updateApprovalState.
        setFooter(actionButtonView)
        binding.initiatorList.layoutManager = LinearLayoutManager(this)
        binding.initiatorList.adapter = initiatorAdapter
        binding.approverList.layoutManager = LinearLayoutManager(this)
        binding.approverList.adapter = approverAdapter

        // Collected in lifecycleScope, so collection stops when the activity is destroyed.
        viewModel.state.launchAndCollect(lifecycleScope) { state ->
            when (state) {
                is ApprovalState.ApprovalRefreshing -> showProgressDialog()
                is ApprovalState.FetchApprovalDetailSuccess -> {
                    hideProgressDialog()
                    // Content, then lists, then buttons. Each step reads the same model, and none
                    // depends on another.
                    updateContent(state.approvalDetailModel)
                    updateApprovalList(state.approvalDetailModel)
                    updateApprovalState(state.approvalDetailModel)
                }
                is ApprovalState.ApprovalCleared -> {
                    hideProgressDialog()
                    // A cleared state refetches with the same id, so the screen reloads through
                    // the success branch.
                    approvalId?.let { viewModel.fetchData(it) }
                }
                is ApprovalState.ApprovalDetailFailure -> {
                    hideProgressDialog()
                    // Failures are shown through handleThrowable, which shows a toast.
                    handleThrowable(state.e)
                }
                else -> {
                }
            }
        }

    }

    /**
     * The initial load. The result arrives later through the state collector set up in setUpViews.
     */
    override fun work(savedInstanceState: Bundle?) {
        approvalId?.let { viewModel.fetchData(it) }
    }

    override fun addActionItem(view: View) {
        // From here on, every CollapsibleToolbar method is forwarded unchanged to the shared
        // controller.
        collapseScaffold.addActionItem(view)
    }

    override fun addActionItem(binding: ViewBinding) {
        collapseScaffold.addActionItem(binding)
    }

    override fun getCollapseScaffold(view: View): CollapseScaffold {
        return collapseScaffold.getCollapseScaffold(view)
    }

    override fun getCollapseScaffold(binding: ViewBinding): CollapseScaffold {
        return collapseScaffold.getCollapseScaffold(binding)
    }

    override fun setCollapsible(view: View) {
        collapseScaffold.setCollapsible(view)
    }

    override fun setCollapsible(nestedScrollView: NestedScrollView) {
        collapseScaffold.setCollapsible(nestedScrollView)
    }

    override fun setCollapsible(recyclerView: RecyclerView) {
        collapseScaffold.setCollapsible(recyclerView)
    }

    override fun setCollapsible(collapsible: Boolean) {
        collapseScaffold.setCollapsible(collapsible)
    }

    override fun setDescription(description: String) {
        collapseScaffold.setDescription(description)
    }

    override fun setFooter(view: View) {
        collapseScaffold.setFooter(view)
    }

    override fun setFooter(binding: ViewBinding) {
        collapseScaffold.setFooter(binding)
    }

    override fun setOnBackButtonClickListener(listener: (View) -> Unit) {
        collapseScaffold.setOnBackButtonClickListener(listener)
    }

    override fun setTitle(title: String) {
        collapseScaffold.setTitle(title)
    }

    override fun setToolbarContent(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        collapseScaffold.setToolbarContent(view, left, top, right, bottom)
    }

    override fun setToolbarContent(binding: ViewBinding, left: Int, top: Int, right: Int, bottom: Int) {
        collapseScaffold.setToolbarContent(binding, left, top, right, bottom)
    }

}
