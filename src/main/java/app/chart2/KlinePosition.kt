package app.chart2

import ho.b_2

data class KlinePosition (
    var title:String,
    var pnl:String,
    var amount:String,
    var entryPrice:String,
    var tradeSide:Int
    ) {
    companion object

    /**
     * All five keys are always written; numeric values like pnl travel as strings.
     */
    fun toJson(): b_2 {
        val jsonObject = b_2()
        jsonObject.p("title", title)
        jsonObject.p("pnl", pnl)
        jsonObject.p("amount", amount)
        jsonObject.p("entryPrice", entryPrice)
        jsonObject.p("tradeSide", tradeSide)
        return jsonObject
    }
}
