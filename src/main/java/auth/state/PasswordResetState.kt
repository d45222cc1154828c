/*
 * Sealed password-reset states. The failure base holds no Throwable, so the cause is read only by
 * matching ResetPassword.
 */
package auth.state

sealed class PasswordResetState {
    object PasswordResetIdleState : PasswordResetState()

    object PasswordResetStartState : PasswordResetState()

    sealed class PasswordResetFailureState : PasswordResetState() {
        data class ResetPassword(val e: Throwable) : PasswordResetFailureState()
    }
}
