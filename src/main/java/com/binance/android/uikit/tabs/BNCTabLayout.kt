package com.binance.android.uikit.tabs

import android.view.View
import policy.ApprovalPolicy
import app.tracing.ClickTrace
import app.tracing.ViewTracker

/**
 * Click listener for one tab that forwards its position and tab to the adapter.
 */
class TabClickListener(private val tab: ApprovalPolicy, private val adapter: BNCTabLayout.TabAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        ViewTracker.trackClick(view)
        // The click trace is finished even when the adapter's handler throws.
        try {
            adapter.onTabClick(position, tab)
        } finally {
            ClickTrace.finish(ClickTrace.Event.Clicked)
        }
    }
}
