/*
 * Fetches the invoice list for the institution id held in WalletState. The work runs on the io
 * scheduler, and the outcome is written into a BillingListState flow that starts idle. Each call
 * creates a new observer and registers it with addDisposable.
 */
package com.veldetix.launcher.viewmodel

import app.approval.state.BillingListState
import domain.usecase.InvoiceListUseCase
import observer.ResultObserver
import app.prefs.ext.WalletState
import app.viewmodel.BaseViewModel
import app.wallet.InvoiceListBean
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class BillingListViewModel(private val getInvoiceListUseCase: InvoiceListUseCase) : BaseViewModel() {

    private val mutableState = MutableStateFlow<BillingListState>(BillingListState.BillingListIdle)
    val state: StateFlow<BillingListState> = mutableState.asStateFlow()

    fun getBillingList() {
        val resultObserver = getInvoiceListUseCase.invoke(WalletState.mInstitutionId)
            ?.subscribeOn(Schedulers.io())
            ?.let { observable ->
                object : ResultObserver<InvoiceListBean>() {
                    override fun error(e: Throwable) {
                        // The state is written straight from the observer callback, without a
                        // coroutine.
                        mutableState.value =
                            BillingListState.GetBillingListFailure.GetBillingListFailed(e)
                    }

                    override fun success(t: InvoiceListBean?) {
                        // A null result leaves the previous state unchanged.
                        t?.let {
                            mutableState.value =
                                BillingListState.GetBillingListSuccess(it)
                        }
                    }
                }.also { observable.subscribeWith(it) }
            }
        addDisposable(resultObserver)
    }
}
