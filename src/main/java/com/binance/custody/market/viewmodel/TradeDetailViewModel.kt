/*
 * Fetches market trade detail for one request and exposes the result as a StateFlow. The use
 * case's Rx source is subscribed on the IO scheduler, and the ResultObserver callbacks write the
 * outcome straight into mutableState. The observer is handed to addDisposable.
 */
package com.binance.custody.market.viewmodel

import app.market.state.MarketTradeDetailState
import app.market.usecase.GetMarketTradeDetailUseCase
import observer.ResultObserver
import app.viewmodel.BaseViewModel
import com.binance.custody.market.bean.MarketTradeDetailRequest
import com.binance.custody.market.bean.MarketTradeDetailResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TradeDetailViewModel(private val getMarketTradeDetailUseCase: GetMarketTradeDetailUseCase) :
    BaseViewModel() {

    private val mutableState =
        MutableStateFlow<MarketTradeDetailState>(MarketTradeDetailState.Initial)

    val state: StateFlow<MarketTradeDetailState> = mutableState.asStateFlow()

    fun getMarketTradeDetailInfo(data: MarketTradeDetailRequest) {
        // When the use case returns null, nothing is subscribed and observer is null when passed
        // to addDisposable.
        val observer = getMarketTradeDetailUseCase.invoke(data)?.let { source ->
            val scheduled = source.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            val resultObserver = object : ResultObserver<List<MarketTradeDetailResponse>>() {
                override fun error(e: Throwable) {
                    mutableState.value = MarketTradeDetailState.Failure.ThrowableFailure(e)
                }

                override fun success(list: List<MarketTradeDetailResponse>?) {
                    // Only the first element is kept; a null or empty list leaves the previous
                    // state, so observers see no update.
                    if (list != null && list.isNotEmpty()) {
                        mutableState.value = MarketTradeDetailState.Success(list.first())
                    }
                }

            }
            scheduled.subscribeWith(resultObserver)
            resultObserver
        }
        addDisposable(observer)
    }

}
