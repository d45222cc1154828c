/*
 * Gson model wrapping the recaptchaDomainList JSON array as RecaptchaDomain entries.
 */
package app.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RecaptchaDomainConfigBean(
    @SerializedName("recaptchaDomainList")
    @Expose
    val recaptchaDomainList: List<RecaptchaDomain>
)
