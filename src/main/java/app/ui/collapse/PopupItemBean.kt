/*
 * Holds a mutable tag and title pair for one popup item.
 */
package app.ui.collapse

data class PopupItemBean(var tag: String = "", var itemTitle: String = "")
