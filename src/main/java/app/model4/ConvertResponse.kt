/*
 * Holds a conversion check result read through Gson: an optional asset, fee and confirmation
 * details, plus a required canConvert flag.
 */
package app.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field except canConvert is nullable, so callers must handle a missing asset, fee or
 * confirmation list.
 */
data class ConvertResponse(
    @Expose
    @SerializedName("fromAsset")
    val fromAsset: FromAssetBean?,
    @Expose
    @SerializedName("toAsset")
    val toAsset: Asset?,
    @Expose
    @SerializedName("fee")
    val fee: Fee2?,
    @Expose
    @SerializedName("needConfirms")
    val needConfirms: List<String>?,
    @Expose
    @SerializedName("canConvert")
    val canConvert: Boolean
) {
    /**
     * The output is labelled ConvertResponseBean, and null fields print as "null".
     */
    override fun toString(): String =
        "ConvertResponseBean(fromAsset=$fromAsset, toAsset=$toAsset, fee=$fee, needConfirms=$needConfirms, " +
            "canConvert=$canConvert)"
}
