/*
 * Gson model pairing a domain string with a key; AppConfigBean holds two of these.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CaptchaWebviewDomain(
    @SerializedName("domain")
    @Expose
    val domain: String,
    @SerializedName("key")
    @Expose
    val key: String
)
