/*
 * Fetches the wallets that can pay a given invoice and publishes them as a state flow, starting
 * from Idle and moving to Success or Failed.Error.
 */
package com.binance.custody.launcher.viewmodel

import app.approval.state.SelectWalletState
import observer.ResultObserver
import app.usecase.GetInvoiceWalletListUseCase
import app.viewmodel.BaseViewModel
import app.wallet.model.PaymentWalletBean
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SelectPaymentWalletViewModel constructor(
    private val getInvoiceWalletListUseCase: GetInvoiceWalletListUseCase,
) : BaseViewModel() {

    private val mutableState = MutableStateFlow<SelectWalletState>(SelectWalletState.Idle)
    val state = mutableState.asStateFlow()

    fun fetchWalletList(invoiceId: String) {
        // There is no observeOn, so the callbacks below set the state flow from an io thread;
        // MutableStateFlow allows updates from any thread.
        addDisposable(getInvoiceWalletListUseCase.invoke(invoiceId)?.subscribeOn(Schedulers.io())
            ?.subscribeWith(object : ResultObserver<List<PaymentWalletBean>>() {
                override fun error(e: Throwable) {
                    mutableState.value = SelectWalletState.Failed.Error(e)
                }

                override fun success(walletList: List<PaymentWalletBean>?) {
                    // A null list on success keeps the earlier state.
                    walletList?.let {
                        mutableState.value = SelectWalletState.Success(it)
                    }
                }
            }))
    }
}
