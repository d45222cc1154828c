// Stand-in for the custody server's billing endpoints (billing/api/v1/invoice): a company's
// invoices, its billing status, one invoice with its PDF, the wallets that can pay it, and the
// payment, which takes the amount out of the chosen wallet and marks the invoice paid. All of it
// reads and changes StandInState.invoices.
package standin

import java.math.BigDecimal
import standin.StandInServer.ApiError
import standin.StandInServer.Call

object BillingEndpoints {

    private const val INVOICE = "ltu/capi/custody/billing/api/v1/invoice/"

    /** Where the custodian receives fees, by network. */
    private val FEE_ADDRESSES = mapOf("ETH" to "0x8Fe3b5C4a1D2e7F0b9A6c3D2E1f0A9b8C7d6E5f4", "BTC" to "bc1qcustodianfees4x8k2m9w0d3h5p7s6v1t")

    fun register(server: StandInServer) {
        val state = server.state
        server.route(INVOICE + "list") { call ->
            val user = state.signedIn(call)
            val institutionId = call.require("institutionId")
            state.roleIn(user, institutionId)
            val all = state.invoices.filter { it.institutionId == institutionId }.sortedByDescending { it.issueDate }
            mapOf("cursor" to "", "data" to all.map { invoice(it) }, "hasMore" to false, "total" to all.size)
        }
        server.route(INVOICE + "globalStatus") { call ->
            val user = state.signedIn(call)
            val institutionId = call.require("institutionId")
            state.roleIn(user, institutionId)
            val unpaid = state.unpaidInvoices(institutionId)
            val status = when {
                unpaid.any { it.status == "overdue" } -> "overdue"
                unpaid.isNotEmpty() -> "waiting_payment"
                else -> "paid"
            }
            mapOf("status" to status, "unpaidNum" to unpaid.size)
        }
        server.route(INVOICE + "detail") { call -> invoice(invoiceOf(state, call).first) }
        server.route(INVOICE + "downloadUrl") { call ->
            val (invoice, _) = invoiceOf(state, call)
            mapOf("url" to "https://${server.host}/invoice-files/${invoice.invoiceNumber}.pdf")
        }
        // The invoice's PDF, as the download link hands it out.
        server.routePrefix("invoice-files/") { call ->
            val number = call.path.removePrefix("invoice-files/").removeSuffix(".pdf")
            val invoice = state.invoices.firstOrNull { it.invoiceNumber == number } ?: throw ApiError("404", "No such file", 404)
            StandInServer.Raw(pdf(invoice))
        }
        server.route(INVOICE + "wallet/list") { call ->
            val (invoice, _) = invoiceOf(state, call)
            state.wallets.filter { it.institutionId == invoice.institutionId }.map { wallet ->
                val balance = BigDecimal(wallet.balances[invoice.symbol] ?: "0") - state.frozen(wallet.walletId, invoice.symbol)
                mapOf(
                    "id" to wallet.walletId, "name" to wallet.walletName, "assetAmount" to balance.toPlainString(),
                    "assetAmountScale" to 2, "assetName" to invoice.symbol, "available" to (balance >= BigDecimal(invoice.amount))
                )
            }
        }
        server.route(INVOICE + "payment") { call ->
            val (invoice, role) = invoiceOf(state, call)
            if (role !in setOf("creator", "admin")) throw ApiError("600003", "Your role can't pay the company's invoices")
            if (invoice.status !in setOf("waiting_payment", "overdue")) throw ApiError("600002", "This invoice is not waiting for payment")
            val wallet = state.wallets.firstOrNull { it.walletId == call.require("walletId") && it.institutionId == invoice.institutionId }
                ?: throw ApiError("400001", "No such wallet")
            val balance = BigDecimal(wallet.balances[invoice.symbol] ?: "0")
            if (balance - state.frozen(wallet.walletId, invoice.symbol) < BigDecimal(invoice.amount)) {
                throw ApiError("600004", "The wallet's balance is not enough")
            }
            wallet.balances[invoice.symbol] = (balance - BigDecimal(invoice.amount)).toPlainString()
            invoice.status = "paid"
            invoice.paidFromWalletId = wallet.walletId
            emptyMap<String, Any>()
        }
    }

    /**
     * The invoice named by invoiceId, of a company the caller works in, with the caller's role
     * there. The list opens the detail screen with the invoice's number, which then asks by it,
     * so a number names its invoice too.
     */
    private fun invoiceOf(state: StandInState, call: Call): Pair<StandInState.Invoice, String> {
        val user = state.signedIn(call)
        val id = call.require("invoiceId")
        val invoice = state.invoices.firstOrNull { it.invoiceId == id || it.invoiceNumber == id }
            ?: throw ApiError("600001", "No such invoice")
        return invoice to state.roleIn(user, invoice.institutionId)
    }

    private fun invoice(invoice: StandInState.Invoice): Map<String, Any?> {
        val coin = StandInState.COINS.getValue(invoice.symbol)
        return mapOf(
            "id" to invoice.invoiceId, "invoiceNumber" to invoice.invoiceNumber, "issueDate" to invoice.issueDate,
            "paymentDueDate" to invoice.dueDate, "status" to invoice.status,
            "cryptoFee" to mapOf(
                "amount" to invoice.amount, "amountScale" to 2, "asset" to invoice.symbol, "symbol" to invoice.symbol,
                "fullName" to coin.fullName, "id" to 1, "isNative" to (invoice.symbol == coin.network), "network" to coin.network,
                "networkFullName" to coin.network, "protocol" to coin.network, "type" to "crypto"
            ),
            "paymentInstruction" to mapOf(
                "type" to "crypto",
                "receiveWalletAddress" to mapOf(
                    "address" to FEE_ADDRESSES.getValue(coin.network), "addressQrCodeImgSrc" to "", "iconUrl" to "",
                    "networkFullName" to coin.network, "protocol" to coin.network, "symbol" to invoice.symbol
                )
            )
        )
    }

    /** A one-page PDF that states the invoice. */
    private fun pdf(invoice: StandInState.Invoice): String {
        val text = "Invoice ${invoice.invoiceNumber}: ${invoice.amount} ${invoice.symbol}, ${invoice.status}"
        val stream = "BT /F1 12 Tf 72 720 Td (${text}) Tj ET"
        return "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n" +
            "2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n" +
            "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >> endobj\n" +
            "4 0 obj << /Length ${stream.length} >> stream\n$stream\nendstream endobj\n" +
            "5 0 obj << /Type /Font /Subtype /Type1 /BaseFont /Helvetica >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n"
    }
}
