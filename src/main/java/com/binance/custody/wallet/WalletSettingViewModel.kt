/*
 * Loads the wallet list for the institution held in WalletState as soon as the view model is
 * built, and exposes it as a StateFlow. Creating or renaming a wallet reports its outcome through
 * a separate one-shot event flow. Each of the three operations first sets the state to Idle, runs
 * its use case on the io scheduler, and passes the subscription to addDisposable. The last
 * successfully loaded list is cached in wallets. Create and set put that cached list back into
 * Success whether they succeed or fail, so the screen always leaves Idle afterwards.
 */
package com.binance.custody.wallet

import androidx.lifecycle.viewModelScope
import app.model.WalletListBean
import app.model2.WalletType
import app.prefs.ext.WalletState
import observer.ResultObserver
import app.usecase.CreateWalletUseCase
import app.usecase.SetWalletSettingUseCase
import app.usecase.WalletListUseCase
import app.viewmodel.BaseViewModel
import app.wallet.state3.WalletListState
import app.wallet.state3.WalletOperationState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WalletSettingViewModel(
    private val createWalletUseCase: CreateWalletUseCase,
    private val setWalletUseCase: SetWalletSettingUseCase,
    private val getWalletListUseCase: WalletListUseCase
) :
    BaseViewModel() {

    private val mutableState: MutableStateFlow<WalletListState> =
        MutableStateFlow(WalletListState.Idle)
    val state: StateFlow<WalletListState> = mutableState.asStateFlow()

    /**
     * No replay or buffer is configured, so emit suspends until current collectors receive the
     * value, and an event sent while nothing is collecting is not kept.
     */
    private val mutableEvent: MutableSharedFlow<WalletOperationState> = MutableSharedFlow()
    val event: SharedFlow<WalletOperationState> = mutableEvent.asSharedFlow()

    init {
        getWallets()
    }

    /**
     * Holds the result of getWallets; createWallet and setWallet reuse it instead of reloading the
     * list.
     */
    private var wallets: List<WalletListBean> = listOf()

    /**
     * The observer callbacks are not suspending, so the emit is launched in viewModelScope, which
     * also cancels it once the view model is cleared.
     */
    private fun emitEvent(event: WalletOperationState) {
        viewModelScope.launch {
            mutableEvent.emit(event)
        }
    }

    private fun getWallets() {
        setState(WalletListState.Idle)
        // If the use case returns null, nothing is subscribed and the state stays Idle.
        val observer = getWalletListUseCase(WalletState.mInstitutionId)?.subscribeOn(Schedulers.io())?.let { source ->
            object : ResultObserver<List<WalletListBean>>() {
                override fun success(list: List<WalletListBean>?) {
                    // A null list leaves both the cache and the Idle state unchanged.
                    list?.also {
                        wallets = it
                        setState(WalletListState.Success(it))
                    }
                }

                override fun error(e: Throwable) {
                    setState(WalletListState.Error(e))
                }
            }.also { source.subscribe(it) }
        }
        addDisposable(observer)
    }

    private fun setState(state: WalletListState) {
        mutableState.value = state
    }

    fun createWallet(
        twofaParams: Map<String, String>,
        institutionId: String,
        walletName: String,
        walletType: WalletType = WalletType.QUALIFY_MAIN_WALLET
    ) {
        setState(WalletListState.Idle)
        val observer = createWalletUseCase(
            twofaParams,
            institutionId,
            walletName,
            walletType
        )?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.let { source ->
                object : ResultObserver<Unit>() {
                    override fun success(unit: Unit?) {
                        setState(WalletListState.Success(wallets))
                        emitEvent(WalletOperationState.Done)
                    }

                    // On failure the state still returns to Success with the unchanged cache, so
                    // the list stays visible; the error is carried only by the event.
                    override fun error(e: Throwable) {
                        setState(WalletListState.Success(wallets))
                        emitEvent(WalletOperationState.CreateWalletFailure(e))
                    }

                }.also { source.subscribe(it) }
            }
        addDisposable(observer)
    }

    fun setWallet(walletId: String, walletName: String) {
        setState(WalletListState.Idle)
        // Renames the wallet identified by walletId, following the same Idle, Success and event
        // sequence as createWallet, with SetWalletFailure on error.
        val observer = setWalletUseCase(
            walletId, walletName
        )?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.let { source ->
            object : ResultObserver<Unit>() {
                override fun success(unit: Unit?) {
                    setState(WalletListState.Success(wallets))
                    emitEvent(WalletOperationState.Done)
                }

                override fun error(e: Throwable) {
                    setState(WalletListState.Success(wallets))
                    emitEvent(WalletOperationState.SetWalletFailure(e))
                }

            }.also { source.subscribe(it) }
        }
        addDisposable(observer)
    }
}
