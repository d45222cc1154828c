/*
 * Receives calls from web pages and routes them. Each call moves to the view's thread, passes the
 * URL check chain, and is handed to the plugin registered under its method name. The plugin
 * replies by evaluating a callback script in the page. Plugins and settings are read from the
 * BridgeCore singleton at call time, and each plugin is pointed back at this bridge before it
 * runs.
 */
package jsbridge

import android.webkit.JavascriptInterface
import app.logging.Logger
import bridgeplugin.BridgePluginChain
import com.binance.bard.bridge.JSPluginResp
import com.binance.bard.webview.BardWebView
import jsplugin.BaseJSPlugin
import plugin.loader.BridgeCore

/**
 * The object a page sees as window.BardMagicalJourney once BardWebView.setBridge adds it. Calls go
 * to the plugin registered under their method name; answers come back through callbackToJs.
 */
class JSBridge(val webView: BardWebView) {

    private val tag = "JSBridge"

    /**
     * Read from BridgeCore on every access, so plugins registered after this bridge was made are
     * still found; null until a config supplies them.
     */
    val plugins: Map<String, BaseJSPlugin>?
        get() = BridgeCore.instance.config.plugins

    /**
     * The page's entry point. It runs on the WebView's JS thread, so the call moves to the view's
     * thread, where the page URL can be read and plugins may touch views.
     */
    @JavascriptInterface
    fun jsCallNative(method: String?, callbackId: String?, params: String?) {
        // Null arguments become empty strings, so a call with no callback id still dispatches and
        // is answered under an empty id.
        webView.post { dispatch(method.orEmpty(), callbackId.orEmpty(), params.orEmpty()) }
    }

    /**
     * Called by the load monitor WebJSInjectManager injects; only logged.
     */
    @JavascriptInterface
    fun noticeContentLoadedEnd(params: String?) {
        Logger.d(tag, "content loaded: $params")
    }

    private fun dispatch(method: String, callbackId: String, params: String) {
        val core = BridgeCore.instance
        if (core.config.isDebug) {
            Logger.d(tag, "jsCallNative: $method, callbackId $callbackId, params $params")
        }
        // Only pages the URL checks accept may reach native code
        val code = core.bridgePlugins?.proceed(webView.url.orEmpty()) ?: BridgePluginChain.CODE_PASS
        // Any code other than CODE_PASS refuses the call, and the error answer names that code.
        if (code != BridgePluginChain.CODE_PASS) {
            callbackToJs(callbackId, false, JSPluginResp.error("url refused: $code").toJSon())
            return
        }
        val plugin = plugins?.get(method)
        if (plugin == null) {
            callbackToJs(callbackId, false, JSPluginResp.error("no handler").toJSon())
            return
        }
        // Set before every call, so a plugin shared by several web views answers through the
        // bridge that called it last.
        plugin.setJSBridge(this)
        try {
            plugin.jsCallNative(callbackId, params)
        } catch (e: Exception) {
            // A throwing plugin would otherwise take the app down from the main thread
            Logger.e(tag, "$method failed: $e")
            plugin.reportFail(callbackId)
        }
    }

    /**
     * Hands an answer to the page-side script, window[namespace].nativeCallback(callbackId,
     * success, data), with data in a single-quoted string as given.
     */
    fun callbackToJs(callbackId: String, success: Boolean, data: String) {
        val namespace = BridgeCore.instance.config.namespace
        // The window guard stops the script from throwing on a page that never defined the
        // namespace object. For example, namespace X, id 7, success true and data {} give X's
        // nativeCallback('7', true, '{}').
        val script = "window['$namespace'] && window['$namespace'].nativeCallback('$callbackId', $success, '$data')"
        // Plugins answer from any thread; the script must run on the view's thread
        webView.post { webView.evaluateJavascript(script, null) }
    }
}
