/*
 * Actions for a multi-user invite: start, success with an ArrayList of InviteUserInfo, or failure.
 */
package app.approval.state

import com.binance.custody.launcher.model.InviteUserInfo

sealed class InviteMultiUserAction {

    object Start : InviteMultiUserAction()

    data class InviteMultiUserSuccess(val data: ArrayList<InviteUserInfo>) : InviteMultiUserAction()

    sealed class Failure : InviteMultiUserAction() {

        data class InviteMultiUserFailure(val e: Throwable) : Failure()
    }
}
