/*
 * Describes one whitelist entry as read from JSON by Gson. It holds an address with its symbol,
 * asset, network, tag, label and icon URL, plus a wallet id and a whitelist id.
 */
package whitelist.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves that property null.
 */
data class WhiteListBean(
    @Expose
    @SerializedName("address")
    val address:String?,

    @Expose
    @SerializedName("symbol")
    val symbol:String?,

    @Expose
    @SerializedName("asset")
    val asset:String?,

    @Expose
    @SerializedName("iconUrl")
    val iconUrl:String?,

    @Expose
    @SerializedName("label")
    val label:String?,

    @Expose
    @SerializedName("network")
    val network:String?,

    @Expose
    @SerializedName("tag")
    val tag:String?,

    @Expose
    @SerializedName("walletId")
    val walletId:String?,

    @Expose
    @SerializedName("whitelistId")
    val whitelistId:String?,
)
