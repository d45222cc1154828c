/*
 * Holds one position's title, pnl, amount, entry price and side, all written to JSON by toJson.
 */
package app.chart2

import org.json.JSONObject

data class KlinePosition (
    var title:String,
    var pnl:String,
    var amount:String,
    var entryPrice:String,
    var tradeSide:Int
    ) {
    companion object

    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("title", title)
        jsonObject.put("pnl", pnl)
        jsonObject.put("amount", amount)
        jsonObject.put("entryPrice", entryPrice)
        // tradeSide goes in as an Int, while the other fields stay strings.
        jsonObject.put("tradeSide", tradeSide)
        return jsonObject
    }
}
