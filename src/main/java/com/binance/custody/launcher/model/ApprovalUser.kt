/*
 * Builds one approver model from two different bean shapes, so both can be shown through a single
 * type. Each factory parses the raw status once and derives hasApproved from it.
 */
package com.binance.custody.launcher.model

import androidx.annotation.Keep
import app.wallet.beans.WithdrawalStatusApprover
import approval.ApprovalUserBean
import com.veldetix.base.ext.ApprovalUserStatus

@Keep
data class ApprovalUser(
    val userId: String,
    val displayName: String,
    val email: String,
    val isMe: Boolean,
    val status: ApprovalUserStatus,
    val time: Long?,
    val role: String?,
    val hasApproved: Boolean                     // 是否已经审批
) {

    companion object {

        /**
         * hasApproved is true only when the parsed status is APPROVED; any other status gives
         * false.
         */
        fun create(bean: ApprovalUserBean): ApprovalUser {
            val status = ApprovalUserStatus.from(bean.status)
            return ApprovalUser(
                bean.userId,
                bean.displayName,
                bean.email,
                bean.isMe,
                status,
                bean.time,
                bean.role,
                status == ApprovalUserStatus.APPROVED
            )
        }

        /**
         * This bean carries no role, so role is null; userName maps to displayName and me maps to
         * isMe.
         */
        fun create(bean: WithdrawalStatusApprover): ApprovalUser {
            val status = ApprovalUserStatus.from(bean.status)
            return ApprovalUser(
                bean.userId,
                bean.userName,
                bean.email,
                bean.me,
                status,
                bean.time,
                null,
                status == ApprovalUserStatus.APPROVED
            )
        }

    }
}
