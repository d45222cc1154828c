/*
 * One page of a cursor-paged list as read by Gson: the items plus the next cursor, a more-pages
 * flag and the total count.
 */
package api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PagingItem<T>(
    @Expose @SerializedName("cursor") val cursor: String?,
    @Expose @SerializedName("data") val data: List<T>,
    @Expose @SerializedName("hasMore") val hasMore: Boolean,
    @Expose @SerializedName("total") val total: Int
) {
    /**
     * Converts each item with block, keeping cursor, hasMore and total unchanged; three items in
     * give three mapped items out.
     */
    inline fun <R> map(block: (T) -> R): PagingItem<R> {
        return PagingItem(
            cursor = cursor,
            data = data.map(block),
            hasMore = hasMore,
            total = total)
    }

    companion object {
        fun <T> empty(): PagingItem<T> {
            // A page that is finished and empty: null cursor, no items, zero total.
            return PagingItem(cursor = null, data = emptyList(), hasMore = false, total = 0)
        }
    }
}
