/*
 * Gson model of a network fee quote, together with a native coin balance and the network it
 * applies to.
 */
package app.bean2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Amounts are kept as non-null strings exactly as they were sent, while feeScale and
 * nativeCoinScale arrive as separate Ints.
 */
data class NetworkFeeBean(
    @SerializedName("fee")
    @Expose
    val fee: String,
    @SerializedName("bufferedFee")
    @Expose
    val bufferedFee: String,
    @SerializedName("feeCoin")
    @Expose
    val feeCoin: String,
    @SerializedName("feeScale")
    @Expose
    val feeScale: Int,

    @SerializedName("nativeCoinBalance")
    @Expose
    val nativeCoinBalance: String,

    @SerializedName("nativeCoinScale")
    @Expose
    val nativeCoinScale: Int,

    @SerializedName("network")
    @Expose
    val network: String,

    @SerializedName("willGet")
    @Expose
    val willGet: String,
)
