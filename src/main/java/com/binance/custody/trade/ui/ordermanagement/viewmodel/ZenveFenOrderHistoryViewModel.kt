/*
 * Pages through a wallet's orders for an order-history list, PAGE_SIZE rows at a time.
 * getOrderList builds an OrderRequest from hideCancel and the current offset, runs the use case on
 * the io scheduler and observes on the main thread. The observer then publishes the page and
 * appends it to dataList. offset counts the rows received so far; it sets where the next request
 * starts and tells each result whether it is the first page.
 */
package com.binance.custody.trade.ui.ordermanagement.viewmodel

import app.bean.OpenOrderList
import com.binance.custody.data.bean.trade.OrderRequest
import com.binance.custody.data.bean.trade.ZenveFenOrderBean
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import observer.ResultObserver
import orderresult.OrderResult
import app.usecase2.GetOrderListUseCase
import app.viewmodel.BaseViewModel

class ZenveFenOrderHistoryViewModel @Inject constructor(
        private var spotGetTradeListUseCase: GetOrderListUseCase
) : BaseViewModel() {

    private val mutableState: MutableStateFlow<OrderResult> =
            MutableStateFlow(OrderResult.Idle)

    val state: StateFlow<OrderResult> = mutableState.asStateFlow()

    var total = 0L

    private var offset = 0

    var hideCancel = false

    var dataList = ArrayList<ZenveFenOrderBean>()

    fun getOrderList(walletId: String, clearData: Boolean = false) = with(this@ZenveFenOrderHistoryViewModel) {
        // A refresh resets the offset and drops the kept rows, so the next request starts at zero.
        if (clearData) {
            offset = 0
            dataList.clear()
        }
        // Resetting to Idle lets a result equal to the previous one still reach collectors,
        // because a StateFlow drops values equal to its current one.
        mutableState.value = OrderResult.Idle
        addDisposable(
                spotGetTradeListUseCase(getRequest(walletId))
                        ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        ?.let { source -> getObserver().also { source.subscribeWith(it) } }
        )
    }

    fun getRequest(walletId: String) = OrderRequest(hideCancel, offset, PAGE_SIZE, walletId, false)

    private fun getObserver() = object : ResultObserver<OpenOrderList>() {
        override fun success(t: OpenOrderList?) = with(this@ZenveFenOrderHistoryViewModel) {
            if (t != null) {
                total = t.total
                // The first-page flag is read before offset grows: with offset 0 and 20 rows
                // received it is true, and offset then becomes 20.
                mutableState.value = OrderResult.GetOrderListSuccess(t.data, offset == 0, total)
                dataList.addAll(t.data)
                offset += t.data.size
            }
        }

        override fun error(e: Throwable) = with(this@ZenveFenOrderHistoryViewModel) {
            mutableState.value = OrderResult.Failure(e, offset == 0)
        }
    }

    companion object {
        /**
         * Page length sent with every request.
         */
        const val PAGE_SIZE = 20
    }
}
