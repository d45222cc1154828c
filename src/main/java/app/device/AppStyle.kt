/*
 * greenColor and redColor only alias the increasing and decreasing colors, so a screen passing its
 * own colors changes both names.
 */
package app.device

/**
 * Up and down colors of prices and candles. Rising is green and falling is red (the green and red
 * of res/values/colors.xml) unless a screen passes its own colors.
 */
data class AppStyle(
    val increasingColor: Int = 0xFF2EBD85.toInt(),
    val decreasingColor: Int = 0xFFD9304E.toInt(),
) {
    val greenColor: Int get() = increasingColor
    val redColor: Int get() = decreasingColor
}
