/*
 * Describes a fiat currency read through Gson: its name, sign, symbol and icon, all required
 * strings.
 */
package app.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FiatCurrency(
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("sign")
    val sign: String,
    @Expose
    @SerializedName("symbol")
    val symbol: String,
    @Expose
    @SerializedName("icon")
    val icon: String
) {
    /**
     * The output is labelled FiatCurrencyBean rather than the class name.
     */
    override fun toString(): String =
        "FiatCurrencyBean(name=$name, sign=$sign, symbol=$symbol, icon=$icon)"
}
