/*
 * Lists the invoices of one institution by forwarding its id to InvoiceApi.getInvoiceList
 * unchanged.
 */
package domain.usecase

import api.response.ResponseWrapper
import app.wallet.InvoiceListBean
import billing.InvoiceApi
import io.reactivex.Observable

class InvoiceListUseCase(
    private val billingRepository: InvoiceApi
) {
    operator fun invoke(
        institutionId: String,
    ): Observable<ResponseWrapper<InvoiceListBean>> {
        return billingRepository.getInvoiceList(institutionId)
    }
}
