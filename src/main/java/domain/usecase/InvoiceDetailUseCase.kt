/*
 * Fetches details of one invoice by passing its identifier to InvoiceApi.getInvoiceDetailInfo and
 * returning that Observable.
 */
package domain.usecase

import api.response.ResponseWrapper
import app.wallet.InvoiceBean
import billing.InvoiceApi
import io.reactivex.Observable

class InvoiceDetailUseCase(private val billingRepository: InvoiceApi) {

    operator fun invoke(invoice: String): Observable<ResponseWrapper<InvoiceBean>> {
        return billingRepository.getInvoiceDetailInfo(invoice)
    }
}
