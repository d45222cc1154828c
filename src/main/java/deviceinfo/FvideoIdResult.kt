/*
 * Holds the server reply to a fingerprint request, mapped by Gson through the serialized names.
 * Each field defaults to empty or false, so absent JSON keys leave those defaults.
 */
package deviceinfo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FvideoIdResult(

        @Expose @SerializedName("code")
        var code: String = "",

        @Expose @SerializedName("message")
        var message: String = "",

        @Expose @SerializedName("messageDetail")
        var messageDetail: String = "",

        @Expose @SerializedName("dfp")
        var dfp: String = "",

        @Expose @SerializedName("resign")
        var resign: Boolean = false,

        @Expose @SerializedName("success")
        var success: Boolean = false
)
