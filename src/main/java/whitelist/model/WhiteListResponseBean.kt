/*
 * Wraps one page of whitelist entries read by Gson, with the paging fields cursor, hasMore and
 * total beside the list.
 */
package whitelist.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * data is nullable, so an absent or null data key gives null rather than an empty list.
 */
data class WhiteListResponseBean(
    @Expose
    @SerializedName("cursor")
    val cursor:Int,

    @Expose
    @SerializedName("data")
    val data:List<WhiteListBean>?,

    @Expose
    @SerializedName("hasMore")
    val hasMore:Boolean,

    @Expose
    @SerializedName("total")
    val total:Int,
)
