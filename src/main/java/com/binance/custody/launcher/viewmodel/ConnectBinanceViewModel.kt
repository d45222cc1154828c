/*
 * Lets the user choose one of the institution's wallets and bind a uid to it. Construction loads
 * the wallet list, stores it in walletList and publishes it as BindSuccess with the selected id,
 * and retry repeats that load. bindUid always sends selectedWalletId, which starts from
 * WalletState.mCurrentWalletId and changes only through updateSelectedWallet.
 */
package com.binance.custody.launcher.viewmodel

import android.annotation.SuppressLint
import app.model.WalletListBean
import observer.ResultObserver
import app.prefs.ext.WalletState
import app.state.BindResult
import app.usecase.WalletListUseCase
import domain.usecase.BindThirdUidUseCase
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import io.reactivex.schedulers.Schedulers

class ConnectBinanceViewModel(
    private val bindThirdUidUseCase: BindThirdUidUseCase,
    private val getWalletListUseCase: WalletListUseCase
) : BaseViewModel() {
    private val _state: MutableStateFlow<BindResult> = MutableStateFlow(
        BindResult.Idle
    )

    val state = _state.asStateFlow()

    var walletList: List<WalletListBean> = emptyList()
        private set

    /**
     * Read once when the view model is created, so later changes to WalletState.mCurrentWalletId
     * do not reach it.
     */
    var selectedWalletId: String = WalletState.mCurrentWalletId
        private set

    @SuppressLint("CheckResult")
    fun bindUid(uid: String, scene: String, twofaParams: Map<String, String>) {
        // No observeOn is applied, so _state is written from the thread that delivers the result.
        bindThirdUidUseCase(selectedWalletId, uid, scene, twofaParams)?.subscribeOn(Schedulers.io())?.let { single ->
            object : ResultObserver<Long>() {
                override fun error(e: Throwable) {
                    _state.value = BindResult.BindFailure(e)
                }

                override fun success(t: Long?) {
                    _state.value = BindResult.Loading
                }

            }
                .also { single.subscribeWith(it) }
                .apply { addDisposable(this) }
        }
    }

    fun retry() {
        getWalletList()
    }

    /**
     * Kotlin runs initialisers and init blocks in textual order, so _state and selectedWalletId
     * already exist before the first load.
     */
    init {
        getWalletList()
    }

    fun updateSelectedWallet(id: String) {
        selectedWalletId = id
    }

    /**
     * Resetting to Idle clears an earlier LoadFailure while the reload runs. A null list leaves
     * walletList unchanged and the state at Idle.
     */
    private fun getWalletList(institutionId: String = WalletState.mInstitutionId) {
        _state.value = BindResult.Idle
        getWalletListUseCase(institutionId)?.subscribeOn(Schedulers.io())?.let { single ->
            object : ResultObserver<List<WalletListBean>>() {
                override fun error(e: Throwable) {
                    _state.value = BindResult.LoadFailure(e)
                }

                override fun success(t: List<WalletListBean>?) {
                    t?.also {
                        walletList = it
                        _state.value = BindResult.BindSuccess(it, selectedWalletId)
                    }
                }
            }.also { single.subscribeWith(it) }
        }?.also {
            addDisposable(it)
        }
    }
}
