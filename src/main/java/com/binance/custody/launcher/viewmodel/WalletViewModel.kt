/*
 * Keeps the wallet screen's state as a single StateFlow of WalletEvent values that the UI
 * collects. Coins fetched for the current wallet are cached in one list, and each displayed list
 * is re-derived from that cache using the zero-balance switch and the search keyword. Most fetches
 * silently return while WalletState.mCurrentWalletId is empty; getWalletList sets it by picking
 * the first wallet, so it runs before the others. The wallet-list and convert queries use RxJava
 * observers, while the others use coroutines tied to a replaceable Job. Role changes and
 * pending-confirmation counts go out through EventBus.
 */
package com.binance.custody.launcher.viewmodel

import androidx.lifecycle.viewModelScope
import app.event.ItemCountEvent
import app.event.UserRoleChangedEvent
import app.model.CoinBean
import app.model.WalletListBean
import app.model4.ConvertResponse
import observer.ResultObserver
import app.prefs.ext.WalletState
import app.prefs.ext.getConvertFromAssertID
import app.prefs.ext.getConvertToAssertID
import app.prefs.ext.setUserRole
import app.state.WalletEvent
import app.storage.StorageManager
import app.usecase.AssetListUseCase
import app.usecase.QueryConvertInfoUseCase
import app.usecase.WalletListUseCase
import app.usecase.WalletUseCase
import app.viewmodel.BaseViewModel
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import walletconnect.Session

