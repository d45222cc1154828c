/*
 * Shows a focusable popup that closes on outside touches and holds a BNCPopupMenu with the given
 * item strings, arrow position and arrow offset. The init block first inflates the content view,
 * then looks up and sets up the menu inside it, then measures it. An item click goes to the
 * caller's listener first, and then the popup dismisses itself.
 */
package com.binance.android.uikit.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.binance.android.uikit.common.BNCLifecyclePopupWindow
import com.binance.binance.uikit.R

class BNCMenuPopupWindow(
        private val mContext: Context,
        private val mMenus: List<String>,
        private val mArrowLocation: ArrowLocation,
        private val mOffset: Float,
        private var mOnMenuClickListener: BNCPopupMenu.MenuClickListener) : BNCLifecyclePopupWindow(mContext) {

    init {
        isFocusable = true
        isOutsideTouchable = true
        // The content view must be set before initView runs, because initView finds the menu
        // inside this view.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.uikit_popup_menu_window, null, false)
        initView()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        // Zero specs mean UNSPECIFIED mode, so the measured size is the content's natural size and
        // can be read before the popup is shown.
        contentView.measure(0, 0)
    }

    fun initView() {
        val menu = contentView.findViewById<BNCPopupMenu>(R.id.uikit_menu_pop)!!
        menu.setArrowLocationAndOffset(mArrowLocation.location, mOffset)
        // The wrapper passes on the item text and its zero-based index, then calls dismiss.
        menu.setMenu(mMenus, object : BNCPopupMenu.MenuClickListener {
            override fun onMenuClick(menu: String, index: Int) {
                mOnMenuClickListener.onMenuClick(menu, index)
                dismiss()
            }
        })
    }

    /**
     * Each location value is the integer code that BNCPopupMenu.setArrowLocationAndOffset switches
     * on: 0 to 2 put the arrow above, 3 to 5 below.
     */
    enum class ArrowLocation(var location: Int) {
        UP_LEFT(0),
        UP_CENTER(1),
        UP_RIGHT(2),
        DOWN_LEFT(3),
        DOWN_CENTER(4),
        DOWN_RIGHT(5)
    }
}
