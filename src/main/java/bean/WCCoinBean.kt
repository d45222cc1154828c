/*
 * Gson model of one coin or token. It holds the coin's symbol and names, icon, id, and whether it
 * is a main-chain coin. It also holds its network, an optional protocol, and separate display and
 * transaction scales.
 */
package bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The Kotlin property iconURL differs in case from its JSON key iconUrl, and protocol is the only
 * field allowed to be null.
 */
data class WCCoinBean
(
    // [必填]: 币种名
    @Expose
    @SerializedName("asset")
    val asset: String,

    // [必填]: 精度展示刻度
    @Expose
    @SerializedName("displayScale")
    val displayScale: Int,

    // 币种全名
    @Expose
    @SerializedName("fullName")
    val fullName: String,

    // 币种icon url
    @Expose
    @SerializedName("iconUrl")
    val iconURL: String,

    @Expose
    @SerializedName("id")
    val id: Long,

    // true 主链币, false token
    @Expose
    @SerializedName("mainCoin")
    val mainCoin: Boolean,

    // 底层链网络
    @Expose
    @SerializedName("network")
    val network: String,

    // 底层链名称
    @Expose
    @SerializedName("networkFullName")
    val networkFullName: String,

    @Expose
    @SerializedName("protocol")
    val protocol: String?,

    // [必填]: 交易精度
    @Expose
    @SerializedName("scale")
    val scale: Int,

    // [必填]: 币种缩写
    @Expose
    @SerializedName("symbol")
    val symbol: String
)
