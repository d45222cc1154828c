/*
 * Open base class holding a popup item's tag, title and optional resource id.
 */
package ui.popup

open class PopupBaseItem(
    var mTag: String = "",
    var mItemTitle: String = "", var mResId: Int? = null,
)
