/*
 * One-method connectivity query, which NetworkStateMonitor answers from ConnectivityManager.
 */
package network.state

/**
 * The device's network state, as the probe library sees it.
 */
interface NetworkStateSource {
    fun isConnected(): Boolean
}
