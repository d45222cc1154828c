/*
 * Gson model describing a dApp by icon, name, access URL and description; each @SerializedName
 * maps a dapp-prefixed JSON key onto a shorter Kotlin property name.
 */
package bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DappInfoBean
(
    // [必填]: dApp图标
    @Expose
    @SerializedName("dappIconUrl")
    val iconUrl: String,

    // [必填]: dApp名
    @Expose
    @SerializedName("dappName")
    val name: String,

    // [必填]: dApp访问地址
    @Expose
    @SerializedName("dappUrl")
    val url: String,

    // [必填]: dApp业务描述
    @Expose
    @SerializedName("dappDescription")
    val description: String
)
