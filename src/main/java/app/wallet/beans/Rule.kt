/*
 * Pairs an Engine with a Template for a Tap, and both are nullable so either can be absent from
 * the JSON.
 */
package app.wallet.beans

import com.binance.custody.asset.beans.Engine
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Rule(
    @Expose
    @SerializedName("engine")
    val engine: Engine?,
    @Expose
    @SerializedName("template")
    val template: Template?
)
