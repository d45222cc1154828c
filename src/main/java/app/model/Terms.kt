/*
 * Holds one terms entry decoded by Gson. Each property is bound to the JSON key of the same name.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is a val, so holders of an instance cannot reassign it.
 */
data class Terms(
    @Expose
    @SerializedName("id")
    val id: Int,
    @Expose
    @SerializedName("needAgreed")
    val needAgreed: Boolean,
    @Expose
    @SerializedName("type")
    val type: String,
    @Expose
    @SerializedName("url")
    val url: String,
    @Expose
    @SerializedName("version")
    val version: String
)
