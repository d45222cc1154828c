/*
 * Shows a paged list with an optional loading footer and an optional empty view, each a sub
 * adapter placed after the items. The footer exists only when data is present and the empty view
 * only when it is absent, so at most one of them is shown. Binding the footer asks the host for
 * the next page through onLoading(false), and refresh asks for page one through onLoading(true).
 * Either call sets isLoading until setData or addAll delivers a page, which also updates pageIndex
 * and isArriveEnd.
 */
package app.paging.adapter

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.binance.binance.uikit.R
import app.tracing.ClickTrace
import app.tracing.ViewTracker

class PagingAdapter<T>(
    layoutId: Int,
    showFooter: Boolean = true,
    private val pageSize: Int = 20,
    var isShowEmptyView: Boolean = true,
    @LayoutRes private val emptyLayoutId: Int = R.layout.uikit_no_record_found_view,
    val bindViewHolderBlock: (T, ItemViewHolder) -> Unit,
    var mCompleteText: String = ""
) : CompositeAdapter() {

    /**
     * Backs the item section; because that section is added first, an adapter position below its
     * size is also an index into it.
     */
    val dataList = arrayListOf<T>()

    var onItemClickListener: OnItemClickListener<in T>? = null
    var footerClickListener: View.OnClickListener? = null
    /**
     * Number of the next page to request: 1 after refresh, incremented for each non-empty page
     * received.
     */
    var pageIndex = 1
    var onLoading: (Boolean) -> Unit = {}
    var onViewHolderCreatedBlock: ((ItemViewHolder) -> Unit) = {}
    var isLoading = false
    var isArriveEnd = false
    var onItemClick: ((Int) -> Unit)? = null

    init {

        addAdapter(object : SubAdapter(layoutId) {

            override fun getItemCount(): Int {
                return dataList.size
            }

            override fun onBindViewHolder(
                viewHolder: ItemViewHolder,
                position: Int
            ) {
                bindViewHolderBlock(dataList[position], viewHolder)
            }

            override fun onViewHolderCreated(viewHolder: ItemViewHolder) {
                onViewHolderCreatedBlock(viewHolder)
                viewHolder.itemView.setOnClickListener {
                    val action = ClickTrace.Action.Clicked
                    ViewTracker.track(it)
                    try {
                        // The position is checked against dataList because a recycled or removed
                        // holder can report -1 or a stale position.
                        val adapterPosition = viewHolder.adapterPosition
                        if (adapterPosition >= 0 && adapterPosition < dataList.size) {
                            onItemClickListener?.onItemClick(it, dataList[adapterPosition])
                            onItemClick?.invoke(adapterPosition)
                        }
                    } finally {
                        ClickTrace.end(action)
                    }
                }
            }

        })

        if (showFooter) {
            addAdapter(object :
                SubAdapter(R.layout.uikit_viewholder_recycler_view_foot) {

                // Copied once per holder, so later changes to mCompleteText reach only footers
                // created afterwards.
                private lateinit var completeText: String

                override fun getItemCount(): Int {
                    return if (dataList.isEmpty()) {
                        0
                    } else {
                        1
                    }
                }

                override fun onViewHolderCreated(viewHolder: ItemViewHolder) {
                    completeText = mCompleteText
                }

                override fun onBindViewHolder(
                    viewHolder: ItemViewHolder,
                    position: Int
                ) {
                    // Showing the footer requests the next page.
                    loadMore()
                    val footerView = viewHolder.itemView.findViewById<View>(R.id.footer)
                    val footTipTv = viewHolder.itemView.findViewById<TextView>(R.id.footTip)
                    val footProgress = viewHolder.itemView.findViewById<View>(R.id.footProgress)

                    footerView?.setOnClickListener(footerClickListener)
                    viewHolder.itemView.visibility = View.VISIBLE
                    if (isArriveEnd) {
                        if (null != footTipTv) {
                            footTipTv.visibility = View.VISIBLE
                            footTipTv.text = completeText
                        }
                        footProgress?.visibility = View.GONE
                    } else {
                        footTipTv?.visibility = View.GONE
                        footProgress?.visibility = View.VISIBLE
                    }

                }

            })
        }

        if (isShowEmptyView) {
            addAdapter(object : SubAdapter(emptyLayoutId) {
                override fun getItemCount(): Int {
                    return if (dataList.isEmpty()) {
                        1
                    } else {
                        0
                    }
                }
            })
        }
    }

    // A null, empty or short page marks the end of the data.
    private inline fun checkEnd(
        list: List<T>?,
        block: (List<T>) -> Unit
    ) {
        var haveEnd = true
        if (!list.isNullOrEmpty()) {
            pageIndex++
            block(list)
            // Example with pageSize 20: a page of 20 moves pageIndex from 1 to 2 and leaves
            // isArriveEnd false; a page of 7 also advances pageIndex but sets it true.
            if (list.size >= pageSize) {
                haveEnd = false
            }
        } else if (list != null && list.isEmpty()) {
            // An empty page is still passed to the block so its notification runs, but pageIndex
            // is not advanced.
            block(list)
        }
        this.isArriveEnd = haveEnd
    }

    private fun loadMore() {
        // These guards keep repeated footer binds from firing more than one request per page, and
        // stop requests once the end is reached.
        if (!isLoading && !this.isArriveEnd) {
            onLoading(false)
            isLoading = true
        }
    }

    fun refresh() {
        // Ignored while any load is in flight, including a load-more.
        if (!isLoading) {
            pageIndex = 1
            onLoading(true)
            isLoading = true
        }
    }

    fun setData(list: List<T>?) {
        // Cleared before the end check; a null list leaves the adapter empty and is notified here.
        dataList.clear()
        checkEnd(list) {
            dataList.addAll(it)
            notifyDataSetChanged()
        }
        if (list == null) notifyDataSetChanged()
        // Clearing isLoading lets the footer's next bind request another page.
        isLoading = false
    }

    fun clear() {
        dataList.clear()
        notifyDataSetChanged()
    }

    fun addAll(list: List<T>?) {
        checkEnd(list) {
            dataList.addAll(it)
            notifyDataSetChanged()
        }
        // A null list here changes no data and sends no notification, but still marks the end.
        isLoading = false
    }

    fun isEmpty() = dataList.isEmpty()

    fun needShowEmpty() {
        if (isShowEmptyView) {
            return
        }
        isShowEmptyView = true
        // The check works because a sub adapter's view type is its layout id; if the flag was
        // false at construction, no empty section exists yet.
        if (!checkTypeAdded(emptyLayoutId)) {
            addAdapter(object : SubAdapter(emptyLayoutId) {
                override fun getItemCount(): Int {
                    return if (dataList.isEmpty()) {
                        1
                    } else {
                        0
                    }
                }
            })
        }
    }

}
