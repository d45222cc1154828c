/*
 * Holds one asset's free and locked amounts as strings, filled by Gson from matching JSON keys.
 */
package app.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Balances(
    @Expose
    @SerializedName("asset")
    val asset: String,
    @Expose
    @SerializedName("free")
    val free: String,
    @Expose
    @SerializedName("locked")
    val locked: String
)
