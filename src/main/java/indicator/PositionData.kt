/*
 * Mutable holder that a tab layout fills for each tab and an indicator reads; every derived size
 * is a plain subtraction of two edges.
 */
package indicator

/**
 * Bounds of one tab in its container, in pixels. The content edges frame the tab's text, so an
 * indicator can be as wide as the whole tab or only as wide as its text.
 */
class PositionData {
    var left = 0
    var top = 0
    var right = 0
    var bottom = 0
    var contentLeft = 0
    var contentTop = 0
    var contentRight = 0
    var contentBottom = 0

    fun width(): Int = right - left

    fun height(): Int = bottom - top

    fun contentWidth(): Int = contentRight - contentLeft

    fun contentHeight(): Int = contentBottom - contentTop

    /**
     * Integer division floors odd widths: left 10 and right 25 give width 15 and centerX 10 + 7 =
     * 17.
     */
    fun centerX(): Int = left + width() / 2
}
