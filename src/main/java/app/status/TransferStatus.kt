/*
 * Identifies transfer statuses by numeric id, with a tag and display name for each; from resolves
 * by id only, returning UNKNOWN for null or unlisted ids.
 */
package app.status

enum class TransferStatus(val id: Int, val tag: String, val displayName: String) {
    UNKNOWN(-1, "unknown", "unknown"),
    NEW(0, "new", "new"),
    APPROVING(1, "approving", "approving"),
    APPROVE_EXPIRED(2,"approve_expired", "approve expired"),
    APPROVE_REJECT(3,"approve_reject", "approve reject"),
    APPROVE_CANCEL(4,"approve_cancel", "approve cancel"),
    APPROVED(5,"approved", "approved"),
    REALTIME_CLEARING(6,"realtime_clearing", "realtime_clearing"),
    INTERNAL_TRANSFER_SUCCESS(7,"internal_transfer_success", "internal_transfer_success"),
    SAPI_TRANSFER_SUCCESS(8,"sapi_transfer_success", "sapi_transfer_success"),
    FAILED(9,"failed", "failed"),
    /**
     * Shares the tag "failed" with FAILED, so tags are not unique; its id 11 also comes after
     * SUCCESS's 10.
     */
    FAILED_NOT_ENOUGH(11,"failed", "not_enough"),
    SUCCESS(10,"success", "success");

    companion object {
        private val byId = values().associateBy { it.id }
        fun from(id: Int?) = id?.let{ byId[it] } ?: UNKNOWN
    }
}
