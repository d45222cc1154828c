/*
 * Closed set of states for loading a transaction approval policy, so an exhaustive when must
 * handle every outcome.
 */
package app.wallet.state

import app.wallet.beans.TransactionApprovalPolicyResponse

sealed class TransactionApprovalState {

    object Idle : TransactionApprovalState()
    data class TransactionApprovalPolicySuccess(
        val data: TransactionApprovalPolicyResponse,
        val moreData: Boolean
    ) : TransactionApprovalState()

    object Empty:TransactionApprovalState()
    /**
     * The shared e property lets callers read the cause of any Failure without matching its
     * subtype.
     */
    sealed class Failure(val e: Throwable) : TransactionApprovalState(){
        data class TransactionApprovalPolicyFailed(val throwable: Throwable) : Failure(throwable)
    }
}
