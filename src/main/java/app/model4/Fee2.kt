/*
 * Describes a fee read through Gson, with nullable text for id, amount, symbol, network and
 * protocol and a non-null integer scale.
 */
package app.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Fee2(
    @Expose
    @SerializedName("id")
    val id: String?,
    @Expose
    @SerializedName("amount")
    val amount: String?,
    @Expose
    @SerializedName("symbol")
    val symbol: String?,
    @Expose
    @SerializedName("network")
    val network: String?,
    @Expose
    @SerializedName("protocol")
    val protocol: String?,
    @Expose
    @SerializedName("scale")
    val scale: Int
) {
    /**
     * The printed label is Fee rather than Fee2, so logs show "Fee(...)".
     */
    override fun toString(): String =
        "Fee(id=$id, amount=$amount, symbol=$symbol, network=$network, protocol=$protocol, scale=$scale)"
}
