/*
 * Closed set of billing screen states: five data-free markers, a loaded invoice, a file to share,
 * and five failure kinds that each carry their cause.
 */
package app.approval.state

import app.wallet.InvoiceBean
import java.io.File

sealed class BillingState {
    object BillingIdle: BillingState()

    object BillingLoading: BillingState()

    object BillingInitial: BillingState()

    object BillingReset: BillingState()

    object BillingCleared: BillingState()

    data class GetBillingDetailSuccess(val invoiceBean: InvoiceBean): BillingState()

    /**
     * Holds only the File reference; this state neither reads nor checks the file.
     */
    data class GetBillingShareFileSuccess(val file: File): BillingState()

    /**
     * Every failure passes its throwable up as e, so one handler can read the cause of any billing
     * error.
     */
    sealed class GetBillingFailure(val e: Throwable): BillingState() {
        data class GetBillingDetailFailed(val throwable: Throwable): GetBillingFailure(throwable)
        data class GetBillingShareLinkFailed(val throwable: Throwable): GetBillingFailure(throwable)
        data class GetFeeFailed(val throwable: Throwable): GetBillingFailure(throwable)
        data class PaymentFailed(val throwable: Throwable): GetBillingFailure(throwable)
        data class FetchPaymentWalletListFailed(val throwable: Throwable):
            GetBillingFailure(throwable)
    }
}
