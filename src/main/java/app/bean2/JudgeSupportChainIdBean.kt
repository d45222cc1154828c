/*
 * Gson model of whether a chain is supported, with its network names and coin.
 */
package app.bean2

import bean.WCCoinBean
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field except isSupport is nullable, so network, networkFullName and coin may all be
 * absent.
 */
data class JudgeSupportChainIdBean(
     @SerializedName("network")
     @Expose
     val network: String?,

     @SerializedName("networkFullName")
     @Expose
     val networkFullName: String?,

    //是否支持
     @SerializedName("isSupport")
     @Expose
     val isSupport: Boolean,

     @SerializedName("coin")
     @Expose
     val coin: WCCoinBean?,
 )
