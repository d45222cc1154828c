/*
 * Contract for a network policy that claims domains, rewrites socket and node addresses, resolves
 * hosts and accepts a new domain list.
 */
package network2

import java.net.InetAddress

interface NetworkPolicy {
    fun contains(domain: String): Boolean

    fun wss(wssUrl: String): String

    fun dns(hostname: String): List<InetAddress>

    fun fullNode(domain: String): String

    fun update(domains: List<String>, config: String)

    fun type(): String
}
