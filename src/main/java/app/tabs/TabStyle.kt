/*
 * Tab sizing modes. Smart is the create default, and Fix is the describer default.
 */
package app.tabs

enum class TabStyle {
    // 可滚动
    Scrollable,
    Fix,
    Smart
}
