/*
 * Carries upgrade advice decoded from JSON. Gson binds each property to the key of the same name.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor. Gson then keeps false or
 * empty text for any key that is absent.
 */
data class VersionInfo(
    @Expose
    @SerializedName("needMandatoryUpgrade")
    var needMandatoryUpgrade: Boolean = false,
    @Expose
    @SerializedName("suggestUpgrade")
    var suggestUpgrade: Boolean = false,
    @Expose
    @SerializedName("suggestUpgradeContent")
    var suggestUpgradeContent: String = "",
    @Expose
    @SerializedName("suggestVersion")
    var suggestVersion: String = ""
)
