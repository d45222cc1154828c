/*
 * Unbinding either succeeds with no data or fails carrying its cause.
 */
package app.state

sealed class UnbindState {
    object Unbound : UnbindState()
    data class UnbindFailed(val throwable: Throwable) : UnbindState()
}
