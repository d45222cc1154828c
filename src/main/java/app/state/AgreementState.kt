/*
 * Models agreement operations as one closed set of states, so an exhaustive when must handle both
 * plain states, every success payload and each per-operation error.
 */
package app.state

sealed class AgreementState{
    object Pending : AgreementState()
    object Agreed : AgreementState()
    data class GetTermsSuccess(
        val type: String,
        val idList: List<Int>,
        val termsURL: String,
        val privacyURl: String
    ) : AgreementState()

    data class GetApprovalCount(
        val count: Int
    ) : AgreementState()

    data class GetBillingCountSuccess(
        val count: Int
    ) : AgreementState()

    /**
     * Each subclass passes its throwable up as e, so callers can read the cause without matching
     * the failed operation.
     */
    sealed class ErrorState(val e: Throwable) : AgreementState(){
        data class SendUserAgreement(val throwable: Throwable) : ErrorState(throwable)
        data class GetTerms(val throwable: Throwable) : ErrorState(throwable)
        data class GetApprovalCount(val throwable: Throwable) : ErrorState(throwable)
        data class GetBillingCount(val throwable: Throwable) : ErrorState(throwable)
    }

}
