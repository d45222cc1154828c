/*
 * Shows a focusable popup that closes on outside touch and lists PopupBaseItem rows in a vertical
 * RecyclerView. The init block inflates the layout and calls initView to attach the adapter. It
 * then sets the list background and the animation style from mLocation, and measures the content
 * view. Clicking a row dismisses the popup and passes that item's mTag to onItemSelect. The
 * density read at init turns the dp margins of the first and last rows into pixels when those rows
 * are bound.
 */
package com.binance.android.uikit.dropdown

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.paging.adapter.ItemViewHolder
import app.paging.adapter.PagingAdapter
import app.ui.vertical
import com.binance.android.uikit.common.BNCLifecyclePopupWindow
import com.binance.binance.uikit.R
import ui.popup.ArrowDirection
import ui.popup.PopupBaseItem

/**
 * Drop-down popup whose background and animation follow the arrow direction given by [mLocation].
 */
open class BNCDropDown(var mContext: Context
                       , var mItems : List<PopupBaseItem>
                       , var mLocation: ArrowDirection) : BNCLifecyclePopupWindow(mContext) {

    /**
     * Receives the mTag of the clicked item after the popup is dismissed. While it is null, a
     * click only dismisses the popup.
     */
    var onItemSelect : ((String) -> Unit)? = null

    var widthDefault = 200

    /**
     * Screen density used to turn dp margins into pixels. For example, 10 dp at density 3.0 gives
     * 30 px. It is set before initView, so it is ready by the time rows are bound.
     */
    private var density = 0f

    init {
        val resources = mContext.resources
        density = resources.displayMetrics.density
        isFocusable = true
        isOutsideTouchable = true
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        // Inflated with no parent, so the popup's size comes from the WRAP_CONTENT values set just
        // above.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.uikit_popupwindow_select_dropdown, null, false)

        // Runs only after contentView is assigned, because it looks up the RecyclerView inside
        // contentView. Otherwise it returns early.
        initView()
        when (mLocation) {
            ArrowDirection.RightArrow -> {
                // The !! throws if the inflated layout has no view with this id.
                contentView.findViewById<RecyclerView>(R.id.uikit_rvSelectPop_dropdown)!!.background = ContextCompat.getDrawable(mContext, R.drawable.uikit_ui_dropdown_right_bg)
            }
            ArrowDirection.LeftArrow -> {
                contentView.findViewById<RecyclerView>(R.id.uikit_rvSelectPop_dropdown)!!.background = ContextCompat.getDrawable(mContext, R.drawable.uikit_ui_dropdown_left_bg)
            }
        }

        // Measuring with UNSPECIFIED fills in contentView's measured width and height before the
        // popup is shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        animationStyle = when (mLocation) {
            ArrowDirection.RightArrow -> R.style.BNCDropDownRightStyle
            ArrowDirection.LeftArrow -> R.style.BNCDropDownLeftStyle
        }
    }

    
    private fun initTextSize() {
        if (contentView == null) {
            return
        }
        val view = contentView.findViewById<RecyclerView>(R.id.uikit_rvSelectPop_dropdown)
        val adapter = view?.adapter ?: return
        adapter.notifyDataSetChanged()
    }

    
    private fun initView() {
        if (contentView == null) {
            return
        }
        val view = contentView.findViewById<RecyclerView>(R.id.uikit_rvSelectPop_dropdown)
        if (view != null) {
            view.vertical(view.context)
            // Each row gets its title. The icon is hidden when mResId is null and is shown with
            // that resource otherwise.
            val adapter = PagingAdapter(R.layout.uikit_item_select_pop, false, bindViewHolderBlock = { item: PopupBaseItem, viewHolder: ItemViewHolder ->
                viewHolder.itemView.findViewById<TextView>(R.id.uikit_dropdown_item_tv_item)!!.text = item.mItemTitle
                try {
                    if (item.mResId == null) {
                        viewHolder.itemView.findViewById<ImageView>(R.id.uikit_dropdown_item_ic)!!.visibility = View.GONE
                    } else {
                        viewHolder.itemView.findViewById<ImageView>(R.id.uikit_dropdown_item_ic)!!.visibility = View.VISIBLE
                        viewHolder.itemView.findViewById<ImageView>(R.id.uikit_dropdown_item_ic)!!.setImageResource(item.mResId!!)
                    }
                } catch (e: Exception) {
                    // Any failure while finding or setting the icon is only logged, and the row
                    // keeps the title it has already bound.
                    Log.i("BNCDropDownLeft", "can't find icon")
                }

                // Extra spacing above the first item and around the last one
                if (viewHolder.adapterPosition == 0) {
                    // Row 0 gets a 10 dp top margin, and the last row gets 5 dp above and below.
                    // With a single item, only the first branch runs, so that item gets no bottom
                    // margin.
                    val params = viewHolder.itemView.layoutParams as RecyclerView.LayoutParams
                    params.setMargins(0, (10 * density).toInt(), 0, 0)
                    viewHolder.itemView.layoutParams = params
                } else if (viewHolder.adapterPosition == mItems.size - 1) {
                    val params = viewHolder.itemView.layoutParams as RecyclerView.LayoutParams
                    params.setMargins(0, (5 * density).toInt(), 0, (5 * density).toInt())
                    viewHolder.itemView.layoutParams = params
                }
            })
            adapter.setData(mItems)
            // The popup is dismissed first, and then the tag is read from mItems at the clicked
            // position.
            adapter.onItemClick = { position ->
                dismiss()
                val tag = mItems[position].mTag
                onItemSelect?.invoke(tag)
            }
            view.adapter = adapter
        }
    }

    /**
     * Replaces the direction-based background set in init. It does nothing when the content view
     * or the RecyclerView is absent.
     */
    fun setBackgroundResource(resId: Int) {
        if (contentView == null) {
            return
        }
        contentView.findViewById<RecyclerView>(R.id.uikit_rvSelectPop_dropdown)
            ?.setBackgroundResource(resId)
    }
}
