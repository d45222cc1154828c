/*
 * Wraps SmartRefreshLayout so callers use bnc-prefixed methods and plain lambdas instead of the
 * library's listener interfaces. Construction registers a BNCRefreshHeader, a 200 ms rebound and a
 * ClassicsFooter, and keeps the header in a field so the finish methods can drive its animations
 * and expose its tip text view. A refresh or load-more starts from a user drag or from
 * autoRefresh/autoLoadMore, fires the wrapped lambda, and should end with the matching finish
 * call. Measuring and touch dispatch catch any Throwable and only log it instead of letting it
 * propagate.
 */
package com.binance.android.uikit.smartrefresh

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.TextView
import com.binance.android.uikit.smartrefresh.refreshheader.BNCRefreshHeader
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * SmartRefreshLayout is wrapped by calling SmartRefreshLayout internally
 * encapsulate the specified api arbitrarily together with BNCRefreshHeader
 */
open class BNCSmartRefreshLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : SmartRefreshLayout(context, attributeSet) {

    /**
     * Only the instance created here is passed to setRefreshHeader, in init; assigning another
     * header later redirects the finish methods and refreshHeaderTipView but not what the layout
     * displays.
     */
    var bncRefreshHeader: BNCRefreshHeader = BNCRefreshHeader(context)
    private var reboundDuration = 200      //The drop-down rebound time after loosening (ms)
    private var finishDelay = 1000         //Set the delay time before executing the complete operation

    init {
        setRefreshHeader(bncRefreshHeader)
        setReboundDuration(reboundDuration)
        setRefreshFooter(ClassicsFooter(context))
    }

    //region Refresh and LoadMore api extension
    fun bncEnableLoadMore(enable: Boolean) {
        setEnableLoadMore(enable)
    }

    fun bncEnableRefresh(enable: Boolean) {
        setEnableRefresh(enable)
    }

    fun bncFinishLoadMore() {
        finishLoadMore()
    }

    fun bncFinishRefresh(updateTip: String) {
        // The header's out animation starts at once, while the layout completes after finishDelay
        // (1000 ms).
        finishRefresh(finishDelay)
        bncRefreshHeader.startOutAnim()
    }

    fun bncIsLoadingMore(): Boolean {
        return isLoading
    }

    fun bncIsRefreshing(): Boolean {
        return isRefreshing
    }

    fun bncSetLoadMoreListener(action: () -> Unit) {
        setOnLoadMoreListener(LoadMoreListener(action))
    }

    fun bncSetRefreshListener(action: () -> Unit) {
        setOnRefreshListener(RefreshListener(action))
    }

    fun bncStartLoadMore() {
        autoLoadMore()
    }

    fun bncStartRefresh() {
        autoRefresh()
    }

    //endregion
    fun bncUnFinishRefresh(updateTip: String) {
        // Unlike bncFinishRefresh, this stops the header animation instead of playing its out
        // animation and completes after 500 ms rather than finishDelay.
        bncRefreshHeader.stopAnim()
        finishRefresh(500)
    }

    /* Swallows any error thrown while measuring */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } catch (e: Throwable) {
            Log.i("BNCSmartRefreshLayout", "onMeasure error")
        }
    }

    /* Swallows any error thrown while dispatching a touch event and treats it as consumed */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Throwable) {
            Log.i("BNCSmartRefreshLayout", "dispatchTouchEvent error")
            true
        }
    }

    //region Listener Implement
    class LoadMoreListener(private val action: () -> Unit) : OnLoadMoreListener {
        /**
         * The RefreshLayout argument is dropped, so the lambda must reach this layout another way
         * if it needs to call bncFinishLoadMore.
         */
        override fun onLoadMore(refreshLayout: RefreshLayout) {
            action.invoke()
        }
    }

    class RefreshListener(private val action: () -> Unit) : OnRefreshListener {
        /**
         * Same adapter for refresh; the lambda is expected to end with bncFinishRefresh or
         * bncUnFinishRefresh.
         */
        override fun onRefresh(refreshLayout: RefreshLayout) {
            action.invoke()
        }
    }
    //endregion

    val refreshHeaderTipView: TextView get() = bncRefreshHeader.tipTextView
}
