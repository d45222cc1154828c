/*
 * Maps a numeric status code to a display name and a longer description, each read by Gson under
 * its matching key.
 */
package app.wallet.beans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StatusDesc(
    @Expose
    @SerializedName("code")
    val code: Int,
    @Expose
    @SerializedName("displayName")
    val displayName: String,
    @Expose
    @SerializedName("desc")
    val desc: String
)
