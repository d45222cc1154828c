/*
 * Maps a template argument from JSON through Gson, with each nullable String property bound by
 * @SerializedName to the key of the same name.
 */
package app.wallet.beans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The null defaults for bizType and icon apply only when Kotlin code calls this constructor.
 */
data class TemplateArg(
    @SerializedName("bizBlobValue")
    @Expose
    val bizBlobValue: String?,
    @SerializedName("bizLabel")
    @Expose
    val bizLabel: String?,
    @SerializedName("bizType")
    @Expose
    val bizType: String? = null,
    @SerializedName("dataType")
    @Expose
    val dataType: String?,
    @SerializedName("icon")
    @Expose
    val icon: String? = null,
    @SerializedName("name")
    @Expose
    val name: String?,
    @SerializedName("rawLabel")
    @Expose
    val rawLabel: String?
)
