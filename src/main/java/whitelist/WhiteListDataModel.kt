package whitelist

/**
 * A null data list means no entries; hasMore tells the caller whether another page can be
 * requested.
 */
data class WhiteListDataModel(
    var data: MutableList<WhiteListInfo>?,
    var hasMore: Boolean,
)
