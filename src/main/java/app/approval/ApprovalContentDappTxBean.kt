/*
 * Carries a dapp transaction for approval, read by Gson through the @SerializedName keys, with
 * wallet, coin, dapp, DeFi order and send details nested as their own beans. Some property names
 * differ from their keys: dappInfoBean reads dappInfo and defiOrder reads defiOrderInfo.
 */
package app.approval

import app.model.BaseWalletBean
import bean.DappInfoBean as DappInfo
import bean.DefiOrderBean as DefiOrder
import bean.SendInfoBean as SendInfo
import bean.WCCoinBean as WcCoin
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The null defaults help only when this is built from Kotlin code, where amount, createTime and
 * updateTime must be given as non-null values.
 */
data class ApprovalContentDappTxBean(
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
        @SerializedName("sendInfo")
        val sendInfo: SendInfo? = null,
        @Expose
        @SerializedName("amount")
        val amount: String,
        @Expose
        @SerializedName("createTime")
        val createTime:Long,
        @Expose
        @SerializedName("updateTime")
        val updateTime:Long,
        @Expose
        @SerializedName("networkFee")
        val networkFee:String?

)
