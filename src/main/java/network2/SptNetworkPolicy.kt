/*
 * Policy whose domain list is replaced wholesale by update. The registry picks it for any hostname
 * in that list; otherwise it addresses and resolves hosts like the system default.
 */
package network2

import okhttp3.Dns
import java.net.InetAddress

object SptNetworkPolicy : NetworkPolicy {
    var trustedDomains = mutableListOf<String>()

    override fun contains(domain: String): Boolean {
        return trustedDomains.contains(domain)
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

    /**
     * config is ignored; an empty domains list leaves nothing trusted, so every lookup falls back
     * to NoNetworkPolicy.
     */
    override fun update(domains: List<String>, config: String) {
        trustedDomains.clear()
        trustedDomains.addAll(domains)
    }

    override fun type(): String {
        return "SPT"
    }
}
