package app.chart2

import ho.b_2

data class KdjDescription (
    var kColor: Int,
    var dColor: Int,
    var jColor: Int,

    var kWidth: Double,
    var dWidth: Double,
    var jWidth: Double,

    var kName: String,
    var dName: String,
    var jName: String,
    var cycle: Int
) {
    /**
     * Writes all ten fields unconditionally, keyed by property name, so every key is always
     * present.
     */
    fun toJsonObject(): b_2 {
        val mapping = b_2()

        mapping.p("kColor", kColor)
        mapping.p("dColor", dColor)
        mapping.p("jColor", jColor)

        mapping.p("kWidth", kWidth)
        mapping.p("dWidth", dWidth)
        mapping.p("jWidth", jWidth)

        mapping.p("kName", kName)
        mapping.p("dName", dName)
        mapping.p("jName", jName)
        // The cycle is serialized alongside the line settings.
        mapping.p("cycle", cycle)
        return mapping
    }

}
