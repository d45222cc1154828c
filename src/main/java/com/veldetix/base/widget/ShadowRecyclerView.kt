/*
 * RecyclerView that shows a 6dp top fading edge only while content can still scroll upward, drawn
 * in the shadow_bg colour.
 */
package com.veldetix.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.veldetix.base.R

/**
 * 可向上滚动时显示顶部渐隐边缘的 RecyclerView
 */
class ShadowRecyclerView
constructor(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    init {
        setVerticalFadingEdgeEnabled(true)
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // -1 checks upward, so the edge appears once the list has moved off its top and
                // goes away when it gets back there.
                if (canScrollVertically(-1)) {
                    setFadingEdgeLength(resources.getDimensionPixelOffset(R.dimen.dp_6))
                } else {
                    setFadingEdgeLength(0)
                }
            }
        })
    }

    // A solid colour lets the fading edge be drawn with this colour rather than by fading to
    // transparency.
    override fun getSolidColor(): Int {

        return ContextCompat.getColor(context, R.color.shadow_bg)
    }
}
