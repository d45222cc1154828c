package app.approval.state

import app.wallet.InvoiceBean
import java.io.File

/**
 * Sealed, so exhaustive when branches must list all five objects, both successes and every
 * failure.
 */
sealed class BillingState {
    object BillingIdle: BillingState()

    object BillingLoading: BillingState()

    object BillingInitial: BillingState()

    object BillingReset: BillingState()

    object BillingCleared: BillingState()

    data class GetBillingDetailSuccess(val invoiceBean: InvoiceBean): BillingState()

    /**
     * Carries the produced File itself.
     */
    data class GetBillingShareFileSuccess(val file: File): BillingState()

    /**
     * Every failure passes its throwable up as e; the subclass name alone records which billing
     * call failed.
     */
    sealed class GetBillingFailure(val e: Throwable): BillingState() {
        data class GetBillingDetail(val throwable: Throwable): GetBillingFailure(throwable)
        data class GetBillingShareLinkURL(val throwable: Throwable): GetBillingFailure(throwable)
        data class GetFee(val throwable: Throwable): GetBillingFailure(throwable)
        data class Payment(val throwable: Throwable): GetBillingFailure(throwable)
        data class FetchPaymentWalletList(val throwable: Throwable):
            GetBillingFailure(throwable)
    }
}
