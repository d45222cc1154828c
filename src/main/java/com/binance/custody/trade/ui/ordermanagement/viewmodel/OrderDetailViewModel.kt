/*
 * Loads the trades that filled one order and adds up their fees and quote amounts for a detail
 * screen. getTradeList subscribes to the use case on the io scheduler and delivers results on the
 * main thread. The observer fills the asset names and sums before it publishes
 * GetOrderTradeListSuccess, so a collector that sees that state can read them. An error publishes
 * Failure instead.
 */
package com.binance.custody.trade.ui.ordermanagement.viewmodel

import app.bean.SpotTrade
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import observer.ResultObserver
import orderresult.OrderResult
import app.usecase2.GetOrderTradesUseCase
import app.viewmodel.BaseViewModel

class OrderDetailViewModel @Inject constructor(
    private val orderTradeListUseCase: GetOrderTradesUseCase
) : BaseViewModel() {

    private val mutableState: MutableStateFlow<OrderResult> =
            MutableStateFlow(OrderResult.Idle)

    val state: StateFlow<OrderResult> = mutableState.asStateFlow()

    var precision = 8

    var baseAsset: String = ""

    var quoteAsset: String = ""

    var commissionAsset: String = ""

    var feeValue: BigDecimal = BigDecimal(0)

    var totalValue: BigDecimal = BigDecimal(0)

    /**
     * If the use case returns null, nothing is subscribed and state keeps its current value.
     */
    fun getTradeList(orderId: String) {
        addDisposable(
                orderTradeListUseCase(orderId)
                        ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        ?.let { source -> getObserver().also { source.subscribeWith(it) } }
        )
    }

    private fun getObserver() = object : ResultObserver<List<SpotTrade>>() {

        override fun success(t: List<SpotTrade>?) = with(this@OrderDetailViewModel) {
            if (t != null) {
                // Asset names are taken from the first trade only; an empty list leaves them as
                // they were.
                if (t.isNotEmpty()) {
                    baseAsset = t.first().baseAsset
                    quoteAsset = t.first().quoteAsset
                    commissionAsset = t.first().commissionAsset
                }
                // Each trade adds to the running sums, which continue from the values already
                // held; for example, commissions 0.1 and 0.2 add 0.3 to feeValue.
                for (spotTrade in t) {
                    // A string that BigDecimal cannot parse throws NumberFormatException, which is
                    // caught here so the remaining trades are still summed.
                    try {
                        feeValue = feeValue.add(BigDecimal(spotTrade.commission))
                        totalValue = totalValue.add(BigDecimal(spotTrade.quoteQty))
                    } catch (e: NumberFormatException) {
                    }
                }
                mutableState.value = OrderResult.GetOrderTradeListSuccess(t)
            }
        }

        override fun error(e: Throwable) {
            mutableState.value = OrderResult.Failure(e)
        }
    }

    companion object
}
