/*
 * Converts numeric transaction flow ids into statuses and maps each status to a label and a
 * colored dot for display. Ids run in tens by stage: 1x approval, 2x signing, 3x broadcast, with
 * SUCCESS at 34.
 */
package app.status

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.veldetix.base.R

/**
 * 流转状态
 */
enum class TransactionStatus(val id: Int) {
    UNKNOWN(-1),
    NEW(0),

    // 审批
    APPROVING(10),
    APPROVE_REJECT(11),
    APPROVE_EXPIRED(12),
    CANCEL(13),
    APPROVED(14),

    // 签名
    SIGNING(20),
    SIGN_FAILED(21),
    SIGN_EXPIRED(22),
    SIGN_REJECT(23),

    // 广播
    SENDING(30),
    SEND_FAILED_LOW_NONCE(31),
    SEND_FAILED_NODE_FAILED(32),
    SEND_FAILED_SEND_FAIL(33),

    SUCCESS(34);

    /**
     * APPROVED, SIGNING and SENDING all read as processing and every signing or sending failure
     * reads as failed; the else branch covers only UNKNOWN and NEW, which also read as failed.
     */
    @StringRes
    fun getStringId(): Int {
        return when (this) {
            // 橙色
            APPROVING -> R.string.approval_in_progress
            // 黄色
            APPROVED, SIGNING, SENDING -> R.string.processing
            // 红色
            APPROVE_REJECT -> R.string.request_rejected
            // 置灰
            APPROVE_EXPIRED -> R.string.request_expired
            // 置灰
            CANCEL -> R.string.request_cancelled
            // "failed"
            SIGN_FAILED, SIGN_EXPIRED, SIGN_REJECT, SEND_FAILED_LOW_NONCE, SEND_FAILED_NODE_FAILED, SEND_FAILED_SEND_FAIL -> R.string.failed
            // 绿色
            SUCCESS -> R.string.success
            //  "failed"
            else -> {
                R.string.failed
            }
        }
    }

    /**
     * APPROVING shares the yellow dot with the processing states, and UNKNOWN and NEW fall to gray
     * even though their label reads failed.
     */
    @DrawableRes
    fun getDrawableId(): Int {
        return when (this) {
            // 橙色
            APPROVING -> R.drawable.dot_yellow
            // 黄色
            APPROVED, SIGNING, SENDING -> R.drawable.dot_yellow
            // 红色
            APPROVE_REJECT -> R.drawable.dot_red
            // 置灰
            APPROVE_EXPIRED -> R.drawable.dot_gray
            // 置灰
            CANCEL -> R.drawable.dot_gray

            // 一堆红色
            SIGN_FAILED, SIGN_EXPIRED, SIGN_REJECT, SEND_FAILED_LOW_NONCE, SEND_FAILED_NODE_FAILED, SEND_FAILED_SEND_FAIL -> R.drawable.dot_red
            // 绿色
            SUCCESS -> R.drawable.dot_green
            //  "failed"
            else -> R.drawable.dot_gray
        }
    }

    companion object {
        private val byId = values().associateBy { it.id }
        /**
         * A null or unlisted id gives UNKNOWN, so from(15) returns UNKNOWN.
         */
        fun from(id: Int?): TransactionStatus {
            return id?.let { byId[it] } ?: UNKNOWN
        }
    }
}
