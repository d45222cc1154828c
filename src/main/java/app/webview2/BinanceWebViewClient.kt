/*
 * Runs the first line of the bundled sdk_js_bridge.js asset in each page once that page finishes
 * loading. The error and intercept overrides only defer to HistoryWebViewClient. Both
 * shouldOverrideUrlLoading variants return false, so the WebView performs every navigation itself.
 */
package app.webview2

import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.annotation.RequiresApi
import app.webview.HistoryWebViewClient
import com.binance.bard.webview.BardWebView
import java.io.BufferedReader
import java.io.InputStreamReader

class BinanceWebViewClient(webView: BardWebView) : HistoryWebViewClient(webView) {
    val tag = "BinanceWebViewClient"


    /**
     * The asset is read on the calling thread. Evaluation is posted to the view, so it runs after
     * this callback returns. The url argument is not used.
     */
    private fun loadBridgeJSForThirdPage(view: WebView?, url: String?) {
        if (view == null) {
            return
        }

        var bufferedReader: BufferedReader? = null
        try {
            bufferedReader = BufferedReader(
                InputStreamReader(
                    view.context.assets.open("sdk_js_bridge.js")
                )
            )
            // only the first line of the bridge script is injected
            val line = bufferedReader.readLine()
            // The callback passed to evaluateJavascript discards the script's result.
            view.post {
                view.evaluateJavascript(line) { }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing the reader also closes the asset stream. This runs whether or not the read
            // threw.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }


    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Injection follows the superclass call and repeats for every finished page, so the script
        // runs again after each navigation.
        loadBridgeJSForThirdPage(view, url)
    }

    /**
     * Errors are passed to the superclass without further handling here.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView?, req: WebResourceRequest?, rerr: WebResourceError?) {
        super.onReceivedError(view, req, rerr)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Returning false hands the request back to the WebView to load, rather than the app
        // taking over the URL.
        return false
    }

    /**
     * On older APIs the WebView loads every URL itself, as on API 24 and above.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return false
    }

    @SuppressWarnings("deprecation")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // Returns the superclass response unchanged, so a null result lets the WebView fetch the
        // resource normally.
        return super.shouldInterceptRequest(view, request)
    }

    @SuppressWarnings("deprecation")
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        return super.shouldInterceptRequest(view, url)
    }


}
