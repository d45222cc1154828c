/*
 * Drives a currency-convert quote through one StateFlow of ConvertPriceState. getRefresh fetches a
 * quote and, on success, starts a six-second countdown that ends in Cancelled. confirmConvert and
 * submit send the order and write their results into the same state. Each Rx subscription is
 * handed to addDisposable. Refresh results are observed on the main thread, while confirm and
 * submit callbacks run on the io scheduler because they add no observeOn. The last write wins, so
 * a countdown tick can replace a confirm or submit result.
 */
package com.veldetix.launcher.viewmodel

import app.viewmodel.BaseViewModel
import billing.ConvertConfirmRequest
import app.state.ConvertPriceState
import app.usecase.ConfirmConvertUseCase
import app.usecase.RefreshConvertUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.model4.ConvertPrice
import app.model4.ConvertSubmitResponse
import observer.ResultObserver
import usecase.SubmitConvertUseCase
import java.util.concurrent.TimeUnit

class ConvertInfoCheckViewModel(
    private val getConvertRefreshUseCase: RefreshConvertUseCase,
    private val convertConfirmUseCase: ConfirmConvertUseCase,
    private val submitConvertUseCase: SubmitConvertUseCase
) : BaseViewModel() {

    private val _state = MutableStateFlow<ConvertPriceState>(ConvertPriceState.Idle)
    val state = _state.asStateFlow()

    var orderId: String? = null;

    /**
     * On success the state becomes Loading. Any error is reported as the RefreshConvertPrice
     * variant, the same variant a failed getRefresh writes.
     */
    fun confirmConvert(request: ConvertConfirmRequest) {
        addDisposable(convertConfirmUseCase(request)?.subscribeOn(Schedulers.io())
            ?.subscribeWith(object : ResultObserver<Any?>() {
                override fun success(t: Any?) {
                    _state.value = ConvertPriceState.Loading
                }

                override fun error(e: Throwable) {
                    _state.value = ConvertPriceState.ConvertPriceError.RefreshConvertPrice(
                        e
                    )
                }
            }))
    }

    fun getRefresh(id: String) {
        // The id is stored before the request, so orderId holds the last requested id even when
        // the fetch fails.
        orderId = id
        addDisposable(getConvertRefreshUseCase(id)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : ResultObserver<ConvertPrice?>() {


                override fun success(t: ConvertPrice?) {
                    // A null quote leaves the state unchanged and starts no countdown.
                    t?.let {
                        _state.value = ConvertPriceState.RefreshConvertPriceSuccess(it)
                        startCount()
                    }
                }

                override fun error(e: Throwable) {
                    _state.value = ConvertPriceState.ConvertPriceError.RefreshConvertPrice(
                        e
                    )
                }
            }))
    }


    /**
     * intervalRange emits ticks 0 to 6, the first at once and then one each second, so the state
     * runs ConfirmMode(6), 5, 4, 3, 2, 1 and becomes Cancelled about six seconds after the start.
     * Each call adds another independent countdown.
     */
    fun startCount() {
        Observable.intervalRange(0, 7, 0, 1, TimeUnit.SECONDS)  // 7 次调用（0-6）
            .subscribeOn(Schedulers.io())
            .subscribe { tick ->
                // tick 从 0 开始递增
                if (tick.toInt() == 6) {
                    _state.value = ConvertPriceState.Cancelled
                } else {
                    _state.value = ConvertPriceState.ConfirmMode(6 - tick.toInt())
                }
            }.also { addDisposable(it) }
    }

    fun submit(
        twofaParams: MutableMap<String, String>,
        fromAssetId: String,
        toAssetId: String,
        fromAmount: String,
        toAmount: String,
        slippageTolerance: String,
        walletId: String,
        networkFee: String,
        queryPriceNo: String,
        price: String
    ) {
        // Turns a percentage into a fraction, so "0.5" becomes "0.005" and "1" becomes "0.01".
        // Text that is not a number throws NumberFormatException here, before any request is made.
        val maxSlippageRate = (slippageTolerance.toFloat() / 100).toString()
        addDisposable(submitConvertUseCase(
            twofaParams,
            fromAssetId,
            toAssetId,
            fromAmount,
            toAmount,
            maxSlippageRate,
            walletId,
            networkFee,
            queryPriceNo,
            price
        )?.subscribeOn(Schedulers.io())
            ?.subscribeWith(object : ResultObserver<ConvertSubmitResponse?>() {

                override fun success(t: ConvertSubmitResponse?) {
                    // A null response leaves the state unchanged.
                    t?.let {
                        _state.value = ConvertPriceState.SubmitPriceSuccess(it)
                    }
                }

                override fun error(e: Throwable) {
                    _state.value = ConvertPriceState.ConvertPriceError.SubmitPrice(e)
                }
            }))

    }

    companion object
}
