/*
 * Forwards the invoiceIdId argument to the invoice API's wallet list request without checks and
 * returns the service's Observable unchanged.
 */
package app.usecase

import api.response.ResponseWrapper
import app.wallet.model.PaymentWalletBean
import billing.InvoiceApi
import io.reactivex.Observable

class GetInvoiceWalletListUseCase(private val billingRepository: InvoiceApi) {
    operator fun invoke(invoiceIdId: String): Observable<ResponseWrapper<List<PaymentWalletBean>>> {
        return billingRepository.getInvoiceWalletList(invoiceIdId)
    }
}
