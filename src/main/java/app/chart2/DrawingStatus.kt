/*
 * Wraps the chart's drawing-status JSON; fromJsonStr turns text that isn't a JSON object, such as
 * "[]", into an empty object instead of throwing.
 */
package app.chart2

import org.json.JSONObject

/**
 * The chart's drawing-tool state as its reportDrawingStatusChanged call sends it: the JSON object
 * as reported, empty when the report is no JSON object.
 */
class DrawingStatus(val values: JSONObject) {
    companion object {
        fun fromJsonStr(str: String): DrawingStatus =
            DrawingStatus(runCatching { JSONObject(str) }.getOrElse { JSONObject() })
    }
}
