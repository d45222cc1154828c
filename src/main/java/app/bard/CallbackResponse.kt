/*
 * Pairs an optional error message with an optional fetched reply for Gson serialization.
 */
package app.bard

import com.google.gson.annotations.SerializedName

data class CallbackResponse(
    @SerializedName("error") val error: String?,
    @SerializedName("response") val response: BardFetchResponse?
)
