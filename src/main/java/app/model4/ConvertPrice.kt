/*
 * Models a conversion price quote read through Gson: both assets, a forward and a reverse price
 * each kept as text with its own integer scale, and a quote identifier. Every field is exposed
 * under its own property name.
 */
package app.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equality and hashing compare all seven constructor values, and the prices
 * are compared as exact text.
 */
data class ConvertPrice(
    @Expose
    @SerializedName("fromAsset")
    val fromAsset: AssetBean,
    @Expose
    @SerializedName("toAsset")
    val toAsset: AssetBean,
    @Expose
    @SerializedName("price")
    val price: String,
    @Expose
    @SerializedName("priceScale")
    val priceScale: Int,
    @Expose
    @SerializedName("queryPriceNo")
    val queryPriceNo: String,
    @Expose
    @SerializedName("reversePrice")
    val reversePrice: String,
    @Expose
    @SerializedName("reversePriceScale")
    val reversePriceScale: Int
) {
    /**
     * The output is labelled ConvertPriceBean rather than the class name, with fields in
     * constructor order.
     */
    override fun toString(): String =
        "ConvertPriceBean(fromAsset=$fromAsset, toAsset=$toAsset, price=$price, priceScale=$priceScale, " +
            "queryPriceNo=$queryPriceNo, reversePrice=$reversePrice, reversePriceScale=$reversePriceScale)"
}
