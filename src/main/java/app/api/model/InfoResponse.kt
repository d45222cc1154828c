/*
 * Gson-mapped envelope that pairs a numeric code and an optional message with a typed result
 * payload.
 */
package app.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InfoResponse<T>(
    @Expose
    @SerializedName(value = "code")
    var code : Int = -1,
    @Expose
    @SerializedName(value = "message")
    var message : String?,
    @Expose
    @SerializedName(value = "result")
    var result : T
)
