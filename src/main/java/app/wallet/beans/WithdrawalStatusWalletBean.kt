package app.wallet.beans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 提币申请审核状态中的钱包信息
 */
data class WithdrawalStatusWallet(

    @Expose
    @SerializedName("id")
    val id: Long,
    @Expose
    @SerializedName("walletName")
    val walletName: String,
    @Expose
    @SerializedName("institutionId")
    val institutionId: Long,
    @Expose
    @SerializedName("type")
    val type: Int

)
