/*
 * Holds a user's currency and symbol, per-withdrawal limit and wallet and whitelist counts, each
 * read by Gson from the same-named JSON key; the limit and counts are whole Int values.
 */
package app.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InstitutionUserProfileBean(
    @Expose
    @SerializedName(value = "currency")
    val currency: String,
    @Expose
    @SerializedName(value = "currencySymbol")
    val currencySymbol: String,
    @Expose
    @SerializedName(value = "eachWithdrawalLimit")
    val eachWithdrawalLimit: Int,
    @Expose
    @SerializedName(value = "walletCount")
    val walletCount: Int,
    @Expose
    @SerializedName(value = "whitelistCount")
    val whitelistCount: Int
)
