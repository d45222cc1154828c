/*
 * Keeps one OkHttp WebSocket open to the endpoint from NodeUrls, publishes its connection state as
 * a StateFlow, and hands out per-stream flows that filter the shared text-frame flow by event
 * type. Listener callbacks feed updateState, which runs on the IO scope, records connectivity in
 * socketConnected, and either releases or fails suspended connect waiters. On Connected it
 * re-subscribes every remembered stream. Sends suspend until connected through suspendConnect,
 * which queues a continuation and triggers connect. Callbacks from any socket other than the
 * current webSocket are ignored, so sockets left over from earlier attempts cannot change state.
 */
package app.socket

import app.binance.BinanceSocketRequest
import app.binance.SocketAction
import app.binance.SocketStream
import app.config2.NetworkStrategy
import app.config2.NodeUrls
import app.logging.Logger
import app.status2.getMessage
import com.binance.custody.market.bean.BnbSocketResponseBean
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class BinanceWebSocketImpl : WebSocketListener(), WebSocketClient, CoroutineScope {
    companion object {
        /**
         * Poll step in milliseconds for the wait loop in connect; six steps, 30 000 ms, make up
         * one attempt's timeout.
         */
        const val TIMEOUT_INTERVAL = 5000L
    }

    private var webSocket: WebSocket? = null
    /**
     * Non-null while a connect loop runs and cleared when that job completes, so at most one loop
     * runs at a time.
     */
    private var connectJob: Job? = null
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * Fails every queued suspendConnect caller and drops the cached filtered flows, so later
     * subscribe calls build and send afresh. subscribedStreams is kept so a reconnect can restore
     * it.
     */
    private fun handleFinish() {
        synchronized(connectWaiters) {
            connectWaiters.forEach { it.resumeWithException(Exception(WebSocketClient.CloseReason.CONNECT_TIMEOUT.name)) }
            connectWaiters.clear()
        }
        streamFlows.clear()
        webSocket = null
    }

    private fun log(string: String) = Logger.d("Binance websocket", string)
    private val gson = Gson()
    private val client = OkHttpClient.Builder().pingInterval(3, TimeUnit.MINUTES).build()
    private val connectionStateFlow =
        MutableStateFlow<WebSocketClient.ConnectionState>(WebSocketClient.ConnectionState.Disconnected)
    override val connectionState: Flow<WebSocketClient.ConnectionState> =
        connectionStateFlow.asStateFlow()
    private val messageFlow = MutableSharedFlow<String>()
    private val subscribedStreams = CopyOnWriteArrayList<SocketStream>()
    private val streamFlows: MutableMap<SocketStream, Flow<String>> = ConcurrentHashMap()
    /**
     * Mirrors state.isConnected from the latest updateState; isConnected also requires webSocket
     * to be non-null.
     */
    private val socketConnected = AtomicBoolean(false)
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        log(throwable.getMessage())
    }

    /**
     * The 60 s limit covers the connect wait as well as the reply wait; past it, withTimeout
     * throws TimeoutCancellationException to the caller.
     */
    private suspend fun send(request: BinanceSocketRequest) = withTimeout<Unit>(60000) {
        if (!isConnected()) {
            // send before Binance connected
            suspendConnect()
        }
        var isSubscribeSuccess = false
        // Sending inside onSubscription registers the collector before the reply can arrive;
        // messageFlow has no replay, so a reply emitted earlier would be lost. first completes on
        // the first frame whose parsed id equals request.id, and unparsable or unrelated frames
        // are skipped.
        messageFlow.onSubscription { webSocket?.send(gson.toJson(request)) }
            .first {
                try {
                    val response = gson.fromJson(it, BnbSocketResponseBean::class.java)
                    if (response.id == request.id) {
                        isSubscribeSuccess = true
                    }
                } catch (ex: Exception) {
                    // ignore
                }
                isSubscribeSuccess
            }
    }

    /**
     * Guarded by synchronizing on itself; suspendConnect fills it, and updateState drains it with
     * resume on Connected or handleFinish with an exception.
     */
    private val connectWaiters = ArrayDeque<Continuation<Unit>>()
    private suspend fun suspendConnect() = suspendCoroutine<Unit> { continuation ->
        synchronized(connectWaiters) {
            // updateState sets socketConnected before taking this same lock to drain, so a waiter
            // is either resumed here or queued in time for the drain.
            if (isConnected()) {
                continuation.resume(Unit)
                return@suspendCoroutine
            }
            connectWaiters.add(continuation)
        }
        // connect returns at once if a loop is already running, so many waiters share one attempt.
        connect()
    }

    private fun updateState(state: WebSocketClient.ConnectionState) {
        // Launched on the IO scope so OkHttp callback threads only schedule the work.
        launch {
            connectionStateFlow.update { state }
            log("Socket state: ${state::class.java.simpleName}")
            socketConnected.set(state.isConnected)
            when (state) {
                is WebSocketClient.ConnectionState.Closed -> handleFinish()
                is WebSocketClient.ConnectionState.Failure -> {
                    handleFinish()
                    NetworkStrategy.start(true)
                }
                WebSocketClient.ConnectionState.Connected -> {
                    synchronized(connectWaiters) {
                        connectWaiters.forEach { it.resume(Unit) }
                        connectWaiters.clear()
                    }

                    // restore subscribed streams
                    subscribedStreams.forEach { subscribe(it) }
                }
                else -> {}
            }
            if (
                state is WebSocketClient.ConnectionState.Closed ||
                state is WebSocketClient.ConnectionState.Failure
            ) {
                webSocket = null
            }
        }
    }

    override fun close(reason: WebSocketClient.CloseReason?) {
        // A null reason is treated as MANUAL. This only starts the close; the state change arrives
        // later through onClosing or onClosed.
        val realReason = reason ?: WebSocketClient.CloseReason.MANUAL
        webSocket?.close(realReason.code, realReason.name)
    }

    override fun connect() {
        if (connectJob != null) return
        connectJob = launch(exceptionHandler) {
            // Three attempts, i = 0..2. Each opens a new socket and polls every 5 s until
            // connected, Failure, or 30 s: the counter reaches 5000 × 6 = 30000, breaks, and the
            // socket is closed with CONNECT_TIMEOUT before the next try.
            for (i in 0..2) {
                log("connect web socket :${NodeUrls.getWebSocketEndpoint()}")
                val request = Request.Builder().url(NodeUrls.getWebSocketEndpoint()).build()
                var timerCounter = 0L
                // Set synchronously so the while check below does not see the previous attempt's
                // Failure before the launched updateState runs.
                connectionStateFlow.update { WebSocketClient.ConnectionState.Connecting }
                webSocket = client.newWebSocket(request, this@BinanceWebSocketImpl)
                updateState(WebSocketClient.ConnectionState.Connecting)
                while (!isConnected() && connectionStateFlow.value !is WebSocketClient.ConnectionState.Failure) {
                    timerCounter += TIMEOUT_INTERVAL
                    delay(TIMEOUT_INTERVAL)
                    if (timerCounter == TIMEOUT_INTERVAL * 6) {
                        break
                    }
                }
                if (isConnected()) return@launch
                close(WebSocketClient.CloseReason.CONNECT_TIMEOUT)
            }
        }.also {
            // Runs on success, after the last attempt, or on cancellation, so a later connect call
            // can start a new loop.
            it.invokeOnCompletion {
                connectJob = null
            }
        }
    }

    override fun isConnected() = webSocket != null && socketConnected.get()

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        // Identity check against the current socket drops events from replaced sockets.
        if (this.webSocket != webSocket) return
        log("onClosed: $code -> $reason")
        updateState(WebSocketClient.ConnectionState.Closed(Exception(reason)))
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        if (this.webSocket != webSocket) return
        log("onClosing: $code -> $reason")
        // Reported as Closed already when the close handshake begins, not only when it ends.
        updateState(WebSocketClient.ConnectionState.Closed(Exception(reason)))
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (this.webSocket != webSocket) return
        log("onFailure: ${t.message ?: response?.message}")
        updateState(WebSocketClient.ConnectionState.Failure(t))
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        if (this.webSocket != webSocket) return
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        if (this.webSocket != webSocket) return
        // emit suspends until current collectors take the value because the flow has no buffer;
        // launching keeps the OkHttp reader thread free.
        launch {
            messageFlow.emit(text)
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        if (this.webSocket != webSocket) return
        updateState(WebSocketClient.ConnectionState.Connected)
    }

    override suspend fun subscribe(stream: SocketStream): Flow<String> {
        // A cached flow is returned without a request, so repeated calls for one stream share one
        // SUBSCRIBE until handleFinish clears the cache.
        streamFlows[stream]?.let { return it }
        if (!subscribedStreams.contains(stream))
            subscribedStreams.add(stream)
        // The request lists every remembered stream, not only the new one.
        val subscribeRequest =
            BinanceSocketRequest.build(SocketAction.SUBSCRIBE, subscribedStreams.toList())
        send(subscribeRequest)
        return messageFlow.filter {
            // Reads the "e" field by string search rather than JSON parsing. For
            // {"e":"trade","E":1}, startEvent points at the quote before e, +5 skips over "e":",
            // and endEvent is the "," after trade, giving trade. A range error from substring
            // drops the frame.
            val startEvent = it.indexOf("\"e\":\"")
            val endEvent = it.indexOf("\",", startEvent)
            try {
                val event = it.substring(startEvent + 5, endEvent)
                event == stream.eventType
            } catch (ex: java.lang.Exception) {
                false
            }
        }.also { flow ->
            streamFlows[stream] = flow
        }
    }

    override suspend fun unsubscribe(stream: SocketStream) {
        val unsubscribeRequest =
            BinanceSocketRequest.build(SocketAction.UNSUBSCRIBE, listOf(stream))
        // Local state is removed before sending, so even a failed or timed-out send leaves the
        // stream out of the reconnect restore.
        subscribedStreams.remove(stream)
        streamFlows.remove(stream)
        send(unsubscribeRequest)
    }
}
