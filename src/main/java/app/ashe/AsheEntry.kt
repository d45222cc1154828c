package app.ashe

import android.content.Context
import app.logging2.ConsoleLogger
import app.logging2.Logger
import app.probe.ProbeManager
import app.probe.Prober
import network.state.NetworkStateMonitor
import network.state.NetworkStateSource

/**
 * Library entry point holding the application context, the logger and the network state.
 */
object AsheEntry {

    private lateinit var context: Context
    internal var logger: Logger = ConsoleLogger()

    /** Platform network state */
    private val netStater: NetworkStateMonitor by lazy { NetworkStateMonitor(context) }

    val networkStater: NetworkStateSource
        get() = netStater

    fun createProber(): Prober = ProbeManager()

    fun init(context: Context, logger: Logger? = null) {
        // Must run before networkStater is first read; the lazy monitor captures context on first
        // access and throws if init was never called.
        this.context = context
        // A null logger keeps the current one, so calling init again without a logger does not
        // reset to ConsoleLogger.
        logger?.let { this.logger = it }
    }
}
