/*
 * Fills the display fields of an ApprovalItem from the JSON content of an ApprovalBean, choosing
 * the payload class by the item's approval type. Each branch parses bean.content with one shared
 * Gson instance and writes content onto the item passed in, plus symbol, subStatus or an id for
 * some types. The same instance is returned, and types without a branch come back unchanged.
 */
package app.usecase

import approval.ApprovalBean
import app.approval.ApprovalContentApiKeyBean
import app.approval.ApprovalContentDappTxBean
import app.format.FormatUtils
import app.order.ApprovalBinanceTransferItem
import app.order.ApprovalContentApiKey
import app.order.ApprovalContentDappTx
import app.order.ApprovalItem
import app.status.ApprovalType
import app.status.appContext
import app.status2.appendIf
import com.binance.custody.launcher.bean.approval.ApproveTransactionApprovalPolicyBean
import com.veldetix.launcher.model.ApprovalAddWhiteListItem
import com.veldetix.launcher.model.ApprovalConvertItem
import com.veldetix.launcher.model.ApprovalMASItem
import com.veldetix.launcher.model.ApprovalWithdrawalItem
import com.google.gson.Gson

class ApprovalItemMapper {
    private val gson = Gson()

    operator fun invoke(bean: ApprovalBean, item: ApprovalItem): ApprovalItem {
        when (item.type) {
            ApprovalType.WITHDRAWAL -> {
                gson.fromJson(bean.content, ApprovalWithdrawalItem::class.java).let {
                    item.withdrawalId = it.id
                    item.symbol = it.symbol
                    item.subStatus = it.status
                    // Content is set only when an amount is present; it gets a leading minus sign
                    // and the amount's own scale, falling back to 8 decimals when amountScale is
                    // null.
                    it.amount?.let { amount ->
                        item.content =
                            "-${FormatUtils.formatD(amount, it.amountScale?.toInt() ?: 8)}"
                    }
                }
            }
            ApprovalType.ADD_WHITELIST -> {
                gson.fromJson(bean.content, ApprovalAddWhiteListItem::class.java).let {
                    item.symbol = it.symbol
                    // For whitelist additions the shown content is the address, not an amount.
                    item.content = it.address
                }
            }
            ApprovalType.MAS -> {
                gson.fromJson(bean.content, ApprovalMASItem::class.java).let {
                    // Shows the required/total signer counts before and after, e.g. 2 of 3 before
                    // and 3 of 5 after give "2/3 -> 3/5".
                    item.content =
                        "${it.before.required}/${it.before.total} -> ${it.after.required}/${it.after.total}"
                }
            }
            ApprovalType.CONVERT -> {
                gson.fromJson(bean.content, ApprovalConvertItem::class.java).let {
                    // Each amount is formatted with its own asset's scale.
                    item.content =
                        "${FormatUtils.format(it.fromAsset.amount, it.fromAsset.amountScale)} ${it.fromAsset.symbol} -> ${FormatUtils.format(
                            it.toAsset.amount,
                            it.toAsset.amountScale
                        )} ${it.toAsset.symbol}"
                }
            }
            // The raw bean goes through ApprovalContentApiKey.create before use; subStatus stores
            // the status enum name in lower case and content stores the key name.
            ApprovalType.API_KEY -> {
                gson.fromJson(bean.content, ApprovalContentApiKeyBean::class.java)
                    .let { apiKeyBean ->
                        ApprovalContentApiKey.create(apiKeyBean)
                            .let {
                                item.subStatus = it.status.name.lowercase()
                                item.content = it.apiKeyName
                            }
                    }
            }
            ApprovalType.DAPP_TX -> {
                gson.fromJson(bean.content, ApprovalContentDappTxBean::class.java)
                    .let { approvalContentDappTxBean ->
                        ApprovalContentDappTx.create(approvalContentDappTxBean)
                            .let {
                                // Here subStatus holds the status's numeric id as text, and the
                                // symbol, with a leading space, is appended only when it is not
                                // blank, so an empty symbol leaves just the formatted amount.
                                item.subStatus = it.status.id.toString()
                                item.content = FormatUtils.format(it.amount, it.coin.displayScale).appendIf(
                                    " ${it.coin.symbol}"
                                ) { it.coin.symbol.isNotBlank() }
                            }
                    }
            }
            ApprovalType.TAP -> {
                gson.fromJson(bean.content, ApproveTransactionApprovalPolicyBean::class.java)
                    .let {
                        // The old and new tap counts fill the format's arguments in that order.
                        item.content = String.format(
                            // string resource for the tap approval item content
                            appContext.getString(2131821656),
                            it.oldTapsCount,
                            it.newTapsCount
                        )
                    }
            }
            ApprovalType.EXCHANGE -> {
                gson.fromJson(bean.content, ApprovalBinanceTransferItem::class.java).let {
                    // Exchange transfers always use 8 decimals and a leading minus sign, and keep
                    // the transfer id as orderId.
                    item.content = "-${FormatUtils.formatD(it.amount, 8)}"
                    item.orderId = it.id
                }

            }
            else -> { //ignore
            }
        }
        return item
    }
}
