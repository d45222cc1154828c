/*
 * Three payload-free outcomes of a simple action: confirm, retry or cancel.
 */
package app.state

sealed class SimpleActionState {
    object ConfirmState : SimpleActionState()
    object RetryState : SimpleActionState()
    object CancelState : SimpleActionState()
}
