/*
 * Loads a shared wallet's transaction history one page at a time and publishes each result on a
 * state flow. Idle doubles as an in-flight marker: a call made while Idle returns at once, so only
 * one request runs at a time. The initial Loading state lets the first call through. An Rx
 * observer sets either Failed or a success state that carries the data and whether it replaces or
 * extends the list.
 */
package com.binance.custody.launcher.viewmodel

import app.model4.TransactionHistoryBean
import observer.ResultObserver
import app.rx.Schedulers
import app.state.TransactionHistoryState
import app.usecase.SharedTransactionHistoryUseCase
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AssetHistoryOfSharedWalletViewModel(
        private val getSharedTransactionHistoryUseCase: SharedTransactionHistoryUseCase
) : BaseViewModel() {
    private val mutableState = MutableStateFlow<TransactionHistoryState>(TransactionHistoryState.Loading)
    private val stateFlow = mutableState.asStateFlow()

    val state: StateFlow<TransactionHistoryState>
        get() = stateFlow

    private var pageIndex = 0

    fun getTransactionHistory(symbol: String, type: Int, walletId: String, refresh: Boolean = true) {
        if (mutableState.value == TransactionHistoryState.Idle)
            return
        mutableState.value = TransactionHistoryState.Idle
        // A refresh restarts at page 0; otherwise the next page is requested. For example,
        // pageIndex 2 asks for page 3, and pageIndex becomes 3 only when that page succeeds, so a
        // failed load-more retries the same page.
        val page = if (refresh) 0 else pageIndex + 1
        // Pages are requested 20 entries at a time.
        val disposable = getSharedTransactionHistoryUseCase(symbol, type, walletId, page, 20)?.let {
            val r = object : ResultObserver<TransactionHistoryBean>() {
                override fun error(e: Throwable) {
                    mutableState.value = TransactionHistoryState.Failed(e)
                }

                override fun success(data: TransactionHistoryBean?) {
                    // Null data is reported as a failure, so the state leaves Idle and later calls
                    // can run again.
                    if (data == null) {
                        mutableState.value = TransactionHistoryState.Failed(IllegalStateException("Empty transaction history"))
                        return
                    }
                    data?.let {
                        pageIndex = page
                        mutableState.value = TransactionHistoryState.GetTransactionHistorySuccess(it, refresh)
                    }
                }
            }
            it.subscribeOn(Schedulers.io).subscribe(r)
            return@let r
        }
        addDisposable(disposable)
    }

    companion object

}
