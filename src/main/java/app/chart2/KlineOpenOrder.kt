package app.chart2

import ho.b_2

data class KlineOpenOrder (
    var orderType:String,
    var amount:String,
    var price:String,
    var tradeSide:Int
){
    companion object

    /**
     * Every field is non-null, so all four keys are always written; tradeSide stays an Int.
     */
    fun toJson(): b_2 {
        val jsonObject = b_2()
        jsonObject.p("price", price)
        jsonObject.p("amount", amount)
        jsonObject.p("orderType", orderType)
        jsonObject.p("tradeSide", tradeSide)
        return jsonObject
    }
}
