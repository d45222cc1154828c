/*
 * Describes one transaction history row read from JSON, with amount kept as a string next to its
 * integer amountScale.
 */
package app.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * direction, type and status keep the raw values from the response. ts is stored as a Long with no
 * conversion, and no field is checked or derived here.
 */
data class TransactionHistoryData(
    @SerializedName("amount")
    @Expose
    val amount: String,
    @SerializedName("amountScale")
    @Expose
    val amountScale: Int,
    @SerializedName("hasApproved")
    @Expose
    val hasApproved: Boolean,
    @SerializedName("direction")
    @Expose
    val direction: Int,
    @SerializedName("status")
    @Expose
    val status: String,
    @SerializedName("statusDesc")
    @Expose
    val statusDesc: String,
    @SerializedName("ts")
    @Expose
    val ts: Long,
    @SerializedName("withdrawId")
    @Expose
    val withdrawId: String,
    @SerializedName("type")
    @Expose
    val type: Int
)
