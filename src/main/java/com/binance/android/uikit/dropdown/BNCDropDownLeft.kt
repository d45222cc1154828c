/*
 * Passes its context, items and arrow direction straight to BNCDropDown, adding nothing; the
 * direction defaults to RightArrow.
 */
package com.binance.android.uikit.dropdown

import android.content.Context
import ui.popup.ArrowDirection
import ui.popup.PopupBaseItem

class BNCDropDownLeft(var context: Context,
                      var items: List<PopupBaseItem>,
                      var location: ArrowDirection = ArrowDirection.RightArrow) :
    BNCDropDown(context, items, location) {
}
