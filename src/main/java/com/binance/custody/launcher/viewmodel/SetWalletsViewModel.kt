/*
 * Runs the wallet-setting use case for a wallet id and name, and turns the result into a
 * SetWalletState that the UI can observe. The Rx chain does its work on the io scheduler and
 * delivers callbacks on the main thread. Each callback pushes a success or failure state into a
 * state flow that starts at Idle.
 */
package com.binance.custody.launcher.viewmodel

import androidx.lifecycle.viewModelScope
import app.approval.state.SetWalletState
import observer.ResultObserver
import app.usecase.SetWalletSettingUseCase
import app.viewmodel.BaseViewModel
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SetWalletsViewModel(private val setWalletUseCase: SetWalletSettingUseCase) :
    BaseViewModel() {

    /**
     * StateFlow skips a value equal to the current one, so a repeated identical state does not
     * notify collectors a second time.
     */
    private val mutableWalletsState: MutableStateFlow<SetWalletState> = MutableStateFlow(SetWalletState.Idle)
    val setWalletsState: StateFlow<SetWalletState> = mutableWalletsState.asStateFlow()

    fun setWalletSetting(walletId: String, walletName: String) {
        // If invoke returns null, the safe calls skip the subscription and no state is ever
        // emitted.
        addDisposable(
            setWalletUseCase.invoke(
                walletId,
                walletName
            )?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(object : ResultObserver<Unit>() {


                    override fun error(e: Throwable) {
                        // emit is a suspend function, so it needs a coroutine even though the
                        // callback already runs on the main thread.
                        viewModelScope.launch {
                            mutableWalletsState.emit(
                                SetWalletState.SetWalletFailure(
                                    e
                                )
                            )
                        }
                    }

                    override fun success(result: Unit?) {
                        viewModelScope.launch {
                            mutableWalletsState.emit(SetWalletState.SetWalletSuccess)
                        }

                    }
                }
                ))

    }
}
