/*
 * Holds two strings from the "jpush" and "jpushReport" keys; both are nullable, so a JSON null is
 * kept, while absent keys stay empty.
 */
package app.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TracePushDomain(
    @Expose
    @SerializedName("jpushReport")
    var jpushReport: String? = "",
    @Expose
    @SerializedName("jpush")
    var jpush: String? = ""
)
