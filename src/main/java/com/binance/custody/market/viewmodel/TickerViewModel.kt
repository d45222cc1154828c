/*
 * Keeps one live ticker subscription for a symbol and exposes it as a flow plus a state signal.
 * startSubscribe sets the guard flag, stores the flow from the subscribe use case for the new
 * stream request, then emits FlowSuccess so observers know kLineState is ready to collect.
 * stopSubscribe passes the same stored request to the unsubscribe use case.
 */
package com.binance.custody.market.viewmodel

import app.binance.SocketStream
import app.market.state.CandlesState
import app.market.usecase.SubscribeTickerUseCase
import app.market.usecase.UnsubscribeUseCase
import app.socket.WebSocketClient
import app.viewmodel.BaseViewModel
import com.binance.custody.market.bean.TickerBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TickerViewModel(
    private val subscribeTickerUseCase: SubscribeTickerUseCase,
    private val unsubscribeStreamUseCase: UnsubscribeUseCase
) : BaseViewModel() {

    var kLineState: Flow<TickerBean>? = null
    private val kLinePastMutableState = MutableStateFlow<CandlesState>(CandlesState.Initial)
    private var tickerRequest = SocketStream.IndividualTickerStream("")

    var isSubscribing = false

    val kLinePastState: StateFlow<CandlesState> = kLinePastMutableState.asStateFlow()

    override fun handleException(throwable: Throwable) {
        super.handleException(throwable)
        // Matches on message text, so only a connect-timeout clears the flag and lets
        // startSubscribe retry; other errors leave it set.
        if (throwable.message == WebSocketClient.CloseReason.CONNECT_TIMEOUT.name) {
            isSubscribing = false
        }
    }

    fun startSubscribe(symbol: String) {
        // Both must hold to skip; while the first launch has not yet assigned kLineState, another
        // call proceeds.
        if (isSubscribing && kLineState != null) {
            return
        }
        isSubscribing = true
        launch {
            tickerRequest = SocketStream.IndividualTickerStream(symbol)
            kLineState = subscribeTickerUseCase(tickerRequest)
            // Emitted after kLineState is assigned, so a collector reacting to FlowSuccess finds a
            // non-null flow.
            kLinePastMutableState.emit(CandlesState.FlowSuccess())
        }
    }

    fun stopSubscribe() {
        if (isSubscribing && kLineState != null) {
            isSubscribing = false
            launch {
                unsubscribeStreamUseCase(tickerRequest)
            }
        }
    }

}
