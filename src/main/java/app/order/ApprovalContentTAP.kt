/*
 * Wraps the new and old transaction approval policy counts from a bean into approval detail
 * content.
 */
package app.order

import com.binance.custody.launcher.bean.approval.ApproveTransactionApprovalPolicyBean
import com.binance.custody.launcher.model.ApprovalDetailModel

data class ApprovalContentTAP(
    val newTapsCount: Int,
    val oldTapsCount: Int,
) : ApprovalDetailModel.ApprovalContent() {

    companion object Factory {

        fun create(bean: ApproveTransactionApprovalPolicyBean): ApprovalContentTAP {
            // Both counts pass through unchanged, with no range check.
            return ApprovalContentTAP(
                bean.newTapsCount,
                bean.oldTapsCount,
            )
        }
    }
}
