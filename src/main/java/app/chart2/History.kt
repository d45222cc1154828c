/*
 * Holds one trade record and serializes it to JSON.
 */
package app.chart2

import org.json.JSONObject

data class History (
    var price:String?,
    var amount:String?,
    var timeStamp:Long,
    var tradeSide:String?
){
    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        price?.let { jsonObject.put("price", it) }
        amount?.let { jsonObject.put("amount", it) }
        // timeStamp is always written, while the three string fields are written only when
        // non-null.
        jsonObject.put("timeStamp", timeStamp)
        tradeSide?.let { jsonObject.put("tradeSide", it) }
        return jsonObject
    }
}
