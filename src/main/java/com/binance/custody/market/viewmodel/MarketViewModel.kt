/*
 * Drives the market screen's trading-pairs state. On creation it watches the socket connection
 * and, unless NetworkStrategy.detecting is set, loads the trading-pairs map and then subscribes to
 * mini tickers. The state moves Loading, then Success(map), then Idle; it becomes Failure(error,
 * true) when the socket reports Closed or Failure, or when handleBlockPageException is called.
 * refresh reloads with force true and reload without it; clearing the view model runs the
 * disconnect use case.
 */
package com.binance.custody.market.viewmodel

import androidx.lifecycle.LifecycleObserver
import app.config2.NetworkStrategy
import app.market.state.TradingPairsState
import app.market.usecase.DisconnectSocketUseCase
import app.market.usecase.GetTradingPairsMapUseCase
import app.market.usecase.ObserveWebSocketStateUseCase
import app.market.usecase.SubscribeMiniTickerUseCase
import app.socket.WebSocketClient
import app.viewmodel.BaseViewModel
import com.binance.custody.market.model.MiniTicker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 마켓 ViewModel
 */
class MarketViewModel(
    private val subscribeMiniTickerUseCase: SubscribeMiniTickerUseCase,
    private val getTradingPairsMapUseCase: GetTradingPairsMapUseCase,
    private val disconnectUseCase: DisconnectSocketUseCase,
    getBinanceSocketStateUseCase: ObserveWebSocketStateUseCase
) : BaseViewModel(), LifecycleObserver {

    private val socketState: Flow<WebSocketClient.ConnectionState> = getBinanceSocketStateUseCase()

    private val mutableState = MutableStateFlow<TradingPairsState>(TradingPairsState.Loading)

    /**
     * Stays null until start's block reaches the subscribe step, which comes after Success is set.
     */
    var miniTickerFlow: Flow<List<MiniTicker>>? = null
        private set

    val state = mutableState.asStateFlow()

    init {
        listenSocketState()
        // When detecting is true nothing loads here, and state stays Loading until reload or
        // refresh is called.
        if (!NetworkStrategy.detecting) {
            start()
        }
    }

    private fun listenSocketState() =
        launch {
            socketState.collect {
                // Other connection states are ignored, so a later reconnect does not clear a
                // Failure; only a new start does.
                when (it) {
                    is WebSocketClient.ConnectionState.Closed -> {
                        mutableState.value = TradingPairsState.Failure(it.error, true)
                    }
                    is WebSocketClient.ConnectionState.Failure -> {
                        mutableState.value = TradingPairsState.Failure(it.error, true)
                    }
                    else -> {}
                }
            }
        }

    private fun start(force: Boolean = false) {
        launchNecessary {
            val tradingPairsMap = getTradingPairsMapUseCase(force)
            // Idle replaces Success right after the subscribe step, and StateFlow conflates
            // values, so a slow collector may see only Idle.
            mutableState.value = TradingPairsState.Success(tradingPairsMap)
            miniTickerFlow = subscribeMiniTickerUseCase()
            mutableState.value = TradingPairsState.Idle
        }
    }

    override fun handleBlockPageException(throwable: Throwable) {
        mutableState.value = TradingPairsState.Failure(throwable, true)
    }

    fun refresh() = launch {
        start(force = true)
    }

    fun reload() {
        start()
    }

    override fun onCleared() {
        launch { disconnectUseCase() }
        super.onCleared()
    }
}
