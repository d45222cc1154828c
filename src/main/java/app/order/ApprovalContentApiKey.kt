/*
 * Converts an API-key approval bean, whose fields may be null, into approval detail content. Only
 * the id is required; every other field either gets a default or passes through.
 */
package app.order

import app.approval.ApprovalContentApiKeyBean
import app.status.ApprovalStatus2
import com.binance.custody.launcher.model.ApprovalDetailModel
import com.veldetix.base.model.BaseWallet
import permission.PermissionConfig

data class ApprovalContentApiKey(
    val id: String,
    val apiKeyName: String,
    val masRequired: Boolean,
    val wallets: List<BaseWallet>,
    val trustedIPs: List<String>,
    val apiKey: String,
    val status: ApprovalStatus2,
    val validStartTime: Long,
    val validEndTime: Long,
    val permissionConfig: PermissionConfig?,
) : ApprovalDetailModel.ApprovalContent() {

    companion object Factory {

        /**
         * Throws IllegalArgumentException when id is null. Other nulls become an empty string,
         * false, an empty list or 0L, and permissionConfig stays nullable. The status is mapped by
         * ApprovalStatus2.from, and each wallet bean goes through BaseWallet.create.
         */
        fun create(bean: ApprovalContentApiKeyBean): ApprovalContentApiKey {
            return ApprovalContentApiKey(
                requireNotNull(bean.id) { "id not found." },
                bean.apiKeyName ?: "",
                bean.masRequired ?: false,
                bean.wallets?.map { BaseWallet.create(it) } ?: emptyList(),
                bean.trustedIPs ?: emptyList(),
                bean.apiKey ?: "",
                ApprovalStatus2.from(bean.status),
                bean.validStartTime ?: 0L,
                bean.validEndTime ?: 0L,
                bean.permissionConfig
            )
        }
    }
}
