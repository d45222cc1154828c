/*
 * Loads trade history for a symbol and opens a throttled live trade stream for it, reporting both
 * through one StateFlow. getMarketTradeInfo first subscribes to the Rx history source on the IO
 * scheduler, emitting Success or Failure, then builds marketHistoryFlow from the repository stream
 * and emits TradeHistoryFlowSuccess. stopSubscribe unsubscribes the stored request. isSubscribing
 * guards against repeat subscriptions and is cleared by stopSubscribe or a connect-timeout error.
 */
package com.binance.custody.market.viewmodel

import app.binance.SocketStream
import app.market.MarketStreamApi
import app.market.state.MarketTradeHistoryState
import app.market.usecase.GetMarketTradeHistoryUseCase
import app.market.usecase.UnsubscribeUseCase
import observer.ResultObserver
import app.socket.WebSocketClient
import app.viewmodel.BaseViewModel
import com.binance.custody.market.bean.MarketTradeHistoryRequest
import com.binance.custody.market.bean.MarketTradeHistoryResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TradeHistoryViewModel(
    private val getMarketTradeHistoryUseCase: GetMarketTradeHistoryUseCase,
    private val unsubscribeStreamUseCase: UnsubscribeUseCase,
    private val marketRepository: MarketStreamApi,
) : BaseViewModel() {

    /**
     * Set at the start of getMarketTradeInfo and reused by stopSubscribe, so both address the same
     * stream.
     */
    private var request: SocketStream.TradeHistoryStream? =
        null
    var marketHistoryFlow: Flow<MarketTradeHistoryResponse>? = null
    private val mutableStateTrade =
        MutableStateFlow<MarketTradeHistoryState>(MarketTradeHistoryState.Initial)
    val stateTrade: StateFlow<MarketTradeHistoryState> = mutableStateTrade.asStateFlow()

    /**
     * Timestamp of the last passed value; starting at 0 means the first value always passes.
     */
    private var lastEmitTime = 0L

    @Volatile
    var isSubscribing = false

    fun getMarketTradeInfo(data: MarketTradeHistoryRequest) {
        // Skips only when both flag and flow are set; marketHistoryFlow is assigned inside a
        // coroutine, so an early second call is not blocked.
        if (isSubscribing && marketHistoryFlow != null) {
            return
        }
        isSubscribing = true
        request = SocketStream.TradeHistoryStream(data.symbol)
        val observer = getMarketTradeHistoryUseCase.invoke(data)?.let { source ->
            val scheduled = source.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            val resultObserver = object : ResultObserver<List<MarketTradeHistoryResponse>>() {
                override fun error(e: Throwable) {
                    // emit suspends, so each Rx callback starts a coroutine to deliver the state.
                    launch {
                        mutableStateTrade.emit(MarketTradeHistoryState.Failure.ThrowableFailure(e))
                    }
                }

                override fun success(list: List<MarketTradeHistoryResponse>?) {
                    // A null list emits nothing.
                    list?.let {
                        launch {
                            mutableStateTrade.emit(MarketTradeHistoryState.Success(it))
                        }
                    }
                }
            }
            scheduled.subscribeWith(resultObserver)
            resultObserver
        }
        addDisposable(observer)

        launch {
            val sourceFlow = marketRepository.getRealTimeTradeHistory(
                request ?: SocketStream.TradeHistoryStream(data.symbol)
            )
            // Passes on at most one trade update per 200 ms
            marketHistoryFlow = object : Flow<MarketTradeHistoryResponse> {
                override suspend fun collect(
                    collector: FlowCollector<MarketTradeHistoryResponse>
                ) {
                    sourceFlow.collect { value ->
                        if (System.currentTimeMillis() - lastEmitTime > 200) {
                            lastEmitTime = System.currentTimeMillis()
                            collector.emit(value)
                        }
                    }
                }
            }

            // Signals observers that marketHistoryFlow is now assigned and can be collected.
            mutableStateTrade.emit(MarketTradeHistoryState.TradeHistoryFlowSuccess())
        }
    }

    override fun handleException(throwable: Throwable) {
        super.handleException(throwable)
        // Only a connect-timeout, matched by message, resets the flag so getMarketTradeInfo can
        // subscribe again.
        if (throwable.message == WebSocketClient.CloseReason.CONNECT_TIMEOUT.name) {
            isSubscribing = false
        }
    }

    fun stopSubscribe() {
        if (isSubscribing && marketHistoryFlow != null) {
            isSubscribing = false
            launch {
                request?.let {
                    unsubscribeStreamUseCase(it)
                }
            }
        }
    }

    companion object {
    }
}
