/*
 * Pairs a status string with a count that Gson reads from the unpaidNum JSON key.
 */
package app.bean2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StatusBean(
    @Expose
    @SerializedName("status")
    val status: String,
    @Expose
    @SerializedName("unpaidNum")
    val unpaidNum: Int,
)
