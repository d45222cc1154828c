/*
 * Injects a script into a WebView that reports when the page's DOM has loaded. injectJS queues the
 * evaluation on the WebView's thread. The script adds a one-shot DOMContentLoaded listener that,
 * except on about:blank, calls window.BardMagicalJourney.noticeContentLoadedEnd with JSON holding
 * url, loadEndTime and firstPage.
 */
package app.webview.inject

import android.webkit.WebView
import app.logging.Logger

class WebJSInjectManager {
    private val tag: String = "WebJSInjectManager"

    private var injected: Boolean = false

    /**
     * firstPage is set only when the history length is at most 1, and an exception from the call
     * is caught and only logged to the console.
     */
    private val injectScript: String =
        "(function(){function needReport(){if(window.location.href===\"about:blank\"){return false}return true}function formatMonitorParams(params){if(window.history.length<=1){params.firstPage=true}params.url=window.location.href;params.loadEndTime=new Date().getTime();return JSON.stringify(params)}function onDomContentLoaded(){if(!needReport()){console.log(\"don't need report\");return}var params={};try{console.log(\"noticeContentLoadedEnd start\");window.BardMagicalJourney.noticeContentLoadedEnd(formatMonitorParams(params));console.log(\"noticeContentLoadedEnd end\")}catch(error){console.log(\"noticeContentLoadedEnd end failed\")}window.removeEventListener(\"DOMContentLoaded\",onDomContentLoaded)}window.addEventListener(\"DOMContentLoaded\",onDomContentLoaded)})();"

    fun injectJS(mWebView: WebView) {
        Logger.d(
            tag,
            "inject code start = ${System.currentTimeMillis()} "
        )
        mWebView.post {
            mWebView.evaluateJavascript(injectScript) {
                Logger.d(
                    tag,
                    "inject code end = ${System.currentTimeMillis()} "
                )
            }
        }
        // Set as soon as the post is queued, before the script has actually run.
        injected = true
    }

    fun injected(): Boolean {
        return injected
    }

    companion object
}
