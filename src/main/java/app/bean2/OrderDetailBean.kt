/*
 * Holds one order's details as read from JSON by Gson. The order's status, creation and update
 * times, amount and network fee sit beside optional nested coin, dapp, wallet, defi-order,
 * approval and send sections. Each property is filled from the JSON key named in its
 * @SerializedName, not from its Kotlin name.
 */
package app.bean2

import approval.ApprovalDetailBean
import app.model.BaseWalletBean
import bean.DappInfoBean as DappInfo
import bean.DefiOrderBean as DefiOrder
import bean.SendInfoBean as SendInfo
import bean.WCCoinBean as WcCoin
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OrderDetailBean(
    @Expose
    @SerializedName("status")
    val status: Int? = null,

    @Expose
    @SerializedName("coinInfo")
    val coinInfo: WcCoin? = null,

    @Expose
    @SerializedName("dappInfo")
    val dappInfoBean: DappInfo? = null,

    @Expose
    @SerializedName("walletInfo")
    val walletInfo: BaseWalletBean? = null,

    @Expose
    @SerializedName("defiOrderInfo")
    val defiOrder: DefiOrder? = null,

    @Expose
    @SerializedName("approvalInfo")
    val approvalInfo: ApprovalDetailBean? = null,

    @Expose
    @SerializedName("sendInfo")
    val sendInfo: SendInfo? = null,

    @Expose
    @SerializedName("createTime")
    val createTime: Long,

    @Expose
    @SerializedName("updateTime")
    val updateTime: Long,

    @Expose
    @SerializedName("amount")
    val amount: String,

    @Expose
    @SerializedName("networkFee")
    val networkFee:String?,
)
