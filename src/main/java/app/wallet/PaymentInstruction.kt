/*
 * Gson model that pairs a receiving wallet address object with a free-form type string.
 */
package app.wallet

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentInstruction(
    @Expose
    @SerializedName("receiveWalletAddress")
    val receiveWalletAddress: ReceiveWalletAddress,
    @Expose
    @SerializedName("type")
    val type: String
)
