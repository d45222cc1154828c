/*
 * Gson-mapped holder of optional string details for a message, among them a link title and URL,
 * each nullable and null by default.
 */
package app.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor.
 */
data class MessageDetail(
    @Expose
    @SerializedName(value = "title")
    var title : String? = null,
    @Expose
    @SerializedName(value = "type")
    var type : String? = null,
    @Expose
    @SerializedName(value = "linkTitle")
    var linkTitle : String? = null,
    @Expose
    @SerializedName(value = "linkUrl")
    var linkUrl : String? = null,
    @Expose
    @SerializedName(value = "icon")
    var icon : String? = null,
    @Expose
    @SerializedName(value = "action")
    var action : String? = null
)
