/*
 * Gson model that holds a single url string from a response.
 */
package app.wallet

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class InvoiceURL(
    @Expose
    @SerializedName("url")
    val url: String
)
