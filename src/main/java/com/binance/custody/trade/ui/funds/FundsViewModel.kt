/*
 * Loads the asset list of one wallet and exposes it as a StateFlow that starts at Idle.
 * getAssetList passes the wallet id, stored fiat currency and asset pair to the use case,
 * subscribes to the returned Rx stream on the io scheduler, and writes Success or Failure into the
 * state. Each observer is registered with addDisposable.
 */
package com.binance.custody.trade.ui.funds

import wallet.assets.AssetListState
import app.bean.WalletAssetBean
import io.reactivex.schedulers.Schedulers
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import observer.ResultObserver
import app.prefs.ext.getFiatCurrency
import app.storage.StorageManager
import app.usecase2.GetAssetListUseCase
import app.viewmodel.BaseViewModel

@HiltViewModel
class FundsViewModel @Inject constructor(
    private val getAssetListUseCase: GetAssetListUseCase
) : BaseViewModel() {

    private val _state = MutableStateFlow<AssetListState>(AssetListState.Idle)
    val state: StateFlow<AssetListState> = _state.asStateFlow()

    fun getAssetList(walletId: String, baseAsset: String, quoteAsset: String) {
        launchNecessary {
            // The fiat currency is read from storage on every call, and a null result from the use
            // case leaves the state unchanged.
            getAssetListUseCase.invoke(
                walletId,
                StorageManager.get().getFiatCurrency(),
                baseAsset,
                quoteAsset
            )?.let { assets ->
                val observer = object : ResultObserver<List<WalletAssetBean>>() {
                    override fun error(e: Throwable) {
                        // A null exception message becomes an empty string.
                        _state.value = AssetListState.Failure(e.message.orEmpty())
                    }

                    override fun success(t: List<WalletAssetBean>?) {
                        // A null list is ignored, so the previous state stays.
                        if (t != null) {
                            _state.value = AssetListState.Success(t)
                        }
                    }
                }
                assets.subscribeOn(Schedulers.io()).subscribeWith(observer)
                addDisposable(observer)
            }
        }
    }
}
