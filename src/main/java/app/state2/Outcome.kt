/*
 * Four singleton outcomes that inherit class-name toString and hashCode from SealedState.
 */
package app.state2

sealed class Outcome : SealedState() {
    object Idle : Outcome()
    object Running : Outcome()
    object Done : Outcome()
    object Failed : Outcome()
}
