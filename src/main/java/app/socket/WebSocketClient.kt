/*
 * Declares the contract for a socket client that connects, subscribes to streams as flows of raw
 * text, unsubscribes, closes with a coded reason and reports its connection state as a flow.
 */
package app.socket

import app.binance.SocketStream
import kotlinx.coroutines.flow.Flow

interface WebSocketClient {

    val connectionState: Flow<ConnectionState>

    fun connect()

    suspend fun subscribe(stream: SocketStream): Flow<String>

    suspend fun unsubscribe(stream: SocketStream)

    fun close(reason: CloseReason? = null)

    fun isConnected(): Boolean

    sealed class ConnectionState {
        object Disconnected : ConnectionState()
        object Connecting : ConnectionState()
        object Connected : ConnectionState()
        data class Closed(val error: Throwable) : ConnectionState() {
            override fun toString(): String = "CLOSED(error=$error)"
        }
        data class Failure(val error: Throwable) : ConnectionState() {
            override fun toString(): String = "FAILURE(error=$error)"
        }

        /**
         * True only for the Connected object; Closed and Failure both count as not connected.
         */
        val isConnected: Boolean get() = this == Connected
    }

    /**
     * Each close reason carries a fixed numeric code.
     */
    enum class CloseReason(
        val code: Int,
    ) {
        MANUAL(1000),
        CONNECT_TIMEOUT(1001),
        FAILURE(1002)
    }
}
