/*
 * Answers whether the active network claims internet access. No active network or no capabilities
 * give false, and a network that is not yet validated still counts as connected.
 */
package network.state

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Reads the state from the platform's ConnectivityManager on each call.
 */
class NetworkStateMonitor(private val context: Context) : NetworkStateSource {
    override fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
