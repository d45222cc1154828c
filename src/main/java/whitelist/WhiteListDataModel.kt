/*
 * Holds a nullable list of whitelist entries plus a hasMore flag.
 */
package whitelist

data class WhiteListData(
    var data: List<WhiteListInfo>?,
    var hasMore: Boolean,
)
