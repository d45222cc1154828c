/*
 * Drives drawing tools on the other end of a Flutter method channel: toggling the mode, starting a
 * tool, editing, hiding or deleting drawings, and requesting defaults. Only
 * getDefaultDrawingConfig hands a Result to the channel, so a reply comes back to that caller.
 * Every other call passes no callback.
 */
package app.chart3

import io.flutter.plugin.common.MethodChannel
import app.chart2.DrawingData

class DrawingChannel : ChannelBinding() {

    @JvmField val enableDrawingModeMethod = "enableDrawingMode"
    @JvmField val startDrawingMethod = "startDrawing"
    @JvmField val updateSelectedConfigMethod = "updateSelectedConfig"
    @JvmField val deleteCurrentSelectedDrawingMethod = "deleteCurrentSelectedDrawing"
    @JvmField val deleteAllDrawingMethod = "deleteAllDrawing"
    @JvmField val getDefaultDrawingConfigMethod = "getDefaultDrawingConfig"
    @JvmField val enableContinuousDrawingMethod = "enableContinuousDrawing"
    @JvmField val hideAllDrawingMethod = "hideAllDrawing"
    @JvmField val setLensShadowColorMethod = "setLensShadowColor"
    @JvmField val hasDrawingDataMethod = "hasDrawingData"

    fun enableDrawingMode(value: Boolean) {
        delegate?.invokeMethod(enableDrawingModeMethod, value, null)
    }
    fun startDrawing(value: DrawingType) {
        // Sends the enum constant's name, so DrawingType.horizontal_line goes out as the string
        // horizontal_line, and renaming a constant changes the value sent.
        delegate?.invokeMethod(startDrawingMethod, value.name, null)
    }
    fun updateSelectedConfig(config: DrawingData) {
        // The argument is whatever toJson returns, not the DrawingData object itself.
        delegate?.invokeMethod(updateSelectedConfigMethod, config.toJson(), null)
    }

    fun deleteCurrentSelectedDrawing() {
        delegate?.invokeMethod(deleteCurrentSelectedDrawingMethod, null, null)
    }
    fun deleteAllDrawing() {
        delegate?.invokeMethod(deleteAllDrawingMethod, null, null)
    }
    fun getDefaultDrawingConfig(result: MethodChannel.Result) {
        // If no channel is attached, result is never called, so a caller waiting on it gets no
        // reply.
        delegate?.invokeMethod(getDefaultDrawingConfigMethod, null, result)
    }
    fun enableContinuousDrawing(value: Boolean) {
        delegate?.invokeMethod(enableContinuousDrawingMethod, value, null)
    }

    fun hideAllDrawing(value: Boolean) {
        delegate?.invokeMethod(hideAllDrawingMethod, value, null)
    }

    fun setLensShadowColor(value: Int) {
        delegate?.invokeMethod(setLensShadowColorMethod, value, null)
    }

    fun hasDrawingData() {
        delegate?.invokeMethod(hasDrawingDataMethod, null, null)
    }
}
