package app.chart2

import ho.b_2

data class HeightFlavor (
    val mainBoardHeight:Double? = null,
    val subBoardHeight:Double? = null
){
    fun toJson(): b_2 {
        val jsonObject = b_2()
        // Null heights are omitted entirely rather than written as null.
        mainBoardHeight?.let { jsonObject.p("mainBoardHeight", it) }
        subBoardHeight?.let { jsonObject.p("subBoardHeight", it) }
        return jsonObject
    }
}
