/*
 * Static shortcut to the registry's single getImage plugin; each access reads
 * JsPluginRegistry.instance, which is created on first use.
 */
package manager

import hybrid.plugins.JSGetImagePlugin
import registry.JsPluginRegistry

/**
 * The KYC page's way to the getImage plugin, the same instance the bridge calls, so upload results
 * reach the page's pending callback.
 */
object PluginManager {
    val jsGetImagePlugin: JSGetImagePlugin
        get() = JsPluginRegistry.instance.jsGetImagePlugin
}
