package app.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
    Account information
    **/
data class WalletAccountBean(
    @Expose @SerializedName("makerCommission") val makerCommission : Long,
    @Expose @SerializedName("takerCommission") val takerCommission : Long,
    @Expose @SerializedName("buyerCommission") val buyerCommission : Long,
    @Expose @SerializedName("sellerCommission") val sellerCommission : Long,
    @Expose @SerializedName("canTrade") val canTrade : Boolean,
    @Expose @SerializedName("canWithdraw") val canWithdraw : Boolean,
    @Expose @SerializedName("canDeposit") val canDeposit : Boolean,
    @Expose @SerializedName("brokered") val brokered : Boolean,
    @Expose @SerializedName("updateTime") val updateTime : Long,
    @Expose @SerializedName("accountType") val accountType : String,
    @Expose @SerializedName("balances") val balances : List<Balances>,
    @Expose @SerializedName("permissions") val permissions : List<String>
)
