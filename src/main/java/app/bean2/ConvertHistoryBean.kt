package app.bean2

import app.model4.Asset
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One convert history row; approvalId opens the convert approval when the row is clicked.
 */
data class ConvertHistoryBean(
    @SerializedName("approvalId")
    @Expose
    val approvalId: String,

    @SerializedName("initiator")
    @Expose
    val initiator: String,

    @SerializedName("initiateTime")
    @Expose
    val initiateTime: Long,

    @SerializedName("convertStatus")
    @Expose
    val convertStatus: String,

    @SerializedName("fromAsset")
    @Expose
    val fromAsset: Asset,

    @SerializedName("toAsset")
    @Expose
    val toAsset: Asset,

    @SerializedName("tradingWallet")
    @Expose
    val tradingWallet: SimpleWalletBean
)
