/*
 * Gson model of whether a dapp is supported, with a list of dapp entries.
 */
package app.bean2

import bean.DappInfoBean
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The supportDappInfoList may be null as well as empty.
 */
data class JudgeSupportDappBean(
    //是否支持
     @SerializedName("isSupport")
     @Expose
     val isSupport: Boolean,
    @SerializedName("supportDappInfoList")
    @Expose
     val supportDappInfoList: List<DappInfoBean>?,

)
