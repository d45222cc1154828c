/*
 * Drives the spot search screen as a SearchState flow, which starts at Initial. Construction
 * watches the socket connection, turning a failure or closure into a blocking Failure. It also
 * runs start, which subscribes to mini tickers and loads the favorites map into Success. search
 * filters the pair list held by the same use case that start loaded and publishes SearchSuccess
 * over whatever state is current.
 */
package com.binance.custody.trade.ui.spotsearch.viewmodel

import androidx.lifecycle.LifecycleObserver
import com.binance.custody.market.model.MiniTicker
import com.binance.custody.market.model.TradingPair
import app.market.usecase.ObserveWebSocketStateUseCase
import app.market.usecase.SubscribeMiniTickerUseCase
import app.socket.WebSocketClient
import app.trading.search.SearchState
import app.usecase2.GetTradingPairsFavoriteMapUseCase
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TradeSearchViewModel(
    private val subscribeMiniTickerUseCase: SubscribeMiniTickerUseCase,
    private val getTradingPairsFavoriteMapUseCase: GetTradingPairsFavoriteMapUseCase,
    getBinanceSocketStateUseCase: ObserveWebSocketStateUseCase
) : BaseViewModel(), LifecycleObserver {

    private val binanceSocketState = getBinanceSocketStateUseCase.invoke()
    /**
     * Set only inside start's coroutine; reading it before that body runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var miniTickerFlow: Flow<List<MiniTicker>>

    private val mutableState = MutableStateFlow<SearchState>(SearchState.Initial)
    val state = mutableState.asStateFlow()

    init {
        listenSocketState()
        start()
    }

    private fun listenSocketState() = launch {
        // Only Failure and Closed change the state, each to a blocking Failure; other connection
        // states leave it as it is.
        binanceSocketState.collect { value ->
            when (value) {
                is WebSocketClient.ConnectionState.Failure -> {
                    mutableState.value =
                        SearchState.Failure(value.error, isBlock = true)
                }
                is WebSocketClient.ConnectionState.Closed -> {
                    mutableState.value =
                        SearchState.Failure(value.error, isBlock = true)
                }
                else -> {}
            }
        }
    }

    private fun start(reset: Boolean = true, silent: Boolean = false) {
        launchNecessary {
            if (!silent) {
                mutableState.value = SearchState.Initial
            }
            miniTickerFlow = subscribeMiniTickerUseCase.invoke()

            // Unlike the Initial step above, Loading is set on silent runs too, so a refresh still
            // passes through Loading before Success.
            mutableState.value = SearchState.Loading
            // Silent runs pass refresh = false; reload passes true.
            val result = getTradingPairsFavoriteMapUseCase.invoke(refresh = !silent)
            mutableState.value = SearchState.Success(result)

        }
    }

    override fun handleBlockPageException(throwable: Throwable) {
        mutableState.value = SearchState.Failure(throwable, isBlock = true)
    }

    fun refresh(reset: Boolean) = launch {
        start(reset, silent = true)
    }

    fun reload() {
        start()
    }

    // Pairs matching by base asset come first, followed by pairs matching by quote asset.
    fun search(keyword: String) {
        val result = mutableListOf<TradingPair>()
        // Runs on the caller without a coroutine. If tradingPairList is null, both passes are
        // skipped and an empty SearchSuccess is published. Matching ignores case, and an empty
        // keyword matches every base asset, so all pairs are listed.
        getTradingPairsFavoriteMapUseCase.tradingPairList?.let { list ->
            val resultTag = list.filter { symbol -> symbol.baseAsset.contains(keyword, true) }
            result.addAll(resultTag)
        }
        getTradingPairsFavoriteMapUseCase.tradingPairList?.let { list ->
            val resultTag = list.filter { symbol -> symbol.quoteAsset.contains(keyword, true) && !symbol.baseAsset.contains(keyword, true) }
            result.addAll(resultTag)
        }
        // Overwrites any current state, including a blocking Failure set by the socket watcher.
        mutableState.value = SearchState.SearchSuccess(result)
    }
}
