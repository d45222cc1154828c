/*
 * Describes a balance entry for fiat conversion, read through Gson. It holds a balance amount as
 * text with an integer scale, coin and currency identifiers, display names, network and protocol.
 * All fields are non-nullable and exposed under their own property names.
 */
package app.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Data-class equality compares all ten fields, so two entries that differ only in network are not
 * equal.
 */
data class FiatConvert(
    @Expose
    @SerializedName("balanceAmount")
    val balanceAmount: String,
    @Expose
    @SerializedName("balanceScale")
    val balanceScale: Int,
    @Expose
    @SerializedName("coinId")
    val coinId: String,
    @Expose
    @SerializedName("currency")
    val currency: String,
    @Expose
    @SerializedName("currencySymbol")
    val currencySymbol: String,
    @Expose
    @SerializedName("fullName")
    val fullName: String,
    @Expose
    @SerializedName("network")
    val network: String,
    @Expose
    @SerializedName("networkFullName")
    val networkFullName: String,
    @Expose
    @SerializedName("protocol")
    val protocol: String,
    @Expose
    @SerializedName("symbol")
    val symbol: String
) {
    /**
     * The output is labelled FiatConvertBean, with all ten fields in constructor order.
     */
    override fun toString(): String =
        "FiatConvertBean(balanceAmount=$balanceAmount, balanceScale=$balanceScale, coinId=$coinId, " +
            "currency=$currency, currencySymbol=$currencySymbol, fullName=$fullName, network=$network, " +
            "networkFullName=$networkFullName, protocol=$protocol, symbol=$symbol)"
}
