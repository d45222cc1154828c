package com.binance.custody.launcher.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.approval.state.AssetState
import app.model.CoinBean
import app.model2.WalletType
import app.model4.MirroredAssetBean
import app.prefs.ext.WalletState
import app.usecase.AssetListUseCase
import app.viewmodel.BaseViewModel
import domain.usecase.GetAssetUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import observer.ResultObserver
import io.reactivex.schedulers.Schedulers

class AssetInfoViewModel(
    private val getAssetListUseCase: AssetListUseCase,
    private val getAssetUseCase: GetAssetUseCase,
    savedStateHandle: SavedStateHandle,
) :
    BaseViewModel() {

    /**
     * The symbol argument is required: if the saved state has no "symbol" entry, checkNotNull
     * throws IllegalStateException when the view model is built.
     */
    val symbol: String = checkNotNull(savedStateHandle["symbol"]) { "" }
    /**
     * The network argument is optional and falls back to an empty string when absent.
     */
    val network: String = savedStateHandle["network"] ?: ""
    private val _state = MutableStateFlow<AssetState>(AssetState.AssetIdle)
    val state: StateFlow<AssetState> = _state.asStateFlow()
    /**
     * With no replay or buffer, each event goes only to collectors active at emit time, and any
     * event emitted while no one collects is dropped.
     */
    private val _event = MutableSharedFlow<AssetState>()
    val event = _event.asSharedFlow()
    /**
     * Only fetchAsset sets this, so it must succeed before refreshAssetInfo gets a result;
     * otherwise reading coin there throws UninitializedPropertyAccessException.
     */
    lateinit var coin: CoinBean
    fun fetchAsset() {
        viewModelScope.launch(exceptionHandler) {
            val coinList = getAssetListUseCase.invoke(
                WalletState.mCurrentWalletId,
                symbol,
                true
            )
            // The current wallet's type picks the match rule below, and any type not listed goes
            // straight to the failure state.
            val walletType = WalletType.fromInt(WalletState.mWalletBean?.type)
            when (walletType) {
                WalletType.QUALIFY_MAIN_WALLET -> {
                    // Main wallets need both network and symbol to match, and the first matching
                    // entry wins.
                    coinList.find { it.network == network && it.symbol == symbol }?.let {
                        coin = it
                        _state.emit(AssetState.GetAssetSuccess(coin))
                        // Returning here skips the failure emission at the end of the coroutine.
                        return@launch
                    }
                }
                // Shared wallets match by symbol only
                WalletType.CUSTODY_SHARED_MAIN_WALLET, WalletType.CUSTODY_SHARED_SUB_WALLET -> if (coinList.isNotEmpty()) {
                    coinList.find { it.symbol == symbol }?.let {
                        coin = it
                        _state.emit(AssetState.GetAssetSuccess(coin))
                        return@launch
                    }
                }
                else -> {}
            }
            // This is reached when no coin matched or the wallet type has no match rule.
            _state.emit(AssetState.GetAssetFailure.GetAssetFailed(IllegalStateException("coin not find")))
        }
    }

    override fun handleException(throwable: Throwable) {
        super.handleException(throwable)
        // The value is set directly rather than emitted, so any error passed here leaves state at
        // GetAssetFailed carrying that throwable.
        _state.value = AssetState.GetAssetFailure.GetAssetFailed(throwable)
    }

    /**
     * Results go to the event flow, not state, so the fetched coin stays as it is.
     */
    fun refreshAssetInfo(walletId: String, coinId: String) {
        val resultObserver = object : ResultObserver<MirroredAssetBean?>() {
            override fun success(t: MirroredAssetBean?) {
                // A null result emits no event.
                t?.let {
                    viewModelScope.launch {
                        // Only the balance and currency fields are replaced; every other field
                        // comes from the coin found by fetchAsset.
                        _event.emit(
                            AssetState.GetAssetCoinInfoSuccess(
                                coin.copy(
                                    amount = it.amount,
                                    amountScale = it.amountScale,
                                    available = it.available,
                                    frozen = it.frozen,
                                    balanceAmount = it.balanceAmount,
                                    balanceScale = it.balanceScale,
                                    currency = it.currency,
                                    currencySymbol = it.currencySymbol,
                                )
                            )
                        )
                    }
                }
            }

            override fun error(e: Throwable) {
                viewModelScope.launch {
                    _event.emit(AssetState.GetAssetFailure.GetAssetCoinInfoFailed(e))
                }
            }

        }
        // The let returns the observer itself for addDisposable; if the use case returns null,
        // nothing is subscribed and null is passed on.
        val disposable = getAssetUseCase.invoke(walletId, coinId)?.subscribeOn(Schedulers.io())?.let {
            it.subscribeWith(resultObserver)
            resultObserver
        }
        addDisposable(disposable)
    }

}
