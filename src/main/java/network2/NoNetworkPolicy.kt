/*
 * Fallback policy that claims no domain, leaves socket and node addresses as given, resolves hosts
 * through OkHttp's system DNS and ignores updates.
 */
package network2

import okhttp3.Dns
import java.net.InetAddress

object NoNetworkPolicy : NetworkPolicy {
    /**
     * Returning false keeps the registry's domain scan from selecting this object, so it is
     * reached only as the fallback.
     */
    override fun contains(domain: String): Boolean {
        return false
    }

    override fun wss(wssUrl: String): String {
        return wssUrl
    }

    override fun dns(hostname: String): List<InetAddress> {
        return Dns.SYSTEM.lookup(hostname).toMutableList()
    }

    override fun fullNode(domain: String): String {
        return domain
    }

    override fun update(domains: List<String>, config: String) {
    }

    override fun type(): String {
        return "NONE"
    }
}
