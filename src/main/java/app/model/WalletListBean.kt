/*
 * Models a wallet entry decoded from JSON. It is a narrower shape than WalletBean, with no coin
 * list or approval count.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike in WalletBean, currency, currencySymbol and masApprover are nullable here. Callers must
 * handle null for these as well as for userRole, walletName and totalBalance.
 */
data class WalletListBean(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("userRole")
    val userRole: String?,
    @Expose
    @SerializedName("walletName")
    val walletName: String?,
    @Expose
    @SerializedName("totalBalance")
    val totalBalance: String?,
    @Expose
    @SerializedName("totalBalanceScale")
    val totalBalanceScale: Int,
    @Expose
    @SerializedName("currency")
    val currency: String?,
    @Expose
    @SerializedName("currencySymbol")
    val currencySymbol: String?,
    @Expose
    @SerializedName("masApprover")
    val masApprover: Boolean?,
    @Expose
    @SerializedName("type")
    val type: Int
)
