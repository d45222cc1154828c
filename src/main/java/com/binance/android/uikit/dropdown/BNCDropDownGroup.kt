/*
 * Shows several groups of selectable entries as one vertical list in a popup, with a separator row
 * between consecutive groups. The constructor flattens the groups into `items` before building the
 * adapter, because binding, margins and click lookup all read that same list by position. Clicking
 * an entry closes the popup and passes the entry's tag to `onItemSelect`. The arrow direction
 * chooses both the list background and the animation style.
 */
package com.binance.android.uikit.dropdown

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.paging.adapter.ItemViewHolder
import app.paging.adapter.PagingAdapter
import app.ui.vertical
import com.binance.android.uikit.common.BNCLifecyclePopupWindow
import com.binance.binance.uikit.R
import java.util.LinkedList
import ui.popup.ArrowDirection
import ui.popup.PopupEmptyItemEntity
import ui.popup.PopupEntity
import ui.popup.PopupLeftGroupItemEntity

class BNCDropDownGroup(var context: Context,
                       var inputItems: List<List<PopupLeftGroupItemEntity>>,
                       var mLocation: ArrowDirection = ArrowDirection.RightArrow) : BNCLifecyclePopupWindow(context) {
    var onItemSelect: ((String) -> Unit)? = null

    var widthDefault = 200
    /**
     * Flattened entries and separators; an index here is the same as an adapter position.
     */
    private var items = LinkedList<PopupEntity>()
    /**
     * Set once in init and used to turn dp margins into pixels.
     */
    private var density = 0f

    init {
        density = context.resources.displayMetrics.density
        isFocusable = true
        isOutsideTouchable = true
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 缺省宽度适配
        width = ViewGroup.LayoutParams.WRAP_CONTENT

        contentView = LayoutInflater.from(this.context).inflate(R.layout.uikit_popupwindow_select_group, null, false)
        initData()
        initView()
        // A measure spec of 0 is UNSPECIFIED, so the content is measured at its natural size and
        // its measured size is available before the popup is shown.
        contentView.measure(0, 0)

        when(mLocation){
            ArrowDirection.RightArrow -> contentView.findViewById<RecyclerView>(R.id.uikit_rvSelectPop_group)!!.background = ContextCompat.getDrawable(context, R.drawable.uikit_ui_dropdown_right_bg)
            ArrowDirection.LeftArrow -> contentView.findViewById<RecyclerView>(R.id.uikit_rvSelectPop_group)!!.background = ContextCompat.getDrawable(context, R.drawable.uikit_ui_dropdown_left_bg)
        }
        animationStyle = when(mLocation){
            ArrowDirection.RightArrow -> R.style.BNCDropDownRightStyle
            ArrowDirection.LeftArrow -> R.style.BNCDropDownLeftStyle
        }
    }

    private fun initData() {
        // Adds a separator before every group except the first, so [[a,b],[c]] becomes
        // [a,b,sep,c]. An empty middle group still adds its separator, so [[a],[],[c]] becomes
        // [a,sep,sep,c].
        inputItems.forEachIndexed { i, it ->
            if (i > 0) {
                items.add(PopupEmptyItemEntity())
                items.addAll(it)
            } else {
                items.addAll(it)
            }
        }
    }

    private fun initTextSize() {
        // Returns quietly if the content view or the list is missing; otherwise it asks the
        // adapter to rebind every row.
        val contentView = contentView ?: return
        val view = contentView.findViewById<RecyclerView>(R.id.uikit_rvSelectPop_group) ?: return
        view.adapter?.notifyDataSetChanged()
    }

    private fun initView() {
        val contentView = contentView ?: return
        contentView.findViewById<RecyclerView>(R.id.uikit_rvSelectPop_group)?.run {
            this.vertical(this.context)
            this.adapter = PagingAdapter(
                R.layout.uikit_item_dropdown_group_item, false,
                bindViewHolderBlock = { item: PopupEntity, holder: ItemViewHolder ->
                    if (item is PopupLeftGroupItemEntity) {
                        // Entries and separators share one row layout, so each bind sets which of
                        // the two parts is visible.
                        holder.itemView.findViewById<LinearLayout>(R.id.uikit_dropdown_group_entity)!!.visibility = View.VISIBLE
                        holder.itemView.findViewById<View>(R.id.uikit_dropdown_group_separator)!!.visibility = View.GONE
                        holder.itemView.findViewById<TextView>(R.id.uikit_dropdown_item_tv_item)!!.run {
                            this.text = item.itemTitle
                        }
                        holder.itemView.findViewById<ImageView>(R.id.uikit_dropdown_item_ic)!!.run {
                            try {
                                // Without an icon id the icon is hidden; if setting the image
                                // throws, the error is only logged and the row is still shown.
                                if(item.resId == null) this.visibility = View.GONE
                                else {
                                    this.visibility = View.VISIBLE
                                    this.setImageResource(item.resId!!)
                                }
                            } catch (e: Exception) {
                                Log.i("BNCDropDownLeft", "can't find icon")
                            }
                        }
                        // 设置item 内边距
                        if (holder.adapterPosition == 0) {
                            // The first row gets a 10dp top margin; at density 3 that is 30px.
                            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
                            params.setMargins(0, (density * 10).toInt(), 0, 0)
                            holder.itemView.layoutParams = params
                        }
                        else if(holder.adapterPosition == items.size - 1){
                            // The last row gets 5dp above and below; at density 2.75 that is 13px,
                            // because toInt truncates 13.75. With only one entry, the first-row
                            // branch wins and the bottom margin is not set.
                            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
                            params.setMargins(0, (density * 5).toInt(), 0, (density * 5).toInt())
                            holder.itemView.layoutParams = params
                        }

                    }
                    else if(item is PopupEmptyItemEntity){
                        // A separator row hides the entry part and shows only the divider.
                        holder.itemView.findViewById<LinearLayout>(R.id.uikit_dropdown_group_entity)!!.visibility = View.GONE
                        holder.itemView.findViewById<View>(R.id.uikit_dropdown_group_separator)!!.visibility = View.VISIBLE
                    }
                }
            ).apply {
                setData(items)
                // The popup closes before the callback runs, and clicking a separator only closes
                // it.
                onItemClick = { position ->
                    dismiss()
                    val item = items[position]
                    if (item is PopupLeftGroupItemEntity) {
                        val tag = item.tag
                        onItemSelect?.invoke(tag)
                    }
                }
            }
        }
    }
    

    /**
     * Replaces the background that init chose from the arrow direction; it does nothing if the
     * list view is missing.
     */
    fun setBackgroundResource(resId: Int){
        contentView?.findViewById<RecyclerView?>(R.id.uikit_rvSelectPop_group)
            ?.run {
                this.setBackgroundResource(resId)
            }
    }
}
