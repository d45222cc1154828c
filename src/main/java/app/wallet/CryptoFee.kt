/*
 * Gson model of a fee entry, giving an amount string with its scale, an asset and network, and
 * optional protocol and type fields.
 */
package app.wallet

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class CryptoFee(
    @Expose
    @SerializedName("amount")
    val amount: String?,
    @Expose
    @SerializedName("amountScale")
    val amountScale: Int,
    @Expose
    @SerializedName("asset")
    val asset: String?,
    @Expose
    @SerializedName("fullName")
    val fullName: String,
    @Expose
    @SerializedName("id")
    val id: Int,
    @Expose
    @SerializedName("isNative")
    val isNative: Boolean?,
    @Expose
    @SerializedName("network")
    val network: String,
    @Expose
    @SerializedName("networkFullName")
    val networkFullName: String?,
    @Expose
    @SerializedName("symbol")
    var symbol: String,
    @Expose
    @SerializedName("protocol")
    val protocol: String?,
    @Expose
    @SerializedName("type")
    val type: String?
)
