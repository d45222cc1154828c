package com.binance.custody.market.viewmodel

import app.market.state.MarketTradeDetailState
import app.market.usecase.GetMarketTradeDetailUseCase
import app.rx.ResultObserver
import app.viewmodel.BaseViewModel
import com.binance.custody.market.bean.MarketTradeDetailRequest
import com.binance.custody.market.bean.MarketTradeDetailResponse
import km.MutableStateFlow
import km.StateFlow
import km.asStateFlow

class TradeDetailViewModel(private val getMarketTradeDetailUseCase: GetMarketTradeDetailUseCase) :
    BaseViewModel() {

    private val mutableState =
        MutableStateFlow<MarketTradeDetailState>(MarketTradeDetailState.Initial)

    val state: StateFlow<MarketTradeDetailState> = mutableState.asStateFlow()

    fun getMarketTradeDetailInfo(data: MarketTradeDetailRequest) {
        // A null source from the use case skips the request, and a null observer is then handed to
        // addDisposable.
        val observer = getMarketTradeDetailUseCase.invoke(data)?.let { source ->
            val scheduled = source.l(bj.a_2.c)
            val resultObserver = object : ResultObserver<List<MarketTradeDetailResponse>>() {
                override fun error(e: Throwable) {
                    mutableState.value = MarketTradeDetailState.Failure.ThrowableFailure(e)
                }

                override fun success(list: List<MarketTradeDetailResponse>?) {
                    // A null or empty result leaves the state unchanged, and only the first entry
                    // is shown.
                    if (list != null && list.isNotEmpty()) {
                        mutableState.value = MarketTradeDetailState.Success(list.first())
                    }
                }

            }
            // The observer is returned so it is registered for disposal with this view model.
            scheduled.a(resultObserver)
            resultObserver
        }
        addDisposable(observer)
    }

}
