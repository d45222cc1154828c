/*
 * Models one wallet decoded from JSON. Its balance is kept as text next to an integer scale, with
 * an optional list of CoinBean entries.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only coinList is a var, so it can be replaced after decoding while the other fields stay fixed.
 * coinList, userRole, walletName and totalBalance are nullable and must be checked before use.
 */
data class WalletBean(
        @Expose
        @SerializedName("coinList")
        var coinList: List<CoinBean>?,
        @Expose
        @SerializedName("id")
        val id: String,
        @Expose
        @SerializedName("numberOfApprovals")
        val numberOfApprovals: Int,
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
        @SerializedName("masApprover")
        val masApprover: Boolean,
        @Expose
        @SerializedName("currency")
        val currency: String,
        @Expose
        @SerializedName("currencySymbol")
        val currencySymbol: String,
        @Expose
        @SerializedName("type")
        val type: Int
)
