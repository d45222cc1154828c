/*
 * Loads a coin list from one of two sources, keeps a local copy, and filters that copy by keyword
 * after a pause in typing. Either loader clears and refills the shared cache, then publishes the
 * full list as Success. searchAsset only reads the cache, so it returns matches only after a load
 * has succeeded. Failures from the Rx loader and from handleException both become Failed.
 */
package com.binance.custody.launcher.viewmodel

import androidx.lifecycle.viewModelScope
import app.prefs.ext.WalletState
import app.state.MirroredCoinState
import app.usecase.GetMirroredCoinListUseCase
import app.usecase.SupportCoinListUseCase
import observer.ResultObserver
import app.viewmodel.BaseViewModel
import com.binance.custody.launcher.bean.MirroredCoinBean
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BinanceMirrorCoinListViewModel(
    private val supportCoinsUseCase: SupportCoinListUseCase,
    private val mirroredCoinListUseCase: GetMirroredCoinListUseCase
) : BaseViewModel() {

    private val mutableState = MutableStateFlow<MirroredCoinState>(MirroredCoinState.Loading)
    val state: StateFlow<MirroredCoinState> = mutableState.asStateFlow()

    /**
     * Search reads this list and never changes it, and each load replaces its whole contents.
     */
    private val mirroredCoinList = arrayListOf<MirroredCoinBean>()

    private var searchJob: Job? = null

    fun getSupportMirrorCoinList() {
        // The wallet id is read from WalletState each time this runs, not captured when the
        // ViewModel is built.
        addDisposable(supportCoinsUseCase(WalletState.mCurrentWalletId)?.subscribeOn(Schedulers.io())
            ?.subscribeWith(object : ResultObserver<List<MirroredCoinBean>?>() {

                override fun success(value: List<MirroredCoinBean>?) {
                    // A null result leaves both the cache and the state unchanged.
                    value?.let { list ->
                        mirroredCoinList.clear()
                        mirroredCoinList.addAll(list)
                        mutableState.value = MirroredCoinState.Success(list)
                    }
                }

                override fun error(e: Throwable) {
                    mutableState.value = MirroredCoinState.Failed(e)
                }
            })
        )
    }

    fun getSupportSettleCoinList(accountId: String) {
        // Coroutine counterpart of the Rx loader above, with the same cache refill and Success
        // emission.
        launch {
            val list = mirroredCoinListUseCase(accountId)
            mirroredCoinList.clear()
            mirroredCoinList.addAll(list)
            mutableState.value = MirroredCoinState.Success(list)
        }
    }

    fun searchAsset(keyword: String) {
        // Cancelling the previous job debounces input: typing "b", "bt", "btc" within a second
        // filters only for "btc".
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(1000)
            val searchList = arrayListOf<MirroredCoinBean>()
            mirroredCoinList.forEach {
                // Matches a case-insensitive substring in either the symbol or the full name.
                if (it.symbol.contains(
                        keyword,
                        true
                    ) || it.fullName.contains(keyword, true)
                ) {
                    searchList.add(it)
                }
            }
            // Filtered results are published as Success, the same type as a full load.
            mutableState.value = MirroredCoinState.Success(searchList)
        }
    }

    /**
     * Maps exceptions handed to this override to Failed.
     */
    override fun handleException(throwable: Throwable) {
        mutableState.value = MirroredCoinState.Failed(throwable)
    }
}
