/*
 * Holds the market detail screen's data in two flows: state, a StateFlow that starts at Idle,
 * carries the latest pair or failure, and event, a SharedFlow, carries results of favorite
 * requests. On construction it collects the socket connection state and turns Closed or Failure
 * into a Failure state. The Rx use cases run on the io scheduler, and their callbacks push results
 * into the flows through launch, with each subscription registered through addDisposable. A
 * successful updateMarketPair stores the pair in tradingPair, which updateZenveFenPreference later
 * reads.
 */
package com.binance.custody.market.viewmodel

import app.viewmodel.BaseViewModel
import com.binance.custody.market.bean.MarketPairBean
import com.binance.custody.market.bean.MarketTradeFavoriteRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import app.extensions.log
import observer.ResultObserver
import order.OrderSide
import io.reactivex.schedulers.Schedulers
import app.socket.WebSocketClient
import app.market.state.MarketState
import app.wallet.state2.WalletStore
import app.market.usecase.GetMarketPairUseCase
import app.market.usecase.MarketTradeFavoriteUseCase
import app.market.usecase.ObserveWebSocketStateUseCase
import java.util.concurrent.atomic.AtomicBoolean

class MarketDetailViewModel(
    private val marketPairUseCase: GetMarketPairUseCase,
    getBinanceSocketStateUseCase: ObserveWebSocketStateUseCase,
    private val doFavoriteUseCase: MarketTradeFavoriteUseCase,
    private val userPreferenceDataStore: WalletStore
) : BaseViewModel() {

    private val socketState: Flow<WebSocketClient.ConnectionState>

    private val mutableState: MutableStateFlow<MarketState> = MutableStateFlow(MarketState.Idle)
    val state = mutableState.asStateFlow()
    private val mutableEvent = MutableSharedFlow<MarketState>()
    val event = mutableEvent.asSharedFlow()

    init {
        // socketState must be assigned before listenSocketState starts collecting it.
        socketState = getBinanceSocketStateUseCase.invoke()
        listenSocketState()
    }

    /**
     * Other connection states leave state unchanged.
     */
    private fun listenSocketState() = launch {
        socketState.collect {
            when (it) {
                is WebSocketClient.ConnectionState.Closed -> {
                    mutableState.value = MarketState.Failure(it.error, false)
                }
                is WebSocketClient.ConnectionState.Failure -> {
                    mutableState.value = MarketState.Failure(it.error, false)
                }
                else -> {}
            }
        }
    }

    /**
     * Stays null until updateMarketPair succeeds with a non-null pair.
     */
    var tradingPair: MarketPairBean? = null

    /**
     * A success emits Empty and an error emits Loading on event. Because the SharedFlow is created
     * with no replay, an emission made while nothing is collecting is dropped.
     */
    fun doFavorite(data: MarketTradeFavoriteRequest) {
        doFavoriteUseCase.invoke(data)
            ?.subscribeOn(Schedulers.io())
            ?.subscribeWith(object : ResultObserver<Boolean?>() {
                override fun success(success: Boolean?) {
                    launch {
                        mutableEvent.emit(MarketState.Empty)
                    }
                }

                override fun error(e: Throwable) {
                    launch {
                        mutableEvent.emit(MarketState.Loading)
                    }
                }
            })
            .apply { addDisposable(this) }
    }

    // 请求进行中的标记，避免重复请求
    val marketPairDataLoading = AtomicBoolean(false)
    fun updateMarketPair(symbol: String) {
        launch {
            // getAndSet returns the previous value, so only the call that flips false to true
            // sends a request. Calls made while one is in flight are dropped rather than queued,
            // even for a different symbol.
            if (!marketPairDataLoading.getAndSet(true)) { // 开启任务
                marketPairUseCase.invoke(symbol)
                    ?.subscribeOn(Schedulers.io())
                    ?.subscribeWith(object : ResultObserver<MarketPairBean?>() {
                        override fun success(marketPairBean: MarketPairBean?) {
                            this@MarketDetailViewModel.log("updateMarketPair success:${marketPairBean?.symbol}")
                            // A null bean leaves tradingPair and state unchanged, but the flag
                            // below is still cleared.
                            marketPairBean?.let { data ->
                                tradingPair = data
                                launch {
                                    mutableState.emit(MarketState.MarketPairState(data))
                                }
                            }
                            marketPairDataLoading.set(false)
                        }

                        override fun error(e: Throwable) {
                            launch {
                                // Here the second Failure argument is true, while the socket
                                // failures above pass false.
                                mutableState.emit(MarketState.Failure(e, true))
                            }
                            this@MarketDetailViewModel.log("updateMarketPair error:${e.message}")
                            marketPairDataLoading.set(false)
                        }

                    })
                    .apply { addDisposable(this) }
            }
        }
    }

    /**
     * Writes the base asset, quote asset and side name of the last loaded pair. It does nothing if
     * no pair has loaded yet.
     */
    fun updateZenveFenPreference(side: OrderSide) {
        tradingPair?.let {
            userPreferenceDataStore.setZenveFenBaseAsset(it.baseAsset)
            userPreferenceDataStore.setZenveFenQuoteAsset(it.quoteAsset)
            userPreferenceDataStore.setZenveFenSide(side.name)
        }
    }

    fun updateState(state: MarketState) {
        launch {
            // A StateFlow does not notify collectors when the new value equals the current one.
            mutableState.emit(state)
        }
    }
}
