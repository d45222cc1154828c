/*
 * A TabView that also reports the edges of its content area.
 */
package app.tabs

interface TabContentListener : TabView {
    fun getContentLeft(): Int

    fun getContentTop(): Int

    fun getContentRight(): Int

    fun getContentBottom(): Int
}
