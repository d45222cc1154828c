/*
 * Maps one JSON "timeout" key as a string, empty by default.
 */
package app.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MiniProm(
    @Expose
    @SerializedName("timeout")
    var timeout: String = ""
)
