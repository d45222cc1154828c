/*
 * Gson model for a withdrawal fee response. Each field is filled from the JSON key of the same
 * name. Amounts and balances are kept as strings, while feeScale and nativeCoinScale arrive as
 * plain integers.
 */
package app.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WithdrawalFeeBean(
    @SerializedName("amount")
    @Expose
    val amount: String,
    @SerializedName("asset")
    @Expose
    val asset: String,
    @SerializedName("feeAmount")
    @Expose
    val feeAmount: String,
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
    val willGet: String
)
