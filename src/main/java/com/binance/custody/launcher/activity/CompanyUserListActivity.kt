/*
 * Shows the company's users in a collapsible list, with a footer button that opens the invite
 * screen. onResume asks the view model for the list each time the activity resumes. Results come
 * back through companyUserListState, which is collected in lifecycleScope and either fills the
 * adapter or shows an error toast. Tapping an item either opens the add-member route in edit mode
 * or shows a status dialog. That dialog's second button resends the invitation and opens a
 * progress dialog, which the Loading or InviteCompanyUserFailure state later closes.
 */
package com.binance.custody.launcher.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.CompanyUserAdapter
import app.alert.DialogSize
import app.alert.OkDialog
import app.alert.Orientation
import app.alert.TextAlignment
import app.approval.state.CompanyUserState
import app.hilt.CompanyUserListBaseActivity
import app.ui.binding.ListBinding
import app.ui.button.ActionButtonData
import app.ui.button.DialogButtons
import app.ui.collapse.CollapseScaffoldController
import app.ui.collapse.CollapsibleToolbar
import app.util.launchAndCollect
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.custody.launcher.R
import com.binance.custody.launcher.model.CompanyUserInfo
import com.veldetix.base.widget.actionButton.ActionButtonView
import com.veldetix.launcher.viewmodel.CompanyUserListViewModel
import com.veldetix.network.exception.RequestNetworkException
import com.alibaba.android.arouter.launcher.ARouter as AppRouter
import toast.ToastHelper

