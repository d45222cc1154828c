/*
 * Gson model for an asset, using the same JSON keys as Asset's core fields. Here amountScale is a
 * String rather than an Int, and only iconUrl can be reassigned.
 */
package app.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AssetBean(
    @SerializedName("amount")
    @Expose
    val amount: String,

    @SerializedName("id")
    @Expose
    val id: String,

    @SerializedName("amountScale")
    @Expose
    val amountScale: String,

    @SerializedName("symbol")
    @Expose
    val symbol: String,

    @SerializedName("network")
    @Expose
    val network: String,

    @SerializedName("protocol")
    @Expose
    val protocol: String,

    @SerializedName("iconUrl")
    @Expose
    var iconUrl: String
)
