/*
 * Debounces the end of a pull-to-refresh. bncFinishRefresh passes a success or failure finish to
 * the parent only once enough time has passed since the last accepted finish, then stores that
 * time. notifyStateChanged clears the stored time whenever a new refresh starts. The constructor
 * sets the header and footer texts from string resources.
 */
package com.veldetix.base.widget.refreshLayout

import android.content.Context
import android.util.AttributeSet
import com.binance.android.uikit.smartrefresh.BNCSmartRefreshLayout
import com.veldetix.base.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.text.SimpleDateFormat
import java.util.Locale

class BNCRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : BNCSmartRefreshLayout(context, attrs) {

    private val timeFormat = SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * 正常完成刷新时间限制
     */
    var successTimeLimit = 1000L
    /**
     * 刷新失败时间限制
     */
    var failureTimeLimit = 500L

    /**
     * Zero means nothing has finished since the current refresh began; the elapsed time is then
     * the whole clock value, far above either limit.
     */
    private var lastFinishTime: Long = 0

    init {
        // These are static fields on ClassicsFooter, so each construction overwrites the texts
        // used by every footer.
        ClassicsFooter.REFRESH_FOOTER_LOADING = context.getString(R.string.uikit_smartrefresh_loading)
        ClassicsFooter.REFRESH_FOOTER_FINISH = context.getString(R.string.uikit_smartrefresh_load_success)
        ClassicsFooter.REFRESH_FOOTER_FAILED = context.getString(R.string.uikit_smartrefresh_load_failed)

        refreshHeaderTipView.text = resources.getString(R.string.txt_refresh_loading)
    }

    @Suppress("unused")
    private fun getCurrentHourMinute(): String {
        return timeFormat.format(System.currentTimeMillis())
    }

    /**
     * 下拉刷新完成
     * @param isSuccess 结束刷新结果是否为刷新成功，默认是
     */
    fun bncFinishRefresh(isSuccess: Boolean = true) {
        if (isSuccess) {
            // With the 1000 ms default, a second success finish 800 ms after the first is dropped,
            // and one at 1200 ms goes through; failures use the 500 ms window.
            if (System.currentTimeMillis() - lastFinishTime <= successTimeLimit) {
                return
            }
            super.bncFinishRefresh("")
        } else {
            if (System.currentTimeMillis() - lastFinishTime <= failureTimeLimit) {
                return
            }
            super.bncUnFinishRefresh("")
        }

        // Dropped calls return before this line, so they do not extend the window.
        lastFinishTime = System.currentTimeMillis()
    }

    /**
     * The time limits above drop repeated finishes of one refresh; a refresh that starts later is
     * finished whenever it ends.
     */
    override fun notifyStateChanged(state: RefreshState) {
        if (state == RefreshState.Refreshing) lastFinishTime = 0
        super.notifyStateChanged(state)
    }

    fun bncStartRefreshDirectly(animationOnly: Boolean = false) {
        val doLoadMore = autoRefreshAnimationOnly()
        // The listener's onRefresh is called here only if the caller asks for it or
        // autoRefreshAnimationOnly returns true.
        if (animationOnly || doLoadMore) {
            mRefreshListener?.onRefresh(this)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
