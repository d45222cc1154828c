/*
 * Holds one HTTP reply as status code, multi-valued headers, body text and status text, with Gson
 * names that match the field names.
 */
package app.bard

import com.google.gson.annotations.SerializedName

data class BardFetchResponse(
    @SerializedName("status") val status:Int = 0,
    @SerializedName("headers") val headers: Map<String,List<String>> = emptyMap(),
    @SerializedName("body") val body: String = "",
    @SerializedName("statusText") val statusText: String = ""
)
