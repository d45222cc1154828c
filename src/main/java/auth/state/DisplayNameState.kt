/*
 * Sealed states for the display-name flow: idle, started, or a failure that carries its Throwable.
 */
package auth.state

sealed class DisplayNameState {
    object DisplayNameIdleState : DisplayNameState()

    sealed class DisplayNameFailureState(val e: Throwable) : DisplayNameState() {
        data class SetDisplayNameFailure(val throwable: Throwable) : DisplayNameFailureState(throwable)
    }

    object DisplayNameStartState : DisplayNameState()
}
