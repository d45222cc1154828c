/*
 * Settle outcome: success as a singleton, or failure carrying its error.
 */
package app.state

sealed class SettleState {
    object SettleSuccess : SettleState()
    data class SettleFailure(val error: Throwable) : SettleState()
}
