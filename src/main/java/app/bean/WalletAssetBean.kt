/*
 * Holds one wallet asset entry as read by Gson. Each property binds to its JSON key through
 * @SerializedName, and @Expose keeps it when Gson is built to require that annotation.
 */
package app.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The amount fields stay Strings and only the two scale fields are parsed as Double. The Kotlin
 * name iconURL reads the JSON key iconUrl.
 */
data class WalletAssetBean(
    @SerializedName("amount")
    @Expose
    val amount: String,
    @SerializedName("amountScale")
    @Expose
    val amountScale: Double,
    @SerializedName("available")
    @Expose
    val available: String,
    @SerializedName("balanceAmount")
    @Expose
    val balanceAmount: String,
    @SerializedName("balanceScale")
    @Expose
    val balanceScale: Double,
    @SerializedName("currencySymbol")
    @Expose
    val currencySymbol: String,
    @SerializedName("frozen")
    @Expose
    val frozen: String,
    @SerializedName("fullName")
    @Expose
    val fullName: String,
    @SerializedName("iconUrl")
    @Expose
    val iconURL: String,
    @SerializedName("symbol")
    @Expose
    val symbol: String
)
