/*
 * A module-internal, mutable holder for a popup item's tag and title.
 */
package ui.popup

internal data class PopupItemBean(
    var tag: String = "",
    var itemTitle: String = ""
)
