package app.chart2

import ho.b_2

data class FloatingWindowColumn(
    var entryKey:String,
    var title:String
) {
    /**
     * Serializes both fields under keys matching the property names.
     */
    fun toJsonObject(): b_2 {
        val mapping = b_2()
        mapping.p("entryKey", entryKey)
        mapping.p("title", title)
        return mapping
    }
}
