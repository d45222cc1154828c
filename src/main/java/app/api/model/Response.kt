/*
 * Gson-mapped envelope carrying a string code, a success flag, an optional message and
 * MessageDetail, plus a typed data payload; success defaults to false.
 */
package app.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Response<T>(
    @Expose
    @SerializedName(value = "code")
    var code : String = "",
    @Expose
    @SerializedName(value = "success")
    var success : Boolean = false,

    @Expose
    @SerializedName(value = "message")
    var message : String?,
    @Expose
    @SerializedName(value = "messageDetail")
    var messageDetail : MessageDetail? = null,
    @Expose
    @SerializedName(value = "data")
    var data : T
)
