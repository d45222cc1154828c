/*
 * Holds one flag, canMirror, which Gson reads from a JSON boolean.
 */
package app.bean2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TradeConfigBean(
    @Expose
    @SerializedName("canMirror")
    val canMirror: Boolean,
)
