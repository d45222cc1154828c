/*
 * Mutable settings object. BridgeCore keeps a default instance, with no plugins and an empty
 * namespace, until init replaces it.
 */
package plugin.loader

import jsplugin.BaseJSPlugin

/**
 * Settings BridgeInitializer hands to BridgeCore at startup.
 */
class BridgeConfig {
    var version: String = ""

    // JS method name to plugin; PluginLoader fills it in when it is still unset
    var plugins: MutableMap<String, BaseJSPlugin>? = null
    var type: Int = 0

    // Logs every call the bridge dispatches
    var isDebug: Boolean = false

    // Name of the page-side object that receives answers, window[namespace]
    var namespace: String = ""
}
