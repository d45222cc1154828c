/*
 * Process-wide holder, created lazily under a lock; JSBridge reads config and bridgePlugins from
 * it on every call.
 */
package plugin.loader

import android.app.Application
import bridgeplugin.BridgePluginChain

/**
 * Holds the bridge settings every JSBridge reads: the plugins by method name and the URL checks
 * run before a call reaches one.
 */
class BridgeCore private constructor() {

    /**
     * Before init this default config holds no plugins, so every call is answered with no handler.
     */
    var config = BridgeConfig()

    // No chain lets every page through
    var bridgePlugins: BridgePluginChain? = null

    /**
     * Plugins that PluginLoader finds are added after the config is taken, only under names the
     * config does not already use.
     */
    fun init(application: Application, config: BridgeConfig) {
        this.config = config
        PluginLoader.init(application)
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BridgeCore() }
    }
}