class WalletViewModel(
    private val getWalletListUseCase: WalletListUseCase,
    private val getWalletUseCase: WalletUseCase,
    private val getAssetListUseCase: AssetListUseCase,
    private val getConvertQueryInfoUseCase: QueryConvertInfoUseCase
) : BaseViewModel() {

    /**
     * onCleared cancels this job, and getJob swaps in a fresh one whenever it is found cancelled.
     */
    private var job: Job = Job()
    private val mutableState: MutableStateFlow<WalletEvent> = MutableStateFlow(WalletEvent.Loading)
    val state: StateFlow<WalletEvent> = mutableState.asStateFlow()

    /**
     * Holds the full unfiltered result of the last fetchAssetList; the filters build new lists and
     * never change this one.
     */
    private val coinList = ArrayList<CoinBean>()
    var hideZeroBalance: Boolean = false
    var searchKeyword: String = ""

    /**
     * The zero-balance filter runs before the keyword filter. Example: BTC with amount "0" and ETH
     * with "1.5", hideZeroBalance true, keyword "et" gives only ETH.
     */
    private fun getCoinList(): List<CoinBean> {
        val mList = ArrayList<CoinBean>()
        if (hideZeroBalance) {
            mList.addAll(getNonZeroCoinList(coinList))
        } else {
            mList.addAll(coinList)
        }
        return getFilteredCoinList(mList)
    }

    /**
     * Matching ignores case and checks symbol or fullName; an empty keyword keeps every coin
     * because contains("") is true.
     */
    private fun getFilteredCoinList(mList: List<CoinBean>): List<CoinBean> {
        return mList.filter {
            it.symbol.contains(searchKeyword, true) || it.fullName.contains(searchKeyword, true)
        }
    }

    /**
     * A coroutine launched with a cancelled Job as parent never runs, so a new Job is made before
     * reuse.
     */
    private fun getJob(): Job {
        if (job.isCancelled) {
            job = Job()
        }
        return job
    }

    /**
     * A null amount counts as 0 and is dropped; an amount that fails to parse, such as "abc",
     * throws and is also dropped, while "0.0001" is kept.
     */
    private fun getNonZeroCoinList(list: List<CoinBean>): List<CoinBean> {
        return list.filter {
            try {
                val amountFloat = it.amount?.toFloat() ?: 0f
                amountFloat > 0
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * The default empty target clears the keyword so all coins show again; the keyword stays in
     * force for later list updates.
     */
    fun searchAssets(target: String = "") {
        if (WalletState.mCurrentWalletId.isEmpty()) {
            return
        }
        viewModelScope.launch(getJob()) {
            mutableState.emit(WalletEvent.Refreshing)
        }
        searchKeyword = target
        mutableState.value = WalletEvent.UpdateCoinList(getCoinList())
    }

    fun fetchAssetList() {
        if (WalletState.mCurrentWalletId.isEmpty()) {
            return
        }
        // Zero balances are always fetched so that switchHideZeroBalance can filter locally
        // without a new request.
        viewModelScope.launch(getJob() + exceptionHandler) {
            val coins = getAssetListUseCase(WalletState.mCurrentWalletId, showZeroAssets = true)
            coinList.clear()
            coinList.addAll(coins)
            mutableState.emit(WalletEvent.UpdateCoinList(getCoinList()))
        }
    }

    fun getWalletById() {
        if (WalletState.mCurrentWalletId.isEmpty()) {
            return
        }
        // Launched without getJob, so this request is not tied to that job.
        viewModelScope.launch(exceptionHandler) {
            val data = getWalletUseCase(WalletState.mCurrentWalletId)
            // The role is saved and the event posted only when userRole is non-null;
            // GetWalletSuccess is emitted either way.
            data.userRole?.apply {
                StorageManager.get().setUserRole(this)
                EventBus.getDefault().post(UserRoleChangedEvent())
            }
            mutableState.emit(
                WalletEvent.GetWalletSuccess(data)
            )
        }
    }

    fun getWalletList(institutionId: String) {
        // The use case may return null, in which case nothing is subscribed and null is passed to
        // addDisposable.
        val disposable = getWalletListUseCase(institutionId)
            ?.subscribeOn(Schedulers.io())
            ?.subscribeWith(object : ResultObserver<List<WalletListBean>?>() {

                // There is no observeOn, so these callbacks run on an io thread and state changes
                // go through viewModelScope.launch.
                override fun success(l: List<WalletListBean>?) {
                    // Select the first wallet when none is selected yet
                    if (WalletState.mCurrentWalletId.isEmpty()) {
                        if (l != null && l.isNotEmpty()) {
                            WalletState.mCurrentWalletId = l.first().id
                        }
                    }
                    WalletState.walletList = l
                    // The id is still empty here only if none was selected before and the list
                    // came back null or empty.
                    if (WalletState.mCurrentWalletId.isEmpty()) {
                        viewModelScope.launch {
                            mutableState.emit(WalletEvent.Status.Inactive)
                        }
                    } else {
                        // If a wallet was already selected but the list is null, neither Active
                        // nor Inactive is emitted.
                        if (l != null) {
                            if (WalletState.mCurrentWalletId.isEmpty()) {
                                WalletState.mCurrentWalletId = l.first().id
                            }
                            queryConvertConfirmation()
                            viewModelScope.launch {
                                mutableState.emit(WalletEvent.Status.Active)
                            }
                        }
                    }
                }

                override fun error(e: Throwable) {
                    viewModelScope.launch {
                        mutableState.emit(WalletEvent.Failure.GetWalletList(e))
                    }
                }
            })
        addDisposable(disposable)
    }

    /**
     * Any throwable handed here replaces the state with a GetWallet failure.
     */
    override fun handleException(throwable: Throwable) {
        super.handleException(throwable)
        mutableState.value = WalletEvent.Failure.GetWallet(throwable)
    }

    fun notifyStartScan() {
        mutableState.value = WalletEvent.Idle
    }

    override fun onCleared() {
        super.onCleared()
        getJob().cancel()
    }

    /**
     * A null code, a parse exception, or a config that is not fully qualified each lead to
     * InvalidQRCode.
     */
    fun onScanQRCode(code: String?) {
        if (code != null) {
            try {
                if (Session.Config.fromWCUri(code).isFullyQualifiedConfig()) {
                    mutableState.value = WalletEvent.ScanQRCodeSuccess(code)
                } else {
                    mutableState.value =
                        WalletEvent.Failure.InvalidQRCode(IllegalStateException("config is not FullyQualifiedConfig"))
                }
            } catch (e: Exception) {
                mutableState.value = WalletEvent.Failure.InvalidQRCode(e)
            }
        } else {
            mutableState.value = WalletEvent.Failure.InvalidQRCode(IllegalStateException("empty uri"))
        }
    }

    /**
     * The from and to asset ids come from stored preferences; the result goes to
     * ConvertConfirmationCallback.
     */
    fun queryConvertConfirmation() {
        val from = StorageManager.get().getConvertFromAssertID()
        val to = StorageManager.get().getConvertToAssertID()
        val disposable = getConvertQueryInfoUseCase(from, to, WalletState.mCurrentWalletId)
            ?.subscribeOn(Schedulers.io())
            ?.subscribeWith(ConvertConfirmationCallback())
        addDisposable(disposable)
    }

    /**
     * Both calls launch separate coroutines, so their state emissions may arrive in either order.
     */
    fun refreshWallet() {
        getWalletById()
        fetchAssetList()
    }

    /**
     * Rebuilds the list from the cache only; no network call is made.
     */
    fun switchHideZeroBalance(mIsOnly: Boolean) {
        hideZeroBalance = mIsOnly
        viewModelScope.launch(getJob()) {
            mutableState.emit(WalletEvent.UpdateCoinList(getCoinList()))
        }
    }

    /**
     * Posts the number of needConfirms entries, or 0 when the response or list is null; errors are
     * ignored.
     */
    class ConvertConfirmationCallback : ResultObserver<ConvertResponse?>() {
        override fun success(t: ConvertResponse?) {
            EventBus.getDefault()
                .post(ItemCountEvent().apply { count = t?.needConfirms?.size ?: 0 })
        }

        override fun error(e: Throwable) {
        }
    }


}
