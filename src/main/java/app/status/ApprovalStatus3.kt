/*
 * Maps numeric workflow status ids to named constants, falling back to UNKNOWN for anything
 * unlisted.
 */
package app.status

enum class ApprovalStatus3(val id: Int) {
    UNKNOWN(-1),
    APPROVING(10),
    APPROVE_EXPIRED(11),
    APPROVE_REJECT(12),
    APPROVED(13),
    APPROVE_CANCEL(14),
    SEND_RISK(20),
    RISK_SOFT_STOP(21),
    RISK_HARD_STOP(22),
    RISK_PASSED(23),
    SIGNING(30),
    SIGN_FAIL(31),
    SIGN_REJECT(32),
    SIGN_EXPIRE(33),
    SIGNED(34),
    INTERNAL_TRANSFER_SUCCESS(39),
    SENDING(40),
    SEND_FAIL(41),
    SEND_SUCCESS(42),
    INTERNAL_TRANSFER_FAILED(43),
    ;

    companion object {
        private val byCode: Map<Int, ApprovalStatus3> = values().associateBy { it.id }
        /**
         * Looks the code up by id. A null code or an id with no entry, such as 35, yields UNKNOWN,
         * while 42 yields SEND_SUCCESS.
         */
        fun from(code: Int?): ApprovalStatus3 = byCode[code] ?: UNKNOWN
    }
}
