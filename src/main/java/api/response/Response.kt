/*
 * Generic Gson envelope with a string code, a success flag, an optional message, optional detail
 * read from the additionInfo key, and typed data.
 */
package api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Response<T>(
    @Expose @SerializedName("code") var code: String = "",
    @Expose @SerializedName("success") var success: Boolean = false,
    @Expose @SerializedName("message") var message: String?,
    @Expose @SerializedName("additionInfo") var messageDetail: MessageDetail? = null,
    @Expose @SerializedName("data") var data: T?
);
