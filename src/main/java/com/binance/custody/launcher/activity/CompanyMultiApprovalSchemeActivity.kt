/*
 * Lets the user view and edit a multi-approval scheme, which is a required approval count plus a
 * total number of approvers, and then submit it behind a two-factor check. The screen moves
 * through the MirrorStep states DEFAULT (read only), STEP1 (enter the counts), STEP2 (pick
 * approvers) and STEP3 (review and confirm). Each transition swaps the footer buttons, reloads the
 * adapter and calls setCurrentPage, so the visible header stays in sync with currentPage. The view
 * model's state flow loads the initial list and reports the submit result, which sends the user to
 * the approval screen and resets this one to DEFAULT.
 */
package com.binance.custody.launcher.activity

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.android.uikit.button.BNCButton
import com.binance.android.uikit.input.BNCInputText
import com.binance.custody.launcher.R
import com.binance.custody.launcher.viewmodel.CompanyApprovalSchemeViewModel
import com.veldetix.base.widget.actionButton.ActionButtonView
import com.veldetix.launcher.model.CompanyMASUserInfo
import app.hilt.CompanyMultiApprovalSchemeBaseActivity
import app.ui.collapse.CollapsibleToolbar
import app.ui.collapse.CollapseScaffoldController
import app.ui.binding.ShadowListBinding2
import app.ui.binding.FormBinding
import app.ui.button.ActionButtonData
import app.ui.button.DialogButtons
import app.state.MirrorStep
import app.state.ApproveResult
import app.wallet.adapters.UserListAdapter
import app.util.AppContext
import app.util.launchAndCollect
import app.status2.getMessage
import twofa.twofaApiService
import app.callback.ResultCallback
import toast.ToastHelper
import com.alibaba.android.arouter.launcher.ARouter as Router
import org.greenrobot.eventbus.EventBus
import event.DismissEvent

