/*
 * Holds one transfer approval record as Gson reads it from JSON. Each property is bound to the key
 * in its @SerializedName and marked @Expose, so a Gson instance that requires @Expose still maps
 * it. Both the asset amount and the fiat amount arrive as strings, each paired with its own
 * integer scale. The approvers, fromWallet, exchangeStatusDesc and source properties are filled
 * from nested JSON objects.
 */
package app.approval

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import approval.ApprovalUserBean
import app.wallet.beans.StatusDesc
import app.wallet.beans.WithdrawalStatusWallet

/**
 * As a data class, two instances are equal only when every property matches, and copy() can
 * replace single fields such as status while keeping the rest. Only asset, iconUrl, exchangeEmail,
 * approvalId, approvers and fromWallet are typed as nullable, so code that reads them must handle
 * a null.
 */
data class ApprovalTransferStatusBean(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("orderViewId")
    val orderViewId: String,
    @Expose
    @SerializedName("approvalNum")
    val approvalNum: Int,
    @Expose
    @SerializedName("masRequired")
    val masRequired: Int,
    @Expose
    @SerializedName("approverNum")
    val approverNum: Int,
    @Expose
    @SerializedName("status")
    val status: String,
    @Expose
    @SerializedName("requestTime")
    val requestTime: Long,
    @Expose
    @SerializedName("amount")
    val amount: String,
    @Expose
    @SerializedName("scale")
    val scale: Int,
    @Expose
    @SerializedName("fiatSymbol")
    val fiatSymbol: String,
    @Expose
    @SerializedName("fiatCurrency")
    val fiatCurrency: String,
    @Expose
    @SerializedName("fiatAmount")
    val fiatAmount: String,
    @Expose
    @SerializedName("fiatScale")
    val fiatScale: Int,
    @Expose
    @SerializedName("asset")
    val asset: String?,
    @Expose
    @SerializedName("symbol")
    val symbol: String,
    @Expose
    @SerializedName("iconUrl")
    val iconUrl: String?,
    @Expose
    @SerializedName("exchangeEmail")
    val exchangeEmail: String?,
    @Expose
    @SerializedName("approvalId")
    val approvalId: String?,
    @Expose
    @SerializedName("approvers")
    val approvers: List<ApprovalUserBean>?,
    @Expose
    @SerializedName("walletId")
    val walletId: String,
    @Expose
    @SerializedName("initiatorId")
    val initiatorId: String,
    @Expose
    @SerializedName("initiatorDisplayName")
    val initiatorDisplayName: String,
    @Expose
    @SerializedName("initiatorEmail")
    val initiatorEmail: String,
    @Expose
    @SerializedName("dbModifyTime")
    val dbModifyTime: String,
    @Expose
    @SerializedName("fromWallet")
    val fromWallet: WithdrawalStatusWallet?,
    @Expose
    @SerializedName("exchangeStatusDesc")
    val exchangeStatusDesc: StatusDesc,
    @Expose
    @SerializedName("source")
    val source: SourceBean
)
