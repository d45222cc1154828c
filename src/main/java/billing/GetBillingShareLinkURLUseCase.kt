package billing

import api.response.ResponseWrapper
import app.wallet.InvoiceURL
import io.reactivex.Observable

/** Where the invoice's file can be downloaded, to share it. */
class GetBillingShareLinkURLUseCase(private val billingRepository: InvoiceApi) {
    operator fun invoke(invoiceId: String): Observable<ResponseWrapper<InvoiceURL>> =
        billingRepository.getInvoiceDownLoadUrl(invoiceId)
}
