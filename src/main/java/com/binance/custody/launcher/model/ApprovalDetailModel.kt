/*
 * Turns a raw approval detail bean into an immutable model. Null lists and flags are filled with
 * defaults, and the type string plus JSON content becomes a typed content object. create is the
 * entry point: it maps users through ApprovalUser.create and status through ApprovalStatus.from,
 * and passes the content to parseContent. Callers read the content back with getApprovalContent.
 */
package com.binance.custody.launcher.model

import androidx.annotation.Keep
import app.approval.ApprovalContentApiKeyBean
import app.approval.ApprovalContentDappTxBean
import app.order.ApprovalContentApiKey
import app.order.ApprovalContentDappTx
import app.order.ApprovalContentTAP as ApprovalContentTap
import app.status.ApprovalType
import approval.ApprovalDetailBean
import com.binance.custody.launcher.bean.approval.ApproveTransactionApprovalPolicyBean
import com.veldetix.base.ext.ApprovalStatus
import com.veldetix.launcher.model.ApprovalContentWhitelist
import com.google.gson.Gson

@Keep
data class ApprovalDetailModel(
    val id: String,
    val initiator: ApprovalUser?,               // 审批单发起人
    val approvers: List<ApprovalUser>,          // 参与人
    val isInitiator: Boolean,                   // 是否为发起人
    val masRequired: Int,                       // [MAS] 审批单需要通过的最小审批人数
    val masTotal: Int,                          // [MAS] 参与人数
    val approvedNum: Int,                       // 参与人中通过的人数
    val rejectedNum: Int,                       // 参与人中拒绝的人数
    val status: ApprovalStatus,                 // 审批单状态
    val content: ApprovalContent,
    val initiateTime: Long,                     // 审批单发起时间
    val actionTime: Long                        // 最后一次操作时间
) {

    /**
     * A type that parseContent does not list yields a bare instance of this class, so callers
     * cannot assume any subclass.
     */
    open class ApprovalContent // 由于审批单类型不同，转换成多个子类

    companion object {

        /**
         * A new Gson is built on each call. WITHDRAWAL and CONVERT both decode into the same
         * convert class. API_KEY, DAPP_TX and TAP are first decoded into beans and then wrapped by
         * their create factories.
         */
        private fun parseContent(type: String, contentJson: String): ApprovalContent {
            val gson = Gson()

            return when (ApprovalType.from(type)) {
                ApprovalType.ADD_WHITELIST -> gson.fromJson(contentJson, ApprovalContentWhitelist::class.java)
                ApprovalType.WITHDRAWAL -> gson.fromJson(contentJson, com.veldetix.launcher.model.ApprovalContentConvert::class.java)
                ApprovalType.MAS -> gson.fromJson(contentJson, com.veldetix.launcher.model.ApprovalContentMAS::class.java)
                ApprovalType.CONVERT -> gson.fromJson(contentJson, com.veldetix.launcher.model.ApprovalContentConvert::class.java)
                ApprovalType.API_KEY -> ApprovalContentApiKey.create(gson.fromJson(contentJson, ApprovalContentApiKeyBean::class.java))
                ApprovalType.DAPP_TX -> ApprovalContentDappTx.create(gson.fromJson(contentJson, ApprovalContentDappTxBean::class.java))
                ApprovalType.TAP -> ApprovalContentTap.create(gson.fromJson(contentJson, ApproveTransactionApprovalPolicyBean::class.java))
                else -> ApprovalContent()
            }
        }

        /**
         * Null approvers become an empty list and a null isInitiator becomes false; counts and
         * times are copied unchanged.
         */
        fun create(bean: ApprovalDetailBean): ApprovalDetailModel {
            return ApprovalDetailModel(
                bean.id,
                bean.initiator?.let { ApprovalUser.create(it) },
                bean.approvers?.map { ApprovalUser.create(it) } ?: emptyList(),
                bean.isInitiator ?: false,
                bean.masRequired,
                bean.masTotal,
                bean.approvedNum,
                bean.rejectedNum,
                ApprovalStatus.from(bean.status),
                parseContent(bean.type, bean.content),
                bean.initiateTime,
                bean.actionTime
            )
        }

    }

    /**
     * This is a safe cast, so asking for ApprovalContentWhitelist on a MAS approval returns null
     * instead of throwing; reified needs the inline.
     */
    inline fun <reified T : ApprovalContent> getApprovalContent(): T? {
        return content as? T
    }

}
