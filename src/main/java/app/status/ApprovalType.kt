/*
 * Maps server approval type keys to approval kinds; keys differ from names, such as "mas_set" for
 * MAS and "defi" for DAPP_TX, and unlisted keys give UNKNOWN.
 */
package app.status

enum class ApprovalType(val key: String) {
    UNKNOWN(""),
    WITHDRAWAL("withdrawal"),
    ADD_WHITELIST("add_whitelist"),
    MAS("mas_set"),
    CONVERT("convert"),
    API_KEY("create_api_key"),
    DAPP_TX("defi"),
    TAP("batch_edit_tap"),
    EXCHANGE("exchange")
    ;

    companion object {
        private val lookup = values().associateBy { it.key }
        fun from(key: String) : ApprovalType = lookup[key] ?: UNKNOWN
    }
}
