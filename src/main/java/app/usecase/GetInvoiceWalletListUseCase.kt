package app.usecase

import api.response.ResponseWrapper
import app.wallet.model.PaymentWalletBean
import billing.InvoiceApi
import fi.l_2

class GetInvoiceWalletListUseCase(private val billingRepository: InvoiceApi) {
    /**
     * Lists the wallets available to pay the given invoice.
     */
    operator fun invoke(invoiceIdId: String): l_2<ResponseWrapper<List<PaymentWalletBean>>> {
        return billingRepository.getInvoiceWalletList(invoiceIdId)
    }
}
