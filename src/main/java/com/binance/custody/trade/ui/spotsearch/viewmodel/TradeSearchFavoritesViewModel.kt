/*
 * Holds the favorites screen's trading-pair state as a TradingPairsState flow, which starts at
 * Loading. Construction starts two jobs. One watches the socket connection and forces a blocking
 * Failure when the connection fails or closes. The other subscribes to mini tickers and loads the
 * favorites map into Success. reload shows Loading again, while refresh updates without it.
 */
package com.binance.custody.trade.ui.spotsearch.viewmodel

import androidx.lifecycle.LifecycleObserver
import com.binance.custody.market.model.MiniTicker
import app.market.state.TradingPairsState
import app.market.usecase.ObserveWebSocketStateUseCase
import app.market.usecase.SubscribeMiniTickerUseCase
import app.socket.WebSocketClient
import app.usecase2.GetTradingPairsFavoriteMapUseCase
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TradeSearchFavoritesViewModel(
    private val subscribeMiniTickerUseCase: SubscribeMiniTickerUseCase,
    private val getTradingPairsFavoriteMapUseCase: GetTradingPairsFavoriteMapUseCase,
    getBinanceSocketStateUseCase: ObserveWebSocketStateUseCase
) : BaseViewModel(), LifecycleObserver {

    private val binanceSocketState = getBinanceSocketStateUseCase.invoke()
    /**
     * Assigned only inside the coroutine that start launches, so reading it before that body runs
     * throws UninitializedPropertyAccessException; each start replaces it with a new subscription
     * flow.
     */
    lateinit var miniTickerFlow: Flow<List<MiniTicker>>

    private val mutableState = MutableStateFlow<TradingPairsState>(TradingPairsState.Loading)
    val state = mutableState.asStateFlow()

    init {
        listenSocketState()
        start()
    }

    private fun listenSocketState() = launch {
        // Only Failure and Closed change the state, and both set a blocking Failure; other
        // connection states are ignored, so the screen stays failed until reload or refresh writes
        // a new state.
        binanceSocketState.collect { value ->
            when (value) {
                is WebSocketClient.ConnectionState.Failure -> {
                    mutableState.value =
                        TradingPairsState.Failure(value.error, isBlock = true)
                }
                is WebSocketClient.ConnectionState.Closed -> {
                    mutableState.value =
                        TradingPairsState.Failure(value.error, isBlock = true)
                }
                else -> {}
            }
        }
    }

    private fun start(silent: Boolean = false) {
        launchNecessary {
            if (!silent) {
                mutableState.value = TradingPairsState.Loading
            }

            miniTickerFlow = subscribeMiniTickerUseCase.invoke()

            // Silent runs pass refresh = false and skip the Loading step, so the previous Success
            // stays visible until this call returns.
            val result = getTradingPairsFavoriteMapUseCase.invoke(refresh = !silent)
            mutableState.value = TradingPairsState.Success(result)
        }
    }

    /**
     * Any throwable reported through this base hook replaces the current state with a blocking
     * Failure.
     */
    override fun handleBlockPageException(throwable: Throwable) {
        mutableState.value = TradingPairsState.Failure(throwable, isBlock = true)
    }

    fun refresh() = launch {
        start(silent = true)
    }

    fun reload() {
        start()
    }

}
