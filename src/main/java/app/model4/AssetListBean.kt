/*
 * Gson model for one page of CoinBean results, with cursor, hasMore and total read alongside the
 * data list.
 */
package app.model4

import app.model.CoinBean
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AssetListBean(

    @SerializedName("cursor")
    @Expose
    val cursor: Int,

    @SerializedName("data")
    @Expose
    val data: List<CoinBean>,

    @SerializedName("hasMore")
    @Expose
    val hasMore: Boolean,

    @SerializedName("total")
    @Expose
    val total: Int
)
