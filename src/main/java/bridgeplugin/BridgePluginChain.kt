/*
 * Each proceed asks one plugin and, on a pass, hands the same list to a new chain one index
 * further. For example, with three plugins where the second returns 7, the answer is 7 and the
 * third never runs.
 */
package bridgeplugin

/**
 * Runs bridgePlugins in order from index. A URL is accepted only when every plugin passes it;
 * otherwise the first other code is the answer.
 */
class BridgePluginChain(private val index: Int) {

    /**
     * Left empty, every URL passes.
     */
    var bridgePlugins: List<BridgePlugin> = emptyList()

    fun proceed(url: String): Int {
        if (index >= bridgePlugins.size) {
            return CODE_PASS
        }
        val code = bridgePlugins[index].verify(url)
        if (code != CODE_PASS) {
            return code
        }
        val next = BridgePluginChain(index + 1)
        next.bridgePlugins = bridgePlugins
        return next.proceed(url)
    }

    companion object {
        // What the url verifiers return for a URL they let through
        const val CODE_PASS = 2002
    }
}
