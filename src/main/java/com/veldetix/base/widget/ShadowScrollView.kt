/*
 * NestedScrollView, open for subclasses such as the K-line scroll view, that shows a 6dp top
 * fading edge once it is scrolled away from the top. The scroll listener passes each change to a
 * companion handler that uses only the new scrollY. The edge is drawn in the shadow_bg solid
 * colour.
 */
package com.veldetix.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.veldetix.base.R

/**
 * 滚动后显示顶部渐隐边缘的 NestedScrollView
 */
open class ShadowScrollView
constructor(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {
    init {
        setVerticalFadingEdgeEnabled(true)
        // The length starts at zero, so no edge shows until the first scroll.
        setFadingEdgeLength(0)
        setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            handleScrollChange(
                this,
                v,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        })
    }

    override fun getSolidColor(): Int {
        return ContextCompat.getColor(context, R.color.shadow_bg)
    }

    companion object {
        /**
         * Takes the view explicitly so it can live in the companion object. The old positions and
         * scrollX are ignored.
         */
        private fun handleScrollChange(
            scrollView: ShadowScrollView,
            v: NestedScrollView?,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            // Only scrollY = 0, the very top, hides the edge. Any other offset shows it.
            if (scrollY != 0) {
                scrollView.setFadingEdgeLength(scrollView.resources.getDimensionPixelOffset(R.dimen.dp_6))
            } else {
                scrollView.setFadingEdgeLength(0)
            }
        }
    }
}
