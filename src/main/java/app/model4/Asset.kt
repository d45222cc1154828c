/*
 * Gson model for one asset, with each property bound to the JSON key named in its SerializedName
 * annotation. Amounts and the convert limits are kept as strings, with separate integer scale
 * fields. Only id, amount and amountScale are var, so callers may change them after parsing.
 */
package app.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Asset(
    @SerializedName("id")
    @Expose
    var id: String?,

    @SerializedName("amount")
    @Expose
    var amount: String?,

    @SerializedName("amountScale")
    @Expose
    var amountScale: Int,

    @SerializedName("symbol")
    @Expose
    val symbol: String?,

    @SerializedName("network")
    @Expose
    val network: String?,

    @SerializedName("protocol")
    @Expose
    val protocol: String?,

    @SerializedName("iconUrl")
    @Expose
    val iconUrl: String?,

    @SerializedName("convertMinAmount")
    @Expose
    val convertMinAmount: String?,

    @SerializedName("convertMaxAmount")
    @Expose
    val convertMaxAmount: String?,

    @SerializedName("minAmountScale")
    @Expose
    val minAmountScale: Int,

    @SerializedName("maxAmountScale")
    @Expose
    val maxAmountScale: Int
)
