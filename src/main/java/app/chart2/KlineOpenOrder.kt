/*
 * Holds one open order and serializes all four fields into JSON.
 */
package app.chart2

import org.json.JSONObject

data class KlineOpenOrder (
    var orderType:String,
    var amount:String,
    var price:String,
    var tradeSide:Int
){
    companion object

    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("price", price)
        jsonObject.put("amount", amount)
        jsonObject.put("orderType", orderType)
        // tradeSide is written as an Int, unlike the string-valued fields.
        jsonObject.put("tradeSide", tradeSide)
        return jsonObject
    }
}
