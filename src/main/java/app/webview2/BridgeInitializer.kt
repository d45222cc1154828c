/*
 * Builds a JS bridge configuration and initialises the shared BridgeCore with it. Each plugin goes
 * into an ArrayMap under the name that pages call it by, and getImage is added only when the
 * registry supplies a plugin. The config also sets version, type, debug flag and namespace. After
 * core.init, a chain of two URL verifiers is attached to the core.
 */
package app.webview2

import android.text.TextUtils
import androidx.collection.ArrayMap
import app.util.AppContext
import app.util.AppInfo
import bridgeplugin.BridgePlugin
import bridgeplugin.BridgePluginChain
import hybrid.plugins.ClosePagePlugin
import hybrid.plugins.JSFetchPlugin
import hybrid.plugins.JSLoginStatusPlugin
import hybrid.plugins.JSSignParamsPlugin
import jsbridge.CaptchaJsBridge
import jsplugin.BaseJSPlugin
import plugin.loader.BridgeConfig
import plugin.loader.BridgeCore
import registry.JsPluginRegistry
import urlverify.CheckedUrlVerifier
import urlverify.DefaultUrlVerifier

class BridgeInitializer {

    fun init() {
        val isDebuggable = AppInfo.isDebug
        val signParamsPlugin = JSSignParamsPlugin()
        // The keys of this map are the method names that pages invoke through the bridge.
        val pluginMap: MutableMap<String, BaseJSPlugin> = ArrayMap()
        if (!TextUtils.isEmpty("bodySignature")) {
            pluginMap["bodySignature"] = signParamsPlugin
        }

        val closePagePlugin = ClosePagePlugin()
        if (!TextUtils.isEmpty("closePage")) {
            pluginMap["closePage"] = closePagePlugin
        }

        val captchaJsBridge = CaptchaJsBridge()
        if (!TextUtils.isEmpty("captchaResult")) {
            pluginMap["captchaResult"] = captchaJsBridge
        }
        val jsFetchPlugin = JSFetchPlugin()
        if (!TextUtils.isEmpty("fetch")) {
            pluginMap["fetch"] = jsFetchPlugin
        }

        // The registry may hold no image plugin. In that case getImage stays unregistered and the
        // other plugins still load.
        val getImagePlugin = JsPluginRegistry.instance.jsGetImagePlugin

        if (!TextUtils.isEmpty("getImage") && getImagePlugin != null) {
            pluginMap["getImage"] = getImagePlugin
        }

        val loginStatusPlugin = JSLoginStatusPlugin()
        if (!TextUtils.isEmpty("ensureLogged")) {
            pluginMap["ensureLogged"] = loginStatusPlugin
        }


        val config = BridgeConfig()
        config.version = "1.8.0"
        config.plugins = pluginMap
        config.type = 2
        // The bridge's debug mode follows the app's debug build setting.
        config.isDebug = isDebuggable
        config.namespace = "bard-binance"

        // Exceptions from init or from chain setup are only printed, and init() returns normally.
        try {
            val core = BridgeCore.instance
            core.init(AppContext.getApplication(), config)
            val pluginChain = BridgePluginChain(0)
            // CheckedUrlVerifier is listed before DefaultUrlVerifier in the chain.
            pluginChain.bridgePlugins = arrayListOf<BridgePlugin>(CheckedUrlVerifier(), DefaultUrlVerifier())
            // The chain is assigned only after core.init has run with the config.
            core.bridgePlugins = pluginChain
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
