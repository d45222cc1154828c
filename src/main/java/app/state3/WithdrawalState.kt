/*
 * States for a withdrawal approval flow; its single failure type exposes its cause through
 * Failure.e.
 */
package app.state3

sealed class WithdrawalState  {

    object Idle : WithdrawalState()


    object Empty: WithdrawalState()

    sealed class Failure(val e: Throwable) : WithdrawalState() {
        data class WithdrawalApprove(val throwable: Throwable) :
            Failure(throwable)

    }

    object Loading : WithdrawalState()

}
