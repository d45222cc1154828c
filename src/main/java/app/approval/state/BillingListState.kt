/*
 * Closed set of billing list states: idle, a loaded invoice list, or a failure with its cause.
 */
package app.approval.state

import app.wallet.InvoiceListBean

sealed class BillingListState {
    object BillingListIdle: BillingListState()

    data class GetBillingListSuccess(val invoiceListBean: InvoiceListBean):
        BillingListState()

    /**
     * The single failure exposes its throwable as e through this parent.
     */
    sealed class GetBillingListFailure(val e: Throwable): BillingListState() {
        data class GetBillingListFailed(val throwable: Throwable):
            GetBillingListFailure(
                throwable
            )

    }
}
