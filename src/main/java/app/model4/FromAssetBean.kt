/*
 * Carries one asset's amount, symbol, network and conversion limits, each read by Gson from the
 * JSON key named in its SerializedName.
 */
package app.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only id is var and can change after parsing; amountScale is a plain Int, so a missing key leaves
 * it 0, while minAmountScale and maxAmountScale stay null.
 */
data class FromAssetBean(
    @Expose
    @SerializedName(value = "id")
    var id: String?,
    @Expose
    @SerializedName(value = "amount")
    val amount: String?,
    @Expose
    @SerializedName(value = "symbol")
    val symbol: String?,
    @Expose
    @SerializedName(value = "network")
    val network: String?,
    @Expose
    @SerializedName(value = "protocol")
    val protocol: String?,
    @Expose
    @SerializedName(value = "amountScale")
    val amountScale:Int,
    @Expose
    @SerializedName(value = "iconUrl")
    val iconUrl: String?,
    @Expose
    @SerializedName(value = "convertMinAmount")
    val convertMinAmount: String?,
    @Expose
    @SerializedName(value = "convertMaxAmount")
    val convertMaxAmount: String?,
    @Expose
    @SerializedName(value = "minAmountScale")
    val minAmountScale: Int?,
    @Expose
    @SerializedName(value = "maxAmountScale")
    val maxAmountScale: Int?,
)
