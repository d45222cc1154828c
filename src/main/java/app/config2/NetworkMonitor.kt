/*
 * Tracks whether a network is available through a connectivity callback that flips one shared
 * flag. The flag starts false, so init must run before isNetWorkConnected can report anything
 * useful. API 24 and later follow the default network, while older versions use a callback
 * registered with an empty request.
 */
package app.config2

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi
import app.status.appContext

object NetworkMonitor {

    private var connected = false //目前的网络状态

    fun init() {
        val cm =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Each init call registers another callback, and both callback kinds write the same
            // connected field.
            cm.registerDefaultNetworkCallback(
                ApiLevel24NetworkCallback()
            )
        } else {
            cm.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                LegacyNetworkCallback()
            )
        }
    }

    fun isNetWorkConnected(): Boolean {
        return connected
    }

    class LegacyNetworkCallback : NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            connected = true
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            connected = false
        }

    }

    @RequiresApi(Build.VERSION_CODES.N)
    class ApiLevel24NetworkCallback : NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            connected = true
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            connected = false
        }
    }

}
