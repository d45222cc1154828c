package app.wallet.beans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 提币申请审核状态模型
 */
data class WithdrawalStatus(

    @Expose
    @SerializedName("amount")
    val amount: String,
    @Expose
    @SerializedName("approvalId")
    val approvalId: String?, // 审核流ID
    @Expose
    @SerializedName("approvalNum")
    val approvalNum: Int, // 审核总人数
    @Expose
    @SerializedName("approverNum")
    val approverNum: Int, // 已审核人数
    @Expose
    @SerializedName("approvers")
    val approvers: List<WithdrawalStatusApprover>?, // 审核人列表
    @Expose
    @SerializedName("asset")
    val asset: String,
    @Expose
    @SerializedName("fee")
    val fee: String,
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
    @SerializedName("fromAddress")
    val fromAddress: String,
    @Expose
    @SerializedName("memo")
    val memo: String,
    @Expose
    @SerializedName("reason")
    val reason: String, // 驳回的原因
    @Expose
    @SerializedName("requestTime")
    val requestTime: Long,
    @Expose
    @SerializedName("scale")
    val scale: Int,
    @Expose
    @SerializedName("status")
    val status: String, // 审核状态
    @Expose
    @SerializedName("toAddress")
    val toAddress: String,
    @Expose
    @SerializedName("toAddressLabel")
    val toAddressLabel: String?,
    @Expose
    @SerializedName("txId")
    val txId: String?,
    @Expose
    @SerializedName("symbol")
    val symbol: String,
    @Expose
    @SerializedName("iconUrl")
    val iconUrl: String?,
    @Expose
    @SerializedName("protocol")
    val protocol: String?,
    @Expose
    @SerializedName("network")
    val network: String,
    @Expose
    @SerializedName("networkFullName")
    val networkFullName: String,
    @Expose
    @SerializedName("feeSymbol")
    val feeSymbol: String,
    @Expose
    @SerializedName("feeScale")
    val feeScale: Int,
    @Expose
    @SerializedName("feeAmount")
    val feeAmount: String,
    @Expose
    @SerializedName("feeFiatAmount")
    val feeFiatAmount: String,

    @Expose
    @SerializedName("fromWallet")
    val fromWallet: WithdrawalStatusWallet?,
    @Expose
    @SerializedName("toWallet")
    val toWallet: WithdrawalStatusWallet?,
    @Expose
    @SerializedName("statusDesc")
    val statusDesc: StatusDesc,
    @Expose
    @SerializedName("initiatorId")
    val initiatorId: String,
    @Expose
    @SerializedName("initiatorDisplayName")
    val initiatorDisplayName: String,
    @Expose
    @SerializedName("initiatorEmail")
    val initiatorEmail: String

)
