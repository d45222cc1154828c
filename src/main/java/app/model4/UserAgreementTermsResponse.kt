/*
 * Models a JSON reply made of a success flag, code and message, plus additionInfo, which is left
 * as an unparsed Gson JsonObject.
 */
package app.model4

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserAgreementTermsResponse(
    @SerializedName("additionInfo") @Expose
    val additionInfo: JsonObject,
    @SerializedName("code") @Expose
    val code: String,
    @SerializedName("message") @Expose
    val message: String,
    @SerializedName("success") @Expose
    val success: Boolean,
)
