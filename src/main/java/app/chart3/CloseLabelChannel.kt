/*
 * Sends close-price label and line styling settings across an attached Flutter method channel, one
 * method per setting. Each method passes its single value as the argument with no result callback,
 * and does nothing before attachTo or after the weakly held channel is collected.
 */
package app.chart3

class CloseLabelChannel : ChannelBinding() {

    /**
     * These are the method names sent over the wire. Colors travel as Int, while size, padding,
     * width and radius travel as Double, and triangle visibility as Boolean, so the receiver gets
     * an int, a double or a boolean respectively.
     */
    @JvmField val setCloseTextSizeMethod = "setCloseTextSize"
    @JvmField val setCloseTextColorMethod = "setCloseTextColor"
    @JvmField val setCloseLabelStrokeColorMethod = "setCloseLabelStrokeColor"
    @JvmField val setCloseLabelSolidColorMethod = "setCloseLabelSolidColor"
    @JvmField val setCloseLabelPaddingMethod = "setCloseLabelPadding"
    @JvmField val setCloseLineColorMethod = "setCloseLineColor"
    @JvmField val setCloseLineWidthMethod = "setCloseLineWidth"
    @JvmField val setCloseTextContainerRadiusMethod = "setCloseTextContainerRadius"
    @JvmField val setCloseTriangleVisibleMethod = "setCloseTriangleVisible"
    @JvmField val setCloseTriangleColorMethod = "setCloseTriangleColor"

    /**
     * No range check is made here, so a zero or negative size reaches the receiver unchanged.
     */
    fun setCloseTextSize(value: Double) {
        delegate?.invokeMethod(setCloseTextSizeMethod, value, null)
    }
    fun setCloseTextColor(value: Int) {
        delegate?.invokeMethod(setCloseTextColorMethod, value, null)
    }
    fun setCloseLabelStrokeColor(value: Int) {
        delegate?.invokeMethod(setCloseLabelStrokeColorMethod, value, null)
    }
    fun setCloseLabelSolidColor(value: Int) {
        delegate?.invokeMethod(setCloseLabelSolidColorMethod, value, null)
    }
    fun setCloseLabelPadding(value: Double) {
        delegate?.invokeMethod(setCloseLabelPaddingMethod, value, null)
    }
    fun setCloseLineColor(value: Int) {
        delegate?.invokeMethod(setCloseLineColorMethod, value, null)
    }
    fun setCloseLineWidth(value: Double) {
        delegate?.invokeMethod(setCloseLineWidthMethod, value, null)
    }
    fun setCloseTextContainerRadius(value: Double) {
        delegate?.invokeMethod(setCloseTextContainerRadiusMethod, value, null)
    }
    fun setCloseTriangleVisible(value: Boolean) {
        delegate?.invokeMethod(setCloseTriangleVisibleMethod, value, null)
    }
    fun setCloseTriangleColor(value: Int) {
        delegate?.invokeMethod(setCloseTriangleColorMethod, value, null)
    }
}
