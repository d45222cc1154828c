/*
 * Forwards an institution id to the invoice API's global status request and returns its Observable
 * with no mapping or error handling.
 */
package app.usecase

import api.response.ResponseWrapper
import app.bean2.StatusBean
import billing.InvoiceApi
import io.reactivex.Observable

class GetInvoiceGlobalStatusUseCase(private val billingRepository: InvoiceApi) {
    operator fun invoke(institutionId: String): Observable<ResponseWrapper<StatusBean>> {
        return billingRepository.getInvoiceGlobalStatus(institutionId)
    }
}
