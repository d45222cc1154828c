/*
 * Sets up a WebView for hybrid pages: JavaScript and DOM storage are turned on at construction,
 * and a JSBridge can be exposed to pages under one fixed name. A pooled view is moved to a new
 * screen with attachActivity and cleaned between uses with clearState and release. An optional
 * horizontal progress bar is added as a child view for the chrome client to drive.
 */
package com.binance.bard.webview

import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import jsbridge.JSBridge

/**
 * The web view hybrid pages and the captcha load in. It is built on a MutableContextWrapper so a
 * pooled view can move between activities.
 */
class BardWebView(context: Context) : WebView(context) {

    // Read by HistoryWebViewClient: the next history update clears the back stack
    @JvmField
    var needClearHistory = false

    // Driven by ProgressChromeClient
    @JvmField
    var progressBar: ProgressBar? = null

    /**
     * Mirrors the last setEnableProgressBar call; setEnableProgressBar(false) only clears this
     * flag and keeps the bar.
     */
    @JvmField
    var showProgress = false

    init {
        // The bridge and the hybrid pages need JavaScript and DOM storage, and not every screen
        // turns them on itself
        settings.javaScriptEnabled = true
        // DOM storage gives pages localStorage and sessionStorage.
        settings.domStorageEnabled = true
    }

    fun setNeedClearHistory(needClearHistory: Boolean) {
        this.needClearHistory = needClearHistory
    }

    /**
     * Points the view's context at the activity now showing it, so plugins reach that activity.
     */
    fun attachActivity(activity: Activity) {
        (context as? MutableContextWrapper)?.baseContext = activity
    }

    /**
     * The bar is a thin strip along the top edge, made on first enable.
     */
    fun setEnableProgressBar(enable: Boolean) {
        showProgress = enable
        if (enable && progressBar == null) {
            val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
            // Matches the 0 to 100 range in which WebChromeClient reports progress.
            bar.max = 100
            // 3dp in pixels, truncated: 9px at density 3.
            val height = (3 * resources.displayMetrics.density).toInt()
            addView(bar, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            progressBar = bar
        }
    }

    /**
     * Exposes the bridge to the page as window.BardMagicalJourney; null takes it away. The change
     * shows from the next page load on.
     */
    fun setBridge(bridge: JSBridge?) {
        if (bridge != null) {
            addJavascriptInterface(bridge, JS_INTERFACE_NAME)
        } else {
            removeJavascriptInterface(JS_INTERFACE_NAME)
        }
    }

    /**
     * Drops what the last page left behind (form entries, find-in-page matches, accepted SSL
     * errors), so the next page in this view starts clean.
     */
    fun clearState() {
        clearFormData()
        clearMatches()
        clearSslPreferences()
    }

    /**
     * Unhooks the bridge before the view goes back to the pool.
     */
    fun release() {
        // Only the bridge is removed; page content, history and settings stay as they are.
        setBridge(null)
    }

    companion object {
        // The name pages and the injected load monitor call
        const val JS_INTERFACE_NAME = "BardMagicalJourney"
    }
}
