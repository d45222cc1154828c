/*
 * Describes one source wallet for a withdrawal as read from JSON by Gson, listing its networks and
 * target wallets along with its id, name, role, limits and an amount.
 */
package app.wallet.beans

import com.binance.custody.asset.beans.Network
import com.binance.custody.asset.beans.ToWallet
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Amounts and limits are kept as Strings next to a separate Int amountScale, so parsing and
 * rounding are left to callers.
 */
data class WithdrawWalletBean(
    @SerializedName("networkList")
    @Expose
    val networkList: List<Network>?,
    @SerializedName("toWalletList")
    @Expose
    val toWalletList: List<ToWallet>?,
    @SerializedName("walletId")
    @Expose
    val walletId: String,
    @SerializedName("walletName")
    @Expose
    val walletName: String,
    @SerializedName("role")
    @Expose
    val role: String?,
    @SerializedName("eachWithdrawalLimit")
    @Expose
    val eachWithdrawalLimit: String?,
    @SerializedName("withdrawLimit")
    @Expose
    val withdrawLimit: String?,
    @SerializedName("amountScale")
    @Expose
    val amountScale: Int,
    @SerializedName("amount")
    @Expose
    val amount: String,
    @SerializedName("type")
    @Expose
    val type: Int
)
