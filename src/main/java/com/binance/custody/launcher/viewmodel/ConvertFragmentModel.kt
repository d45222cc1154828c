/*
 * Tracks the wallet used for converting assets, runs convert detail and price queries against it,
 * and publishes every outcome to one StateFlow of WalletDetailResult that starts at Loading.
 * initCurrentWallet picks currentWallet: the stored WalletState wallet when its type is a qualify
 * wallet, or else the first qualify wallet in WalletState.walletList, fetched by id through
 * getWalletById. queryConvertDetailInfo and queryConvertPriceInfo do nothing until currentWallet
 * has an id, so the wallet must be resolved first. All three requests share the state flow, so a
 * collector tells them apart by the result subtype.
 */
package com.binance.custody.launcher.viewmodel

import androidx.lifecycle.viewModelScope
import app.model.WalletBean
import app.model2.WalletType
import app.model4.ConvertPrice
import app.model4.ConvertResponse
import observer.ResultObserver
import app.prefs.ext.WalletState
import app.state.WalletDetailResult
import app.status.isNull
import app.usecase.QueryConvertInfoUseCase
import app.usecase.WalletByIdUseCase
import domain.usecase.PriceQueryUseCase
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import io.reactivex.schedulers.Schedulers

class ConvertFragmentModel(
    private val getConvertQueryInfoUseCase: QueryConvertInfoUseCase,
    private val queryConvertQueryInfoUseCase: PriceQueryUseCase,
    private val getWalletBeanUseCase: WalletByIdUseCase,
) : BaseViewModel() {

    /**
     * Set by initCurrentWallet or by a successful getWalletById. Its id is the wallet id both
     * convert queries send.
     */
    var currentWallet: WalletBean? = null

    private val _state = MutableStateFlow<WalletDetailResult>(WalletDetailResult.Loading)
    val state = _state.asStateFlow()

    /**
     * A null or empty id returns before the state is touched, so when no qualify wallet exists the
     * state is left as it was. The lookup runs on the io scheduler and sets the state directly
     * from the callback thread.
     */
    fun getWalletById(walletId: String?) {
        if (walletId.isNullOrEmpty()) {
            return
        }
        _state.value = WalletDetailResult.Idle
        val walletBeanResultObserver = getWalletBeanUseCase(walletId)?.subscribeOn(Schedulers.io())
            ?.let { single ->
                object : ResultObserver<WalletBean?>() {
                    override fun error(e: Throwable) {
                        _state.value = WalletDetailResult.QueryFailure(e)
                    }

                    override fun success(t: WalletBean?) {
                        t?.also {
                            currentWallet = it
                            _state.value = WalletDetailResult.WalletSuccess(it)
                        }
                    }
                }.also { single.subscribeWith(it) }
            }
        addDisposable(walletBeanResultObserver)
    }

    /**
     * Returns early when currentWallet already equals the stored wallet, and then no new state is
     * published. A null currentWallet is filled from WalletState.mWalletBean, while a different
     * non-null one is kept.
     */
    fun initCurrentWallet() {
        if (currentWallet == WalletState.mWalletBean) {
            return
        } else if (currentWallet.isNull()) {
            currentWallet = WalletState.mWalletBean
        }
        // The branch is chosen by the type of WalletState.mWalletBean, not currentWallet. For
        // example, if the stored wallet is not a qualify wallet and walletList holds [non-qualify,
        // qualify A, qualify B], then A's id is fetched.
        if (WalletType.isQualifyWallet(WalletState.mWalletBean?.type)) {
            _state.value = WalletDetailResult.WalletSuccess(currentWallet!!)
        } else {
            val firstQualifyWalletId =
                WalletState.walletList?.firstOrNull { WalletType.isQualifyWallet(it.type) }?.id
            getWalletById(firstQualifyWalletId)
        }
    }

    fun queryConvertDetailInfo(fromAssetId: String, toAssetId: String) {
        // Both query methods stop silently here, and the id is read again with !! when the request
        // is built.
        if (currentWallet?.id == null) {
            return
        }
        val queryConvertInfoResultObserver =
            getConvertQueryInfoUseCase(
                fromAssetId = fromAssetId,
                toAssetId = toAssetId,
                walletId = currentWallet?.id!!
            )?.subscribeOn(Schedulers.io())
                ?.let { single ->
                    object : ResultObserver<ConvertResponse?>() {
                        override fun error(e: Throwable) {
                            // Emitting from a viewModelScope coroutine moves the state write onto
                            // that scope's dispatcher instead of the io thread that delivered the
                            // callback.
                            viewModelScope.launch {
                                _state.emit(WalletDetailResult.QueryFailure(e))
                            }
                        }

                        // A null response publishes nothing, so the state keeps whatever the last
                        // request set.
                        override fun success(t: ConvertResponse?) {
                            viewModelScope.launch {
                                t?.also {
                                    _state.emit(WalletDetailResult.DetailSuccess(it))
                                }
                            }
                        }
                    }.also { single.subscribeWith(it) }
                }
        addDisposable(queryConvertInfoResultObserver)
    }

    fun queryConvertPriceInfo(
        fromAssetId: String,
        toAssetId: String,
        fromAmount: String,
        toAmount: String,
    ) {
        if (currentWallet?.id == null) {
            return
        }

        // Both amounts are passed on as the strings received, with no parsing or checking here.
        val queryConvertPriceResultObserver =
            queryConvertQueryInfoUseCase(
                fromAssetId = fromAssetId,
                toAssetId = toAssetId,
                fromAmount = fromAmount,
                toAmount = toAmount,
                walletId = currentWallet?.id!!
            )?.subscribeOn(Schedulers.io())
                ?.let { single ->
                    object : ResultObserver<ConvertPrice>() {
                        override fun error(e: Throwable) {
                            viewModelScope.launch {
                                _state.emit(WalletDetailResult.QueryFailure(e))
                            }
                        }

                        override fun success(t: ConvertPrice?) {
                            viewModelScope.launch {
                                t?.apply {
                                    _state.emit(WalletDetailResult.PriceSuccess(this))
                                }
                            }
                        }
                    }.also { single.subscribeWith(it) }
                }
        // When the use case returns null, no request is made and null is handed to addDisposable,
        // which leaves the state unchanged.
        addDisposable(queryConvertPriceResultObserver)
    }

}
