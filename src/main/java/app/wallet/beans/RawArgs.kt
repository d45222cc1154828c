/*
 * Carries the raw arguments of a Template: one amount, a list of coin strings, and lists of
 * numeric from, sender and to values.
 */
package app.wallet.beans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawArgs(
    @Expose
    @SerializedName("amount")
    val amount: Double,
    @Expose
    @SerializedName("coin")
    val coin: List<String>,
    @Expose
    @SerializedName("from")
    val from: List<Long>,
    @Expose
    @SerializedName("sender")
    val sender: List<Long>,
    @Expose
    @SerializedName("to")
    val to: List<Long>
)
