/*
 * Holds one asset record as Gson reads it from JSON, with each property bound to the key in its
 * SerializedName annotation.
 */
package app.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Amounts and balances stay as strings, and amountScale and balanceScale are separate integers.
 * Gson does not call this constructor, so a missing key can leave a non-null property null.
 */
data class MirroredAssetBean(
    @SerializedName("id") @Expose val id: String,
    @SerializedName("symbol") @Expose val symbol: String,
    @SerializedName("amount") @Expose val amount: String,
    @SerializedName("amountScale") @Expose val amountScale: Int,
    @SerializedName("availableBalance") @Expose val availableBalance: String,
    @SerializedName("balanceAmount") @Expose val balanceAmount: String,
    @SerializedName("balanceScale") @Expose val balanceScale: Int,
    @SerializedName("currency") @Expose val currency: String,
    @SerializedName("currencySymbol") @Expose val currencySymbol: String,
    @SerializedName("frozen") @Expose val frozen: String,
    @SerializedName("available") @Expose val available: String,
    @SerializedName("minimumWithdrawal") @Expose val minimumWithdrawal: String,

    )
