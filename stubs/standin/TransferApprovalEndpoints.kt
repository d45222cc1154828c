// Stand-in for the custody server's status endpoints of the requests that move coins out of a
// wallet (wallet/api/v1/wallet/withdrawal/status and transfer/status/{orderId}): a withdrawal is
// read from StandInState's transfers and withdrawals, a transfer to the exchange account from its
// approval, each with the approval's people as the viewer sees them.
package standin

import java.math.BigDecimal
import java.math.RoundingMode
import standin.StandInServer.ApiError
import standin.StandInServer.Call

object TransferApprovalEndpoints {

    private const val WALLET = "ltu/capi/custody/wallet/api/v1/wallet/"

    /** The withdrawal status codes the app reads: approving, then each way a request ends. */
    private val WITHDRAWAL_CODES = mapOf("processing" to 10, "expired" to 11, "rejected" to 12, "cancelled" to 14)

    /** The same for a transfer to the exchange account. */
    private val EXCHANGE_CODES = mapOf("processing" to 1, "expired" to 2, "rejected" to 3, "cancelled" to 4, "approved" to 10)

    fun register(server: StandInServer) {
        val state = server.state
        server.route(WALLET + "withdrawal/status") { call ->
            val user = state.signedIn(call)
            val withdrawal = state.withdrawals.firstOrNull { it.withdrawId == call.require("withdrawalId") }
                ?: throw ApiError("400003", "No such withdrawal")
            val transfer = state.transfers.single { it.withdrawId == withdrawal.withdrawId }
            val approval = approvalOf(state, user, withdrawal.approvalId)
            val wallet = state.wallets.single { it.walletId == transfer.walletId }
            val coin = StandInState.COINS.getValue(transfer.symbol)
            val initiator = state.users.single { it.userId == withdrawal.initiatorId }
            val code = if (transfer.status == "COMPLETED") 42 else WITHDRAWAL_CODES.getValue(approval.status)
            mapOf(
                "amount" to transfer.amount, "scale" to 8, "asset" to transfer.symbol, "symbol" to transfer.symbol, "iconUrl" to "",
                "protocol" to null, "network" to coin.network, "networkFullName" to coin.fullName,
                // The fee is paid in the network's own coin, as the send screen's fee quote names it.
                "fee" to withdrawal.fee, "feeAmount" to withdrawal.fee, "feeSymbol" to coin.network, "feeScale" to 8,
                "feeFiatAmount" to usd(state, coin.network, withdrawal.fee),
                "fiatCurrency" to "USD", "fiatAmount" to usd(state, transfer.symbol, transfer.amount), "fiatScale" to 2,
                "fromAddress" to "", "toAddress" to withdrawal.toAddress, "toAddressLabel" to withdrawal.toAddressLabel,
                "memo" to "", "reason" to "", "txId" to null, "requestTime" to transfer.ts, "status" to approval.status,
                "fromWallet" to walletJson(wallet),
                "toWallet" to withdrawal.toWalletId?.let { id -> walletJson(state.wallets.single { it.walletId == id }) },
                "statusDesc" to mapOf("code" to code, "displayName" to approval.status, "desc" to approval.status),
                "approvalId" to approval.approvalId, "approvalNum" to approval.approvers.size,
                "approverNum" to approval.approvers.count { it.status != "pending" },
                "approvers" to approval.approvers.map { decision ->
                    val person = state.users.single { it.userId == decision.userId }
                    mapOf(
                        "userId" to person.userId, "userName" to person.displayName, "email" to person.email,
                        "status" to decision.status, "time" to (decision.time ?: 0L), "me" to (person.userId == user.userId),
                        "hasApproved" to (decision.status == "approved")
                    )
                },
                "initiatorId" to initiator.userId, "initiatorDisplayName" to initiator.displayName, "initiatorEmail" to initiator.email
            )
        }
        server.routePrefix(WALLET + "transfer/status/") { call ->
            val user = state.signedIn(call)
            val orderId = call.path.substringAfterLast('/')
            val approval = state.approvalsOf(user).firstOrNull { it.type == "exchange" && it.content["id"] == orderId }
                ?: throw ApiError("400004", "No such transfer")
            val wallet = state.wallets.single { it.walletId == approval.content["walletId"] }
            val symbol = approval.content["symbol"] as String
            val amount = approval.content["amount"] as String
            val initiator = state.users.single { it.userId == approval.initiatorId }
            mapOf(
                "id" to orderId, "orderViewId" to orderId, "approvalId" to approval.approvalId, "status" to approval.status,
                // As for a withdrawal: approverNum of approvalNum have decided, as the timeline says.
                "approvalNum" to approval.approvers.size, "masRequired" to approval.required,
                "approverNum" to approval.approvers.count { it.status != "pending" }, "requestTime" to approval.createdAt,
                "amount" to amount, "scale" to 8, "asset" to symbol, "symbol" to symbol, "iconUrl" to "",
                "fiatSymbol" to "$", "fiatCurrency" to "USD", "fiatAmount" to usd(state, symbol, amount), "fiatScale" to 2,
                "exchangeEmail" to initiator.email, "walletId" to wallet.walletId,
                "approvers" to approval.approvers.map { decision ->
                    val person = state.users.single { it.userId == decision.userId }
                    mapOf(
                        "userId" to person.userId, "displayName" to person.displayName, "email" to person.email,
                        "isMe" to (person.userId == user.userId), "status" to decision.status, "time" to decision.time, "role" to decision.role
                    )
                },
                "initiatorId" to initiator.userId, "initiatorDisplayName" to initiator.displayName, "initiatorEmail" to initiator.email,
                "dbModifyTime" to approval.actionTime.toString(),
                "fromWallet" to walletJson(wallet),
                "exchangeStatusDesc" to mapOf("code" to EXCHANGE_CODES.getValue(approval.status), "displayName" to approval.status, "desc" to approval.status),
                "source" to mapOf("value" to 1, "name" to "app")
            )
        }
    }

    private fun approvalOf(state: StandInState, user: StandInState.User, approvalId: String): StandInState.Approval =
        state.approvalsOf(user).firstOrNull { it.approvalId == approvalId } ?: throw ApiError("400003", "No such withdrawal")

    private fun walletJson(wallet: StandInState.Wallet) = mapOf("id" to wallet.walletId.toLong(), "walletName" to wallet.walletName,
        "institutionId" to wallet.institutionId.toLong(), "type" to if (wallet.shared) 20 else 10)

    private fun usd(state: StandInState, symbol: String, amount: String): String =
        (BigDecimal(amount) * state.usdPrice(symbol)).setScale(2, RoundingMode.DOWN).toPlainString()
}
