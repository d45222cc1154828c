/*
 * A popup entry with a tag, a title and an optional resource id; equality compares all three.
 */
package ui.popup

data class PopupLeftGroupItemEntity
constructor(
    var tag: String = "",
    var itemTitle: String = "", var resId: Int? = null
) :
    PopupEntity()
