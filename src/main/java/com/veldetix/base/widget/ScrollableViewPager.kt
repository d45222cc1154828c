/*
 * ViewPager whose paging can be turned off through scrollable. When it is on, exceptions from the
 * parent's touch handling are caught and the event is treated as not handled.
 */
package com.veldetix.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import app.logging.Logger

public class ScrollableViewPager constructor(
    context: Context, attrs: AttributeSet?
) : RtlViewPager(context, attrs) {

    var scrollable = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollable) {
            try {
                super.onInterceptTouchEvent(ev)
            } catch (exception: IllegalArgumentException) {
                Logger.e("Exception ${exception.message}")
                false;
            }
        }else{
            false;
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Returning true consumes the event, so paging is stopped and the touch is not passed on
        // to parent views.
        if (!scrollable) return true
        return try {
            super.onTouchEvent(ev)
        } catch (e: Exception) {
            false
        }
    }
}
