/*
 * Lets the user build a list of people to invite and then send all of them in one request. Each
 * entry comes back from the add-member screen through onActivityResult and is appended to the
 * adapter's list. Deleting rows and adding rows both re-check whether Confirm may be enabled.
 * Confirm first runs a two-factor check, and only its success callback passes the codes and the
 * list to the view model. The view model's state flow then either opens the result screen with the
 * returned data or shows a toast with the error.
 */
package com.binance.custody.launcher.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.InviteMemberAdapter
import app.callback.ResultCallback
import app.approval.state.InviteMultiUserAction
import app.hilt.InviteMultiUserActivityBase
import twofa.TwofaApiService
import app.ui.binding.RecyclerBinding
import app.ui.button.ActionButtonData
import app.ui.button.DialogButtons
import app.ui.collapse.CollapseScaffoldController
import app.ui.collapse.CollapsibleToolbar
import app.util.launchAndCollect
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.launcher.R
import com.binance.custody.launcher.model.InviteUserInfo
import com.veldetix.base.widget.actionButton.ActionButtonView
import com.veldetix.launcher.viewmodel.InviteMultiUserViewModel
import javax.inject.Inject

@Route(path = "/launcher/invitemultiuser")
class InviteMultiUserActivity : InviteMultiUserActivityBase(), CollapsibleToolbar by CollapseScaffoldController() {
    override var layoutResId = R.layout.recycler_view

    private lateinit var binding: RecyclerBinding

    /**
     * Injected service that runs the two-factor check before any invite request is sent.
     */
    @Inject
    lateinit var twofaApiService: TwofaApiService

    override fun createViewDelegate(): View {
        binding = RecyclerBinding.inflate(layoutInflater)
        // The inflated list layout is wrapped in the collapsible scaffold, and the scaffold's root
        // becomes the screen's content view.
        return getCollapseScaffold(binding).root
    }

    override fun work(savedInstanceState: Bundle?) {
    }

    /**
     * Created lazily, so the button is only built on first use in setUpViews, when the activity
     * can serve as its context.
     */
    private val actionButtonLazy = lazy {
        ActionButtonView(this)
    }
    private val actionButton
        get() = actionButtonLazy.value

    private val itemAdapter = InviteMemberAdapter()
    private val viewModelLazy = viewModels<InviteMultiUserViewModel>()
    /**
     * Delegates to the viewModels() lazy above, so the view model is scoped to this activity.
     */
    internal val viewModel by viewModelLazy

    // Result of the add-member screen, which is opened with request code 0
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode == RESULT_OK) {
            val email = data?.getStringExtra("email")
            val role = data?.getStringExtra("role")
            val orderLimit = data?.getStringExtra("limit_order")
            val dayLimit = data?.getStringExtra("limit_day")
            val walletIds = data?.extras?.getStringArrayList("wallet_ids")
            // Entries without an email or role are silently dropped; the limits and wallet ids may
            // still be null.
            if (email != null && role != null) {
                itemAdapter.itemDataList.add(InviteUserInfo(email = email, role = role, tradableSharedWalletId = walletIds, limitPerOrder = orderLimit, limitPerDay = dayLimit))
                // When the list has just gone from empty to one entry, position 0 is refreshed as
                // a change; later entries are reported as insertions at the new last index, e.g. a
                // third entry at index 2.
                if (itemAdapter.itemDataList.size == 1) {
                    itemAdapter.notifyItemChanged(0)
                } else {
                    itemAdapter.notifyItemInserted(itemAdapter.itemDataList.lastIndex)
                }
                // Re-applies the collapsing toolbar behaviour to the list now that its length has
                // changed.
                setCollapsible(binding.rvList)
                checkConfirmEnable()
            }
        }
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        setTitle(getString(R.string.invite_new_users))
        setOnBackButtonClickListener { onBackPressed() }
        setFooter(actionButton)
        // Confirm starts disabled and is only enabled by checkConfirmEnable once at least one
        // entry exists.
        actionButton.setup(DialogButtons.SingleButton(ActionButtonData(
            text = getString(R.string.confirm),
            isEnabled = false
        ) {
            // Runs after the two-factor check: a success submits the codes together with the list
            // as it stands at that moment, and an error only shows a toast when a message is
            // present.
            val bingo = object : ResultCallback {
                override fun onCallbackCode(twofaParams: Map<String, String>) {
                    viewModel.inviteUsers(twofaParams, itemAdapter.itemDataList)
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    if (errorMessage.isNotEmpty()) {
                        toast.ToastHelper.createAndShowText(this@InviteMultiUserActivity, errorMessage)
                    }
                }
            }
            // Uses the scene "INVITE_NEW_MEMBERS"; no request is made here unless the service
            // calls back with codes.
            twofaApiService.checkTwofaBySence(this, "INVITE_NEW_MEMBERS", bingo)
        }))
        itemAdapter.onClickListener = object : InviteMemberAdapter.InviteMemberListener {
            override fun deleteInviteMember(data: InviteUserInfo) {
                deleteItem(data)
            }

            override fun onAddMemberClick() {
                // Request code 0 must match the check in onActivityResult, or the returned member
                // would be ignored.
                ARouter.getInstance().build("/launcher/addmember")
                    .withInt("member_mode", 0)
                    .navigation(this@InviteMultiUserActivity, 0)
            }

        }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = itemAdapter

        // Collects the invite state while the lifecycle scope is alive; action types other than
        // the two handled here are ignored.
        viewModel.inviteMultiUserState.launchAndCollect(lifecycleScope) { action ->
            when (action) {
                is InviteMultiUserAction.InviteMultiUserSuccess -> {
                    // The result list is passed under the key "data", which the result screen
                    // reads into userList.
                    ARouter.getInstance().build("/launcher/invitemultiuserresult")
                        .withParcelableArrayList("data", action.data)
                        .navigation()
                    // Finishing means that pressing Back on the result screen does not return to
                    // this form.
                    finish()
                }
                is InviteMultiUserAction.Failure.InviteMultiUserFailure -> {
                    showToast(action.e.message)
                }
                else -> {}
            }
        }

    }

    /**
     * Called after every add and delete, so Confirm is enabled exactly when the list is non-empty.
     */
    private fun checkConfirmEnable() {
        actionButton.setPositiveButtonEnable(itemAdapter.itemDataList.isNotEmpty())
    }

    private fun deleteItem(data: InviteUserInfo) {
        // indexOf compares by equals, so when two entries are equal the first one is removed. A
        // missing item gives -1 and leaves the list unchanged, but the button state is still
        // re-checked.
        val index = itemAdapter.itemDataList.indexOf(data)
        if (index >= 0) {
            itemAdapter.itemDataList.removeAt(index)
            itemAdapter.notifyItemRemoved(index)
        }
        checkConfirmEnable()
    }

}
