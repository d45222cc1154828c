/*
 * Holds optional text styling settings for a chart and turns them into a JSONObject that carries
 * only the settings that are set.
 */
package app.chart2

import org.json.JSONObject

/**
 * Every property except locale and language defaults to null, and a null property is left out of
 * the JSON rather than written as a null value.
 */
data class TextFlavor(
        val axisTextColor: Int? = null,
        val markTextColor: Int? = null,
        val defaultTextSize: Int? = null,
        val numberTickSize: Int? = null,
        val numberLotSize: Int? = null,
        val indicatorDecimalSize: Int? = null,
        val dateFormatPattern: String? = null,
        val font: String? = null,
        val locale: String = "en_US",
        val language: String = "en",
        val positionPnlTextColor: Int? = null,
        val positionZeroPnlBgColor: Int? = null,
        val positionZeroPnlTextColor: Int? = null
) {
        /**
         * Each call builds a new JSONObject, so later changes to a returned object do not affect
         * this instance.
         */
        fun toJson(): JSONObject {
                val json = JSONObject()
                // The ?.let skips the put when the value is null, so an unset key is absent from
                // the output.
                axisTextColor?.let { json.put("axisTextColor", it) }
                markTextColor?.let { json.put("markTextColor", it) }
                defaultTextSize?.let { json.put("defaultTextSize", it) }
                numberTickSize?.let { json.put("numberTickSize", it) }
                numberLotSize?.let { json.put("numberLotSize", it) }
                indicatorDecimalSize?.let { json.put("indicatorDecimalSize", it) }
                dateFormatPattern?.let { json.put("dateFormatPattern", it) }
                font?.let { json.put("font", it) }
                // Locale and language are non-null, so they are always written. With all defaults,
                // the result is {"locale":"en_US","language":"en"}.
                json.put("locale", locale)
                json.put("language", language)
                positionPnlTextColor?.let { json.put("positionPnlTextColor", it) }
                positionZeroPnlBgColor?.let { json.put("positionZeroPnlBgColor", it) }
                positionZeroPnlTextColor?.let { json.put("positionZeroPnlTextColor", it) }
                return json
        }
}
