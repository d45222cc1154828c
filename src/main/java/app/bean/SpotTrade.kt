/*
 * Describes one executed spot trade as Gson reads it: price, quantity and commission amounts stay
 * strings, while identifiers and the trade time are numbers.
 */
package app.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, not a data class, so equality compares identity and there is no copy or
 * field-based toString. Gson fills the fields by reflection, so a key missing from the JSON can
 * leave null in a non-null Kotlin property.
 */
class SpotTrade(
    @Expose
    @SerializedName("baseAsset")
    val baseAsset: String,
    @Expose
    @SerializedName("symbol")
    val symbol: String,
    @Expose
    @SerializedName("commission")
    val commission: String,
    @Expose
    @SerializedName("commissionAsset")
    val commissionAsset: String,
    @Expose
    @SerializedName("orderId")
    val orderId: Double,
    @Expose
    @SerializedName("orderType")
    val orderType: String,
    @Expose
    @SerializedName("price")
    val price: String,
    @Expose
    @SerializedName("quantity")
    val quantity: String,
    @Expose
    @SerializedName("quoteAsset")
    val quoteAsset: String,
    @Expose
    @SerializedName("quoteQty")
    val quoteQty: String,
    @Expose
    @SerializedName("role")
    val role: String,
    @Expose
    @SerializedName("side")
    val side: String,
    @Expose
    @SerializedName("tradeId")
    val tradeId: Double,
    @Expose
    @SerializedName("tradeTime")
    val tradeTime: Long,
    @Expose
    @SerializedName("institutionId")
    val institutionId: Long,
    @Expose
    @SerializedName("walletId")
    val walletId: Long,
    @Expose
    @SerializedName("walletName")
    val walletName: String
)
