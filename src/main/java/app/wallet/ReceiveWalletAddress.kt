/*
 * Gson model for one receive address with its QR image source, icon, network name, protocol and
 * symbol. Every field carries @Expose, so it is kept when Gson excludes fields without that
 * annotation.
 */
package app.wallet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReceiveWalletAddress(
    @Expose
    @SerializedName("address")
    val address: String,
    @Expose
    @SerializedName("addressQrCodeImgSrc")
    val addressQrCodeImgSrc: String,
    @Expose
    @SerializedName("iconUrl")
    val iconUrl: String,
    @Expose
    @SerializedName("networkFullName")
    val networkFullName: String,
    @Expose
    @SerializedName("protocol")
    val protocol: String,
    @Expose
    @SerializedName("symbol")
    val symbol: String
)
