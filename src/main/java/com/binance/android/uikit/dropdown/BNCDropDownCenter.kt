/*
 * Shows a popup list of PopupItemBean titles, in which the row whose tag equals selectTag is drawn
 * in the primary yellow colour and every other row in the primary text colour. The init block
 * inflates the layout and calls initView to attach the adapter. It then measures the content view
 * and applies the centre animation style. Clicking a row always dismisses the popup. What happens
 * next to selectTag and onItemSelect depends on isNeedHandleItemClick.
 */
package com.binance.android.uikit.dropdown

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.paging.adapter.ItemViewHolder
import app.paging.adapter.PagingAdapter
import app.ui.vertical
import com.binance.android.uikit.common.BNCLifecyclePopupWindow
import com.binance.binance.uikit.R
import app.ui.collapse.PopupItemBean

/**
 * Drop-down popup that highlights the item whose tag equals [selectTag].
 */
class BNCDropDownCenter(var context: Context
                        , var items : List<PopupItemBean>
                        , var selectTag: String = "") : BNCLifecyclePopupWindow(context) {

    var onItemSelect : ((String) -> Unit)? = null

    /**
     * When true, a click fires onItemSelect only if the tag differs from selectTag, and then
     * selectTag is updated. When false, every click fires onItemSelect and selectTag stays
     * unchanged.
     */
    var isNeedHandleItemClick = true

    var widthDefault = 200

    /**
     * Display density for the dp-to-pixel margins. For example, 5 dp at density 2.0 gives 10 px.
     */
    private var density = 0f

    init {
        val resources = context.resources
        density = resources.displayMetrics.density
        isFocusable = true
        isOutsideTouchable = true
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = LayoutInflater.from(context).inflate(R.layout.uikit_popupwindow_select, null, false)

        initView()
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        animationStyle = R.style.BNCDropDownCenterStyle
    }

    
    /**
     * Rebinds every row so that colours follow the current selectTag. It returns early when there
     * is no content view, RecyclerView or adapter.
     */
    private fun initTextSize() {
        if (contentView == null) {
            return
        }
        val view = contentView.findViewById<RecyclerView>(R.id.uikit_rvSelectPop)
        val adapter = view?.adapter ?: return
        adapter.notifyDataSetChanged()
    }

    
    private fun initView() {
        if (contentView == null) {
            return
        }
        val view = contentView.findViewById<RecyclerView>(R.id.uikit_rvSelectPop)
        if (view != null) {
            view.vertical(view.context)
            val adapter = PagingAdapter(R.layout.uikit_dropdown_pop_item, false, bindViewHolderBlock = { item: PopupItemBean, viewHolder: ItemViewHolder ->
                val tvTab = viewHolder.itemView.findViewById<TextView>(R.id.uikit_tv_selectPop)!!
                tvTab.text = item.itemTitle
                if (item.tag == selectTag) {
                    // The colour is decided at bind time, so a change to selectTag shows only
                    // after the rows are rebound.
                    tvTab.setTextColor(ContextCompat.getColor(tvTab.context, R.color.Color_PrimaryYellow))
                } else {
                    tvTab.setTextColor(ContextCompat.getColor(tvTab.context, R.color.Color_PrimaryText))
                }
                // Extra spacing above the first item and around the last one
                if (viewHolder.adapterPosition == 0) {
                    // Row 0 gets a 5 dp top margin, and the last row gets 5 dp above and below. A
                    // single-item list only gets the top margin.
                    val params = viewHolder.itemView.layoutParams as RecyclerView.LayoutParams
                    params.setMargins(0, (5 * density).toInt(), 0, 0)
                    viewHolder.itemView.layoutParams = params
                } else if (viewHolder.adapterPosition == items.size - 1) {
                    val params = viewHolder.itemView.layoutParams as RecyclerView.LayoutParams
                    params.setMargins(0, (5 * density).toInt(), 0, (5 * density).toInt())
                    viewHolder.itemView.layoutParams = params
                }
            })
            adapter.setData(items)
            adapter.onItemClick = object: (Int) -> Unit {
                override fun invoke(position: Int) {
                    dismiss()
                    val tag = items[position].tag
                    if (isNeedHandleItemClick) {
                        // Clicking the row that is already selected does nothing beyond dismissing
                        // the popup.
                        if (selectTag != tag) {
                            // selectTag is updated before the callback runs, so a callback that
                            // reads selectTag sees the new tag.
                            selectTag = tag
                            onItemSelect?.invoke(tag)
                            // Rebinding all rows moves the highlight to the newly selected item.
                            view.let {
                                val adapter = it.adapter
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    } else {
                        // The highlight is not moved here, because selectTag is left unchanged.
                        onItemSelect?.invoke(tag)
                    }
                }
            }
            view.adapter = adapter
        }
        // Called after the adapter is attached, so it always finds an adapter to notify.
        initTextSize()
    }

    /**
     * Overrides the layout's own list background. It does nothing when the content view or the
     * RecyclerView is absent.
     */
    fun setBackgroundResource(resId: Int) {
        if (contentView == null) {
            return
        }
        contentView.findViewById<RecyclerView>(R.id.uikit_rvSelectPop)
                ?.setBackgroundResource(resId)
    }
}
