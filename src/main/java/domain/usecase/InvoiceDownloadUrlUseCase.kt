/*
 * Gets a download URL for one invoice from InvoiceApi.getInvoiceDownLoadUrl, returning its
 * Observable as is.
 */
package domain.usecase

import api.response.ResponseWrapper
import app.wallet.InvoiceURL
import billing.InvoiceApi
import io.reactivex.Observable

class InvoiceDownloadUrlUseCase(private val billingRepository: InvoiceApi) {

    operator fun invoke(invoice: String): Observable<ResponseWrapper<InvoiceURL>> {
        return billingRepository.getInvoiceDownLoadUrl(invoice)
    }
}
