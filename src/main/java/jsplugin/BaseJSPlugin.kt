/*
 * Base of every JS-callable plugin. The bridge binds itself with setJSBridge and then calls
 * jsCallNative, and the report methods route the answer back through that bridge to the page.
 */
package jsplugin

import android.content.Context
import com.binance.bard.bridge.JSPluginResp
import jsbridge.JSBridge

/**
 * A native handler for one JS method name. The bridge hands it each call with the page's callback
 * id; the plugin answers once through reportSuccess or reportFail with that same id.
 */
abstract class BaseJSPlugin {

    // Set by the bridge before each call, so the answer goes back to the page that asked last
    private var jsBridge: JSBridge? = null

    /**
     * The calling web view's context, a MutableContextWrapper around the hosting activity; null
     * before the first call or after the bridge is unhooked.
     */
    val context: Context?
        get() = jsBridge?.webView?.context

    /**
     * Passing null unhooks the plugin: later reports are dropped and context becomes null.
     */
    fun setJSBridge(bridge: JSBridge?) {
        jsBridge = bridge
    }

    abstract fun jsCallNative(callbackId: String, requestParams: String)

    /**
     * data reaches the page inside a single-quoted JS string as given, so a plugin whose answer may
     * hold quotes or backslashes escapes them itself (see JSFetchPlugin.cbResponse).
     */
    fun reportSuccess(callbackId: String, data: String) {
        jsBridge?.callbackToJs(callbackId, true, data)
    }

    /**
     * Without data the page gets the generic error answer; with no bridge set, nothing is sent.
     */
    fun reportFail(callbackId: String, data: String = JSPluginResp.error("fail").toJSon()) {
        jsBridge?.callbackToJs(callbackId, false, data)
    }
}
