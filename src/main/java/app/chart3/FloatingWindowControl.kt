/*
 * Sends floating-window settings through the inherited nullable delegate, one named method per
 * setting, with no result callback and no call made when the delegate is null.
 */
package app.chart3

import app.chart2.FloatingWindowColumn
import org.json.JSONArray

class FloatingWindowControl: ChannelBinding() {
    val floatingWindowEnableMethod = "floatingWindowEnable"
    val setFloatingWindowColumnsMethod = "setFloatingWindowColumns"
    val strokeColorMethod = "setFloatingWindowStrokeColor"
    val solidColorMethod = "setFloatingWindowSolidColor"
    val leftTextColorMethod = "setFloatingWindowLeftTextColor"
    val rightTextColorMethod = "setFloatingWindowRightTextColor"

    fun floatingWindowEnable(enabled: Boolean) {
        this.delegate?.invokeMethod(
            this.floatingWindowEnableMethod,
            enabled,
            null
        )
    }

    /**
     * Builds a JSONArray in list order from each column's toJsonObject and sends the array object
     * itself. Two columns give a two-element array, and an empty list sends an empty array.
     */
    fun setFloatingWindowColumns(columns: List<FloatingWindowColumn>) {
        val jsonColumns = JSONArray()
        columns.forEach {
            jsonColumns.put(it.toJsonObject())
        }
        this.delegate?.invokeMethod(
            this.setFloatingWindowColumnsMethod,
            jsonColumns,
            null
        )
    }

    /**
     * The four color setters differ only in method name, and each forwards the Int unchanged.
     */
    fun setFloatingWindowStrokeColor(color: Int) {
        this.delegate?.invokeMethod(
            this.strokeColorMethod,
            color,
            null,
        )
    }

    fun setFloatingWindowSolidColor(color: Int) {
        this.delegate?.invokeMethod(
            this.solidColorMethod,
            color,
            null,
        )
    }

    fun setFloatingWindowLeftTextColor(color: Int) {
        this.delegate?.invokeMethod(
            this.leftTextColorMethod,
            color,
            null,
        )
    }

    fun setFloatingWindowRightTextColor(color: Int) {
        this.delegate?.invokeMethod(
            this.rightTextColorMethod,
            color,
            null,
        )
    }
}
