/*
 * Resolves UI approval statuses from their English display keys, such as "Request rejected",
 * through a map built once from all values; a key that matches none resolves to UNKNOWN.
 */
package app.status

/**
 * 审批在ui中的状态
 */
enum class ApprovalDisplayStatus(val key: String) {
    APPROVING("Approval in progress"), // 审批待处理
    REJECTED("Request rejected"),  // 审批被拒绝
    EXPIRED("Request expired"),  // 审批过期
    CANCELLED("Request canceled"),  // 审批被取消
    PROCESSING("Processing"), //  同意后部分业务状态参考,待提交上链、上链中、待出块
    APPROVE_FAILED("Request failed"),  // 审批中，notice中 不成功
    FAILED("Failed"),  // 审批成功后，业务部分状态不成功
    SUCCESS("Success"), // 审批成功后，业务部分状态成功的
    UNKNOWN("unknown");

    companion object {
        private val lookup = values().associateBy { it.key }
        fun from(s: String?): ApprovalDisplayStatus {
            // Matching is exact and case-sensitive, and null gives UNKNOWN.
            return lookup[s] ?: UNKNOWN
        }
    }
}
