/*
 * Gson request body carrying a single withdrawal id, serialized under withdrawalId.
 */
package app.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WithdrawalRequestBean(
    @SerializedName("withdrawalId")
    @Expose
    val withdrawalId: String
)
