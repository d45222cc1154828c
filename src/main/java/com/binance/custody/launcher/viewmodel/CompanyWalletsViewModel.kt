/*
 * Loads the current institution's company wallets and publishes the outcome as a StateFlow of
 * WalletsResult. queryWallets first sets the state to Loading or Idle, then subscribes to the use
 * case on the io scheduler and receives the result on the Android main thread. The observer then
 * writes either a failure or a success that holds the list split into two groups by wallet type.
 */
package com.binance.custody.launcher.viewmodel

import app.model2.WalletType
import observer.ResultObserver
import app.prefs.ext.WalletState
import app.state.WalletsResult
import app.usecase.GetCompanyWalletsUseCase
import app.viewmodel.BaseViewModel
import com.binance.custody.launcher.model.CompanyWallet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class CompanyWalletsViewModel(
    private val getCompanyWalletListUseCase: GetCompanyWalletsUseCase
) : BaseViewModel() {
    private val _state: MutableStateFlow<WalletsResult> = MutableStateFlow(WalletsResult.Idle)
    val state: StateFlow<WalletsResult> = _state.asStateFlow()

    fun queryWallets(showLoading: Boolean = false) {
        if (showLoading) {
            _state.value = WalletsResult.Loading
        } else {
            _state.value = WalletsResult.Idle
        }
        // If the use case returns null, nothing is subscribed and null is passed to addDisposable,
        // so the state stays at Loading or Idle.
        addDisposable(
            getCompanyWalletListUseCase(WalletState.mInstitutionId)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.let { single ->
                    object : ResultObserver<List<CompanyWallet>?>() {
                        override fun error(e: Throwable) {
                            _state.value = WalletsResult.QueryWalletsFailure(e)
                        }

                        // A null list publishes nothing. Wallets of any other type are dropped, so
                        // types [QUALIFY_MAIN_WALLET, other, CUSTODY_SHARED_MAIN_WALLET] give one
                        // wallet in each group.
                        override fun success(t: List<CompanyWallet>?) {
                            t?.let {
                                _state.value = WalletsResult.QueryWalletsSuccess(
                                    t.filter { it.type == WalletType.QUALIFY_MAIN_WALLET },
                                    t.filter { it.type == WalletType.CUSTODY_SHARED_MAIN_WALLET },
                                )
                            }
                        }
                    }.also { single.subscribeWith(it) }
                }
        )
    }
}
