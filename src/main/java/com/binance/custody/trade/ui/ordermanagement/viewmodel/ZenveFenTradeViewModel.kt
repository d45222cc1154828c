/*
 * Pages through a wallet's trades for the trade-history list. getTradeList sends a TradeRequest
 * whose cursor is the number of rows already received, runs it on the io scheduler and observes on
 * the main thread. Success publishes GetTradeListSuccess, appends the page to dataList and moves
 * the cursor forward. An error publishes Failure with the same first-page flag.
 */
package com.binance.custody.trade.ui.ordermanagement.viewmodel

import app.bean.SpotTrade
import app.bean.SpotTradeList
import app.bean.TradeRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import observer.ResultObserver
import orderresult.OrderResult
import app.usecase2.GetTradeHistoryUseCase
import app.viewmodel.BaseViewModel

class ZenveFenTradeViewModel @Inject constructor(
        private var spotGetTradeListUseCase: GetTradeHistoryUseCase
) : BaseViewModel() {

    private val mutableState: MutableStateFlow<OrderResult> =
            MutableStateFlow(OrderResult.Idle)

    val state: StateFlow<OrderResult> = mutableState.asStateFlow()

    var total = 0L

    private var offset = 0

    var dataList = ArrayList<SpotTrade>()

    /**
     * Only cursor and walletId are passed, so the other TradeRequest parameters keep their
     * defaults.
     */
    fun getRequest(walletId: String) = TradeRequest(cursor = offset, walletId = walletId)

    fun getTradeList(walletId: String, clearData: Boolean = false) = with(this@ZenveFenTradeViewModel) {
        // clearData restarts paging, so the first request after a refresh uses cursor 0 and the
        // list is rebuilt from scratch.
        if (clearData) {
            offset = 0
            dataList.clear()
        }
        mutableState.value = OrderResult.Idle
        addDisposable(
                spotGetTradeListUseCase(getRequest(walletId))
                        ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        ?.let { source -> getObserver().also { source.subscribeWith(it) } }
        )
    }

    private fun getObserver() = object : ResultObserver<SpotTradeList>() {
        override fun success(t: SpotTradeList?) = with(this@ZenveFenTradeViewModel) {
            if (t != null) {
                // total is replaced from each response, so the fragment's hasMore and loadMore
                // compare against the latest server count.
                total = t.total
                // offset still holds the previous count here, so offset 0 marks the first page;
                // after a first page of 15 rows the next cursor is 15.
                mutableState.value = OrderResult.GetTradeListSuccess(t.data, offset == 0)
                dataList.addAll(t.data)
                offset += t.data.size
            }
        }

        override fun error(e: Throwable) = with(this@ZenveFenTradeViewModel) {
            // A failure while offset is 0 is flagged as a first-page failure.
            mutableState.value = OrderResult.Failure(e, offset == 0)
        }
    }

    companion object
}