@Route(path = "/launcher/companyuserlist")
class CompanyUserListActivity : CompanyUserListBaseActivity(),
    CollapsibleToolbar by CollapseScaffoldController() {
    /**
     * Set only in createViewDelegate; reading it before that throws
     * UninitializedPropertyAccessException, so setUpViews must run afterwards.
     */
    private lateinit var binding: ListBinding
    override var layoutResId: Int = R.layout.binance_layout_generic_list_item_two_views
    /**
     * Lazy, so the view is first built in setUpViews, when the activity already exists as a
     * context.
     */
    private val actionButtonView by lazy { ActionButtonView(this) }
    private val viewModel: CompanyUserListViewModel by viewModels()
    /**
     * The same instance is attached to the RecyclerView and refilled by the state collector on
     * each successful fetch.
     */
    private val adapter: CompanyUserAdapter = CompanyUserAdapter()

    override fun createViewDelegate(): View {
        binding = ListBinding.inflate(layoutInflater)
        // The root of the collapse scaffold from the CollapseScaffoldController delegate becomes
        // the content view, not binding.root.
        return getCollapseScaffold(binding).root
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        setTitle(getString(R.string.company_setting_users))
        setOnBackButtonClickListener {
            onBackPressed()
        }
        setFooter(actionButtonView)
        actionButtonView.setup(
            DialogButtons.SingleButton(
                ActionButtonData(
                    getString(R.string.invite_new_users),
                    callback = InviteMultiUserAction
                )
            )
        )
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(this@CompanyUserListActivity)
            // The qualified this is needed because, inside apply, a bare adapter would refer to
            // the RecyclerView's own property.
            adapter = this@CompanyUserListActivity.adapter
        }
        adapter.onItemClickListener = object : CompanyUserAdapter.OnItemClickListener {
            override fun onEditVectorClick(data: CompanyUserInfo) {
                // Opens the add-member route with member_mode 1 and the clicked user passed as the
                // parcelable "data".
                AppRouter.getInstance()
                    .build("/launcher/addmember")
                    .withInt("member_mode", 1)
                    .withParcelable("data",data)
                    .navigation()
            }

            override fun onInvitationStatusClick(data: CompanyUserInfo) {
                showInvitationStatusDialog(data)
            }
        }
        // Runs in lifecycleScope, which is cancelled when the activity is destroyed.
        viewModel.companyUserListState.launchAndCollect(this.lifecycleScope) {
            when (it) {
                is CompanyUserState.CompanyUserLoading -> {
                    // This branch closes the progress dialog opened by onCancelClick and shows the
                    // resend toast.
                    hideProgressDialog()
                    ToastHelper.createAndShowTextTopIcon(this,getString(R.string.resend_successfully))
                }
                is CompanyUserState.CompanyUserFetchSuccess -> {
                    adapter.update(it.data)
                    // Called again after every successful fetch, once the adapter holds the new
                    // rows.
                    setCollapsible(binding.rvList)
                }
                is CompanyUserState.CompanyUserError.FetchCompanyUserFailure -> {
                    // A failed fetch opened no progress dialog, so this branch only shows the
                    // error.
                    handleThrowable(it.e)
                }
                is CompanyUserState.CompanyUserError.InviteCompanyUserFailure -> {
                    // The resend path opened a progress dialog, so this failure must close it
                    // before showing the error.
                    hideProgressDialog()
                    handleThrowable(it.e)
                }
                else -> {}
            }
        }

    }

    private fun showInvitationStatusDialog(data: CompanyUserInfo) {
        // If the invitation status matches no branch, header and message stay empty, icon stays 0
        // and only OK is shown.
        var header = ""
        var message = ""
        val onlyButtonOk: Boolean
        var icon = 0
        when (data.invitationStatus) {
            "sent" -> {
                header = getString(R.string.invitation_sent)
                message = getString(R.string.invitation_sent_des)
                icon = R.drawable.binance_ic_dialog_status_send
                onlyButtonOk = false
            }
            "rejected" -> {
                header = getString(R.string.invitation_reject)
                message = getString(R.string.invitation_reject_des)
                icon = R.drawable.binance_ic_dialog_status_rejected
                onlyButtonOk = false
            }
            "expired" -> {
                header = getString(R.string.invitation_expired)
                message = getString(R.string.invitation_expired_des)
                icon = R.drawable.binance_ic_dialog_status_expired
                onlyButtonOk = false
            }
            "accepted" -> {
                // Accepted users get only OK; kycStatus picks the text, and a value outside these
                // cases keeps the empty defaults.
                onlyButtonOk = true
                when (data.kycStatus) {
                    "INITIAL","PROCESS" -> {
                        header = getString(R.string.un_verified)
                        message = getString(R.string.kyc_un_verified_des)
                        icon = R.drawable.binance_ic_dialog_kyc_in_progress
                    }
                    "REVIEW" -> {
                        header = getString(R.string.under_view)
                        message = getString(R.string.kyc_under_view_des)
                        icon = R.drawable.binance_ic_dialog_under_review
                    }
                    "REJECT" -> {
                        header = getString(R.string.failed)
                        message = getString(R.string.kyc_fail_des)
                        icon = R.drawable.binance_ic_dialog_verification_failed
                    }

                }

            }
            else -> onlyButtonOk = true
        }
        var dialog = OkDialog(this, message, icon, DialogSize.MEDIUM)
        dialog.setHeader(header)
        // OK takes the first slot; the second (cancel) slot acts as the resend button and runs
        // onCancelClick.
        dialog.setBtnTexts(getString(R.string.primary_button_OK), getString(R.string.resend_invitation))
        dialog.setButtonCorners(resources.getDimension(R.dimen.binance_buttonbg_corner))
        dialog.setButtonOrientation(Orientation.VERTICAL)
        dialog.setTextAlignment(TextAlignment.CENTER)
        // Passing true hides the resend button: "accepted" or an unknown status shows only OK,
        // while sent, rejected and expired show both buttons.
        dialog.hideCancelBtn(onlyButtonOk)
        dialog.setOnDismissListener {
        }
        dialog.setDialogBtnClickListener(object : OkDialog.ButtonClickListener {
            override fun onOkClick(v: View) {
                dialog.dismiss()
            }

            override fun onCancelClick(v: View) {
                // The progress dialog stays open until the state flow emits Loading or
                // InviteCompanyUserFailure.
                showProgressDialog()
                viewModel.resendInvitation(data.userId)
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so coming back from the add-member or invite screen reloads
        // the list.
        viewModel.fetchUserList()
    }

    override fun handleThrowable(throwable: Throwable) {
        // Network exceptions show their tip; any other throwable shows its message.
        if (throwable is RequestNetworkException) {
            showToast(throwable.tip)
        } else {
            showToast(throwable.message)
        }
    }

    override fun work(bundle: Bundle?) {
    }


}
