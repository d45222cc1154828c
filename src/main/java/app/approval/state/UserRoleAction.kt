/*
 * Actions for user-role handling: refresh, dismiss and reset markers, plus delete-user and
 * edit-role failures that expose their cause as e.
 */
package app.approval.state

sealed class UserRoleAction {

    object Refresh : UserRoleAction()

    object Dismiss : UserRoleAction()

    object Reset : UserRoleAction()

    sealed class ActionError(val e: Throwable) : UserRoleAction() {

        data class DeleteUser(val throwable: Throwable) : ActionError(throwable)

        data class EditUserRole(val throwable: Throwable) : ActionError(throwable)
    }
}
