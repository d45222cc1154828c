/*
 * OkHttp DNS hook that resolves each hostname through the policy chosen for its domain.
 */
package network2

import okhttp3.Dns
import java.net.InetAddress

class SystemDnsResolver : Dns {
    override fun lookup(hostname: String): List<InetAddress> {

        return try {
            NetworkPolicyRegistry.findNetworkPolicyByDomain(hostname).dns(hostname)
        } catch (e: Exception) {
            arrayListOf()
        }
    }
}
