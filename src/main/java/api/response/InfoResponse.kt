/*
 * Generic Gson envelope pairing a numeric code with an optional message and typed result.
 */
package api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InfoResponse<T>(
    @Expose @SerializedName("code") var code: Int = -1,
    @Expose @SerializedName("message") var message: String?,
    @Expose @SerializedName("result") var result: T?);