@Route(path = "/launcher/multiapprovalscheme")
class CompanyMultiApprovalSchemeActivity(override var layoutResId: Int = R.layout.shadow_list_binding_2) :
    CompanyMultiApprovalSchemeBaseActivity(),
    CollapsibleToolbar by CollapseScaffoldController() {
    /**
     * Assigned in createViewDelegate, and every step method reads it, so calling any of them
     * before that throws because the property is lateinit.
     */
    private lateinit var binding: ShadowListBinding2
    private lateinit var headerBinding: FormBinding

    private val actionButtonView: ActionButtonView by lazy { ActionButtonView(this) }
    /**
     * Built lazily because getString needs the activity's resources, which are not ready while
     * fields are initialised.
     */
    private val editButton: ActionButtonData by lazy { getEditButtonData(getString(R.string.edit)) }
    /**
     * Reuses getEditButtonData, so it dispatches on currentPage like the edit button; in STEP3
     * that means the 2FA-guarded submit.
     */
    private val confirmButton: ActionButtonData by lazy { getEditButtonData(getString(R.string.confirm)) }
    private val previousButton: ActionButtonData by lazy { getPreviousButtonData() }
    private val nextButton: ActionButtonData by lazy { getNextButtonData() }

    private val viewModel: CompanyApprovalSchemeViewModel by viewModels()
    /**
     * Change only through setCurrentPage so the header views are refreshed with it.
     */
    private var currentPage: MirrorStep = MirrorStep.DEFAULT

    private val userAdapter = UserListAdapter()
    /**
     * Keeps the same instance that is passed to the adapter; the load handler clears and refills
     * it rather than replacing it.
     */
    private val userList: MutableList<CompanyMASUserInfo> = mutableListOf()

    /**
     * Checks the STEP1 counts. For example, required 3 and total 2 shows the help text and
     * disables the button, while 2 and 3 enables it. Any parse failure disables the button and
     * leaves the help text as it was.
     */
    private fun checkBtnEditType() {
        try {
            val total = headerBinding.secondInput.inputText.toInt()
            val required = headerBinding.firstInput.inputText.toInt()
            headerBinding.helpText.visibility = if (total < required) View.VISIBLE else View.GONE
            actionButtonView.setPositiveButtonEnable(required > 0 && total > 0 && total >= required)
        } catch (e: Exception) {
            actionButtonView.setPositiveButtonEnable(false)
        }
    }

    /**
     * Enables Next only when exactly `total` approvers are picked and the total is no larger than
     * the loaded list. For example, total 3 with 3 of 5 users selected enables it.
     */
    private fun checkStepTwoNextBtnType() {
        val total = headerBinding.secondInput.inputText.toInt()
        actionButtonView.setPositiveButtonEnable(total == userAdapter.selectedUsers.size && total <= userList.size)
    }

    private fun getEditButtonData(buttonTitle: String) = ActionButtonData(
        buttonTitle, callback = {
            when (currentPage) {
                MirrorStep.DEFAULT -> toStepOneType()
                MirrorStep.STEP1 -> toStepTwoType()
                MirrorStep.STEP3 -> {
                    // The scene string names the 2FA check. The submit only happens in
                    // onCallbackCode, using the verification parameters it returns.
                    twofaApiService(AppContext.getContext()).checkTwofaBySence(this, "SET_MULTI_APPROVAL_SCHEME", object : ResultCallback {
                        override fun onCallbackCode(twofaParams: Map<String, String>) {
                            // Broadcast before submitting so that any listener for DismissEvent
                            // can close itself.
                            EventBus.getDefault().post(DismissEvent())
                            // Sends the selected user ids as Long along with the required count
                            // from the first input and the total from the second.
                            viewModel.submitApprover(twofaParams, userAdapter.selectedUsers.map { it.userId.toLong() }, headerBinding.firstInput.inputText.toInt(), headerBinding.secondInput.inputText.toInt())
                        }

                        override fun onError(errorCode: String, errorMessage: String) {
                            // Blank error messages are dropped instead of showing an empty toast.
                            if (errorMessage.isNotEmpty()) {
                                ToastHelper.createAndShowText(this@CompanyMultiApprovalSchemeActivity, errorMessage)
                            }
                        }
                    })
                }
                else -> {}
            }
        }
    )

    private fun getNextButtonData() = ActionButtonData(
        getString(R.string.next), callback = {
            when (currentPage) {
                MirrorStep.STEP1 -> toStepTwoType()
                MirrorStep.STEP2 -> toStepThreeType()
                else -> {}
            }
        }
    )

    private fun getPreviousButtonData() = ActionButtonData(
        getString(R.string.previous),
        type = BNCButton.ButtonType.button_black
        , callback = {
            when (currentPage) {
                MirrorStep.STEP2 -> toStepOneType()
                MirrorStep.STEP3 -> toStepTwoType()
                else -> {}
            }
        }
    )

    /**
     * Derives every header view from the step alone. The field group is hidden only while picking
     * users, the inputs are editable only in STEP1, and the counter text appears in DEFAULT and
     * STEP2.
     */
    private fun onStepChanged(step: MirrorStep) {
        headerBinding.fieldGroup.visibility = if (step == MirrorStep.STEP2) View.GONE else View.VISIBLE
        headerBinding.divider.visibility = if (step == MirrorStep.DEFAULT || step == MirrorStep.STEP3) View.VISIBLE else View.GONE
        headerBinding.firstInput.setInputEnable(step == MirrorStep.STEP1)
        headerBinding.secondInput.setInputEnable(step == MirrorStep.STEP1)
        headerBinding.titleText.text = if (step == MirrorStep.STEP2) getString(R.string.par_reminder2_pick_step2_tip) else getString(R.string.par_reminder1_setup_step1_tip)
        binding.emptyText.visibility = if (step == MirrorStep.DEFAULT || step == MirrorStep.STEP2) View.VISIBLE else View.GONE
        // In STEP2 the text shows the target total and the current selection count; the click
        // listener in setupUserList refreshes it.
        binding.emptyText.text = if (step == MirrorStep.STEP2) String.format(getString(R.string.approve_select_people_title), headerBinding.secondInput.inputText, userAdapter.selectedUsers.size) else getString(R.string.par_step1_reminder)
        headerBinding.stepView.visibility = if (step == MirrorStep.DEFAULT) View.GONE else View.VISIBLE
        // The indicator index is the enum ordinal minus one.
        headerBinding.stepView.go(step.ordinal - 1, true)
        headerBinding.titleText.visibility = if (step == MirrorStep.DEFAULT) View.GONE else View.VISIBLE
    }

    private fun setCurrentPage(value: MirrorStep) {
        currentPage = value
        onStepChanged(value)
    }

    private fun setup(it: BNCInputText) {
        it.etInputContentView.gravity = Gravity.CENTER
        it.etInputContentView.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
        it.setInputEnable(false)
        it.etInputContentView.inputType = InputType.TYPE_CLASS_NUMBER
        // Keeps the entered count between 0 and 99
        it.setListener { str ->
            if (str.isEmpty() || str.toInt() < 0) {
                // Empty input is replaced by "0" instead of being parsed.
                it.setInputText("0")
            } else {
                // Leading zeros are dropped by the toInt conversion. For "007", input becomes 7,
                // which differs from str, so the field is rewritten as "7".
                val input = str.replaceFirst("^0*", "").toInt()
                if (str != "$input") {
                    it.setInputText("$input")
                }
                // A value such as "150" equals its parsed form, so it is only rewritten here, to
                // "99".
                if (input > 99) {
                    it.setInputText("99")
                }
            }
            // Puts the caret back at the end after the text may have been rewritten.
            it.etInputContentView.run {
                requestFocus()
                setSelection(it.inputText.length)
            }
            checkBtnEditType()
        }
    }

    private fun setupTopBar() {
        setTitle(getString(R.string.multi_approval_scheme))
        setToolbarContent(headerBinding)
        setFooter(actionButtonView)
        // The back button steps backwards through the flow; from DEFAULT or STEP1 it leaves the
        // screen.
        setOnBackButtonClickListener {
            when (currentPage) {
                MirrorStep.STEP2 -> toStepOneType()
                MirrorStep.STEP3 -> toStepTwoType()
                else -> onBackPressed()
            }
        }
        showDefaultButton()
    }

    private fun setupUserList() {
        binding.shadowListView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Re-evaluates the collapsing behaviour each time the adapter reports a full data change.
        userAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                setCollapsible(binding.shadowListView)
            }
        })
        // Each tap refreshes the selection counter and the STEP2 Next button.
        userAdapter.onItemClickListener = UserListAdapter.OnUserClickListener {
            binding.emptyText.text =
                String.format(getString(R.string.approve_select_people_title), headerBinding.secondInput.inputText, userAdapter.selectedUsers.size)
            checkStepTwoNextBtnType()
        }
        binding.shadowListView.adapter = userAdapter
    }

    private fun showDefaultButton() {
        actionButtonView.setup(DialogButtons.SingleButton(editButton))
    }

    private fun showStepOneButton() {
        actionButtonView.setup(DialogButtons.SingleButton(nextButton))
    }

    private fun showStepThreeButton() {
        actionButtonView.setup(DialogButtons.SingleButton(confirmButton))
    }

    private fun showStepTwoButtons() {
        actionButtonView.setup(DialogButtons.TwoButton(previousButton, nextButton))
    }

    private fun toDefaultType() {
        showDefaultButton()
        setCurrentPage(MirrorStep.DEFAULT)
    }

    private fun toStepOneType() {
        // Clears the list but keeps one footer row while the counts are being edited.
        userAdapter.update(emptyList(), footerCount = 1)
        showStepOneButton()
        // Runs after the Next button is installed, so the enable state is applied to the button
        // that is now shown.
        checkBtnEditType()
        setCurrentPage(MirrorStep.STEP1)
    }

    private fun toStepThreeType() {
        // Shows the loaded users again with the confirm button for review.
        userAdapter.update(userList, true)
        showStepThreeButton()
        setCurrentPage(MirrorStep.STEP3)
    }

    private fun toStepTwoType() {
        // Turns on selection mode so that taps change selectedUsers.
        userAdapter.update(userList, selectionMode = true, footerCount = 1)
        showStepTwoButtons()
        checkStepTwoNextBtnType()
        setCurrentPage(MirrorStep.STEP2)
    }

    /**
     * Both bindings are inflated here; the header binding is later placed in the toolbar by
     * setupTopBar.
     */
    override fun createViewDelegate(): View {
        binding = ShadowListBinding2.inflate(layoutInflater)
        headerBinding = FormBinding.inflate(layoutInflater)
        return getCollapseScaffold(binding).root
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        // Lets the router inject any annotated fields before the views are set up.
        Router.getInstance().inject(this)
        setupTopBar()
        setupUserList()
        setup(headerBinding.firstInput)
        setup(headerBinding.secondInput)
        // Configures a three-step indicator, one step for each of STEP1 to STEP3.
        headerBinding.stepView.state.apply {
            stepsNumber(3)
            commit()
        }

        viewModel.state.launchAndCollect(lifecycleScope) { state ->
            if (state is ApproveResult.Idle) {
                showProgressDialog()
            } else if (state is ApproveResult.ApproveListSuccess) {
                // Refills the shared list in place so that later steps see the loaded users.
                userList.run {
                    clear()
                    addAll(state.userList)
                }
                userAdapter.update(userList, true, footerCount = 0)
                // Shows the server's required count in the first input and its total in the
                // second.
                headerBinding.firstInput.setInputText(state.required.toString())
                headerBinding.secondInput.setInputText(state.total.toString())
                hideProgressDialog()
            } else if (state is ApproveResult.ApproveFailure) {
                state.e.getMessage()?.let { ToastHelper.createAndShowText(this, it) }
                hideProgressDialog()
            } else if (state is ApproveResult.SubmitApproveSuccess) {
                ToastHelper.createAndShowTextTopIcon(this, getString(R.string.resend_successfully))
                // Opens the approval screen with the id returned by the submit, then resets this
                // screen to DEFAULT.
                Router.getInstance().build("/launcher/approvalmultiapprovalscheme").withString("approval_id", state.approveId).navigation()
                toDefaultType()
            }
        }
    }

    override fun work(savedInstanceState: Bundle?) {
        // Starts the initial load; the result arrives through the state collector set up in
        // setUpViews.
        viewModel.queryApproveList()
    }
}
