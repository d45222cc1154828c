package app.chart2

import ho.b_2

data class History (
    var price:String?,
    var amount:String?,
    var timeStamp:Long,
    var tradeSide:String?
){
    /**
     * Only timeStamp is always written; null price, amount or tradeSide leave their keys absent.
     */
    fun toJson(): b_2 {
        val jsonObject = b_2()
        price?.let { jsonObject.p("price", it) }
        amount?.let { jsonObject.p("amount", it) }
        jsonObject.p("timeStamp", timeStamp)
        tradeSide?.let { jsonObject.p("tradeSide", it) }
        return jsonObject
    }
}
