/*
 * Subclasses BridgePlugin with a verify that returns 2002 for every URL without looking at it.
 */
package urlverify

import bridgeplugin.BridgePlugin

class CheckedUrlVerifier : BridgePlugin() {

    override fun verify(url: String): Int {
        return 2002
    }

    private fun check(url: String): Boolean {
        return true
    }
}
