/*
 * Lazy, lock-guarded singleton. Its one JSGetImagePlugin is made along with the registry and kept
 * for the life of the process, so every lookup returns the same object.
 */
package registry

import hybrid.plugins.JSGetImagePlugin
import plugin.JsGetImagePluginProvider

/**
 * Hands out the JS plugins that native screens also talk to, so the bridge and the screen hold
 * the same instance.
 */
class JsPluginRegistry private constructor() : JsGetImagePluginProvider {

    // BardActivity reports upload results to this instance, which keeps the page's callback id
    override val jsGetImagePlugin: JSGetImagePlugin = JSGetImagePlugin()

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { JsPluginRegistry() }
    }
}
