/*
 * Models one Tap record read by Gson: its id, index and sequence numbers, the owning
 * institutionID, create and update timestamps, and an optional Rule that links an Engine to a
 * Template.
 */
package app.wallet.beans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields without calling this constructor, so a missing or null key leaves a non-null
 * Long at 0 instead of failing.
 */
data class Tap(
    @Expose
    @SerializedName("approvalType")
    val approvalType: String?,
    @Expose
    @SerializedName("createTime")
    val createTime: Long,
    @Expose
    @SerializedName("description")
    val description: String?,
    @Expose
    @SerializedName("id")
    val id: Long,
    @Expose
    @SerializedName("index")
    val index: Long,
    @Expose
    @SerializedName("institutionID")
    val institutionID: Long,
    @Expose
    @SerializedName("name")
    val name: String? = null,
    @Expose
    @SerializedName("rule")
    val rule: Rule?,
    @Expose
    @SerializedName("sequence")
    val sequence: Long,
    @Expose
    @SerializedName("updateTime")
    val updateTime: Long
)
