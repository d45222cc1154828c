/*
 * Holds one approval entry, built from an ApprovalBean by mapping its raw type and status to
 * enums.
 */
package app.order

import approval.ApprovalBean
import app.status.ApprovalType
import com.veldetix.base.ext.ApprovalStatus

data class ApprovalItem(
        val id: String,
        val type: ApprovalType,
        val status: ApprovalStatus,
        val initiatorName: String,
        val initiateTime: Long,
        var content: String? = null,
        var symbol: String? = null,
        var withdrawalId: String? = null,
        var subStatus: String? = null,
        var orderId: String? = null
) {
    companion object {
        /**
         * Fills only the five required fields, using the initiator's display name; the optional
         * fields stay null.
         */
        fun create(bean: ApprovalBean): ApprovalItem = ApprovalItem(
                bean.id, ApprovalType.from(bean.type), ApprovalStatus.from(bean.status), bean.initiator.displayName, bean.initiateTime
        )
    }
}
