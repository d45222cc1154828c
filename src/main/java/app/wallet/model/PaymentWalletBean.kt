/*
 * Gson model of one payment wallet. Every field is marked @Expose and mapped to a JSON key of the
 * same name.
 */
package app.wallet.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * assetAmount stays a String with its scale kept apart as an Int, so this class does no numeric
 * parsing.
 */
data class PaymentWalletBean(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("assetAmount")
    val assetAmount: String,
    @Expose
    @SerializedName("assetAmountScale")
    val assetAmountScale: Int,
    @Expose
    @SerializedName("assetName")
    val assetName: String,
    @Expose
    @SerializedName("available")
    val available: Boolean
)
