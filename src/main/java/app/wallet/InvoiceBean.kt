/*
 * Gson model of one invoice, nesting its fee details and payment instruction, with two Long time
 * values and a free-form status string.
 */
package app.wallet

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is exposed, so all seven are read and written under their SerializedName keys.
 */
@Keep
data class InvoiceBean(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("invoiceNumber")
    val invoiceNumber: String,
    @Expose
    @SerializedName("issueDate")
    val issueDate: Long,
    @Expose
    @SerializedName("cryptoFee")
    val cryptoFee: CryptoFee,
    @Expose
    @SerializedName("paymentInstruction")
    val paymentInstruction: PaymentInstruction,
    @Expose
    @SerializedName("status")
    val status: String,
    @Expose
    @SerializedName("paymentDueDate")
    val paymentDueDate: Long
)
