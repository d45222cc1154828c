/*
 * Pays an invoice from a wallet with an optional memo through InvoiceApi.
 */
package domain.usecase

import api.response.ResponseWrapper
import billing.InvoiceApi
import domains.BlankResp
import io.reactivex.Observable

class InvoicePaymentUseCase(private val billingRepository: InvoiceApi) {
    operator fun invoke(
        invoiceId: String,
        walletId: String,
        memo: String = "",
    ): Observable<ResponseWrapper<BlankResp>> {
        // Arguments go as invoiceId, memo, walletId, an order that differs from invoke's parameter
        // list.
        return billingRepository.postInvoicePayment(invoiceId, memo, walletId)
    }
}
