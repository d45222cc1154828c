package bridgeplugin

/**
 * A check the bridge runs on the calling page's URL before a call reaches a JS plugin.
 */
abstract class BridgePlugin {

    /**
     * Returns BridgePluginChain.CODE_PASS to let the URL through; any other code refuses it.
     */
    abstract fun verify(url: String): Int
}
