package billing

import api.response.ResponseWrapper
import app.wallet.InvoiceBean
import io.reactivex.Observable

/** One invoice, as the billing detail screen shows it. */
class GetBillingDetailInfoUseCase(private val billingRepository: InvoiceApi) {
    operator fun invoke(invoiceId: String): Observable<ResponseWrapper<InvoiceBean>> =
        billingRepository.getInvoiceDetailInfo(invoiceId)
}
