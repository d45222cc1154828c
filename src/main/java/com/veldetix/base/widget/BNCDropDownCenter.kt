/*
 * Popup list that shows PopupItemBean titles and reports the tag the user picks. The constructor
 * inflates the layout, binds a PagingAdapter to the RecyclerView and measures the content before
 * it is shown. selectTag marks the highlighted row, and a click dismisses the popup before
 * deciding whether to call onItemSelect. isNeedHandleItemClick chooses between a selection mode
 * that ignores the already selected tag and a mode that reports every click.
 */
package com.veldetix.base.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.collapse.PopupItemBean
import com.binance.android.uikit.common.BNCLifecyclePopupWindow
import com.binance.binance.uikit.R
import app.paging.adapter.PagingAdapter
import app.ui.vertical

class BNCDropDownCenter(
    var context: Context,
    var items: List<PopupItemBean>,
    var selectTag: String = ""
) : BNCLifecyclePopupWindow(context) {

    /**
     * Converts the 5dp row margins to pixels; for example, density 3.0 gives (3.0 * 5).toInt() =
     * 15px.
     */
    private var density: Float = context.resources.displayMetrics.density    // 屏幕密度
    var isNeedHandleItemClick = true

    // 事件回调
    var onItemSelect: ((tag: String) -> Unit)? = null

    init {
        // Being focusable and outside-touchable lets a touch outside the popup dismiss it.
        this.isFocusable = true
        this.isOutsideTouchable = true
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT

        contentView = LayoutInflater.from(context).inflate(R.layout.uikit_popupwindow_select, null, false)
        initView()

        // A 0 spec is MeasureSpec.UNSPECIFIED, so the content reports its natural size before the
        // window is shown.
        contentView.measure(0, 0)

        animationStyle = R.style.BNCDropDownCenterStyle
    }

    private fun initTextSize() {
        val recyclerView = contentView?.findViewById<RecyclerView>(R.id.uikit_rvSelectPop) ?: return
        recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun initView() {
        val recyclerView = contentView?.findViewById<RecyclerView>(R.id.uikit_rvSelectPop) ?: return
        recyclerView.vertical(recyclerView.context)
        val adapter: PagingAdapter<PopupItemBean> = PagingAdapter<PopupItemBean>(
            R.layout.uikit_dropdown_pop_item, false, bindViewHolderBlock = { item, holder ->
                val title = holder.itemView.findViewById<TextView>(R.id.uikit_tv_selectPop)!!
                title.text = item.itemTitle
                if (item.tag == selectTag)
                    title.setTextColor(ContextCompat.getColor(title.context, R.color.Color_PrimaryYellow))
                else
                    title.setTextColor(ContextCompat.getColor(title.context, R.color.Color_PrimaryText))

                if (holder.adapterPosition == 0) {
                    // The first row gets a top margin. With a single item only this branch runs,
                    // so that row gets no bottom margin.
                    val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                    layoutParams.setMargins(0, (density * 5).toInt(), 0, 0)
                    holder.itemView.layoutParams = layoutParams
                } else if (holder.adapterPosition == items.size - 1) {
                    // The last row gets both top and bottom margins.
                    val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                    layoutParams.setMargins(0, (density * 5).toInt(), 0, (density * 5).toInt())
                    holder.itemView.layoutParams = layoutParams
                }
            })
        adapter.setData(items)
        // `it` is the clicked position in items. The popup is dismissed before the callback runs.
        adapter.onItemClick = {
            // 判断是否选中的是同一项
            dismiss()
            val uTag = items[it].tag
            if (isNeedHandleItemClick) {
                // In selection mode, clicking the tag already selected does nothing. A new tag is
                // stored first, so the rebind recolours the rows.
                if (selectTag != uTag) {
                    selectTag = uTag
                    onItemSelect?.invoke(uTag)
                    recyclerView.adapter?.notifyDataSetChanged()
                }
            } else {
                // With selection handling off, every click is reported and selectTag stays
                // unchanged.
                onItemSelect?.invoke(uTag)
            }
        }
        recyclerView.adapter = adapter
        initTextSize()
    }

    /**
     * The background goes on the RecyclerView, not on the popup window.
     */
    fun setBackgroundResource(@DrawableRes resId: Int) {
        contentView?.findViewById<RecyclerView>(R.id.uikit_rvSelectPop)?.setBackgroundResource(resId)
    }
}
