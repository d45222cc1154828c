/*
 * Drives a mirror screen through one StateFlow of MirrorState. It loads the bound accounts through
 * an Rx use case and keeps those with status 0 or 1. It then picks a selected position, preferring
 * an id remembered in the WalletStore, and loads that account's coins in a coroutine. The full
 * coin list is cached in allCoinList, so searching and the hide-zero toggle only rebuild the
 * visible list through getCoinList without fetching again. A separate call,
 * checkIsMirrorAvailable, emits a boolean availability state, and failures become Failure states.
 */
package com.binance.custody.launcher.viewmodel

import domain.usecase.BindAccountListUseCase
import app.viewmodel.BaseViewModel
import app.bean2.TradeConfigBean
import com.binance.custody.launcher.bean.MirroredCoinBean
import com.veldetix.launcher.bean.CollateralBindAccountBean
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import observer.ResultObserver
import app.wallet.state2.WalletStore
import app.prefs.ext.WalletState
import app.state.MirrorState
import app.usecase.GetMirroredCoinListUseCase
import app.usecase.TradeConfigUseCase

class BinanceMirrorViewModel(
    private val getBindAccountUseCase: BindAccountListUseCase,
    private val getMirroredCoinListUseCase: GetMirroredCoinListUseCase,
    private val userPreferenceDataStore: WalletStore,
    private val getTradeConfigUseCase: TradeConfigUseCase
) : BaseViewModel() {
    /**
     * Every outcome goes through this one flow, including availability and errors. A StateFlow
     * keeps only its latest value, so a later assignment replaces an earlier one for any collector
     * that has not yet read it.
     */
    private val mutableState: MutableStateFlow<MirrorState> = MutableStateFlow(MirrorState.Loading)
    val state: StateFlow<MirrorState> = mutableState.asStateFlow()

    private var searchKeyword: String = ""
    var accountList: List<CollateralBindAccountBean> = arrayListOf()
        private set
    private var hideZeroBalance: Boolean = false
    var accountSelectedPosition = -1
        private set
    /**
     * Read from the store in init and overwritten by rememberAccount; setupAccountSelectedPosition
     * uses it to restore the earlier choice.
     */
    private var selectedBindAccountId: String? = null

    /**
     * Holds the current account's full coin list; the filters never change it and always build new
     * lists from it.
     */
    private val allCoinList: ArrayList<MirroredCoinBean> = arrayListOf()

    init {
        launch {
            // The stored id arrives only when this block completes; while it is still null,
            // setupAccountSelectedPosition falls back to position 0.
            selectedBindAccountId = userPreferenceDataStore.getBindAccountId()
        }
    }

    val currentAccount: CollateralBindAccountBean?
        get() {
            // Gives null for the initial -1 or any out-of-range position instead of throwing.
            return accountList.getOrNull(accountSelectedPosition)
        }

    /**
     * Any throwable handed here replaces the current state with Failure.
     */
    override fun handleException(throwable: Throwable) {
        mutableState.value = MirrorState.Failure(throwable)
    }

    fun searchAssets(target: String = "") {
        launch {
            mutableState.emit(MirrorState.Reset)
        }
        // Must be set before getCoinList runs, since getFilteredCoinList reads this field; the
        // default empty keyword matches every coin.
        searchKeyword = target
        mutableState.value = MirrorState.UpdateCoinList(getCoinList())
    }

    fun switchHideZeroBalance(isChecked: Boolean) {
        // Set before the launched block, so the rebuilt list uses the new flag.
        hideZeroBalance = isChecked
        launch {
            mutableState.emit(MirrorState.UpdateCoinList(getCoinList()))
        }
    }

    fun updateAccount(bUpdate: Boolean = false) {
        // A refresh with bUpdate true sets Idle instead of Loading.
        mutableState.value = if (bUpdate) MirrorState.Idle else MirrorState.Loading
        val subscription =
            getBindAccountUseCase.invoke(WalletState.mInstitutionId)
                ?.subscribeOn(Schedulers.io())
                ?.subscribeWith(object : ResultObserver<List<CollateralBindAccountBean>>() {
                    override fun success(data: List<CollateralBindAccountBean>?) {
                        // Null data becomes an empty list and so leads to Empty. For example,
                        // statuses [0, 2, 1] keep the first and third accounts.
                        val filterAccountList =
                            data?.filter { n -> n.status == 1 || n.status == 0 }
                                ?: listOf()
                        // Must run before the success state is built, because it fixes
                        // accountSelectedPosition for the new list.
                        setupAccountSelectedPosition(filterAccountList)
                        if (filterAccountList.isNotEmpty()) {
                            mutableState.value =
                                MirrorState.AccountListSuccess(
                                    filterAccountList,
                                    accountSelectedPosition
                                )
                            // accountSelectedPosition was set just above from this same list, so
                            // indexing here is in range; it is reset when still -1 or past the end
                            // of this list, so a position kept from an earlier list is reused only
                            // when it still fits.
                            getMirroredCoinList(filterAccountList[accountSelectedPosition].id)
                        } else {
                            mutableState.value = MirrorState.Empty
                        }
                        // The field is replaced only after the selection has been computed from
                        // the new list; updateSelectedAccount later indexes into it.
                        accountList = filterAccountList
                    }

                    override fun error(e: Throwable) {
                        mutableState.value = MirrorState.Failure(e)
                    }
                })
        addDisposable(subscription)
    }

    /**
     * The position must be valid for accountList, which is indexed without a check. The choice is
     * persisted and then its coins are loaded.
     */
    fun updateSelectedAccount(position: Int) {
        mutableState.value = MirrorState.Loading
        accountSelectedPosition = position
        rememberAccount(accountList[position].id)
        getMirroredCoinList(accountList[position].id)
    }

    private fun setupAccountSelectedPosition(
        accountList: List<CollateralBindAccountBean>
    ) {
        // Runs on the first non-empty load or when the kept position is past the end of the list;
        // otherwise later refreshes keep the position the user picked.
        if ((accountSelectedPosition == -1 || accountSelectedPosition >= accountList.size) &&
            accountList.isNotEmpty()
        ) {
            accountSelectedPosition = 0
            val bindAccountId = selectedBindAccountId
            if (bindAccountId != null) {
                // With ids [a, b, c] and a stored id of c, the position becomes 2; an id that is
                // not in the list leaves it at 0.
                val position = accountList.indexOfFirst { it.id == bindAccountId }
                if (position != -1) {
                    accountSelectedPosition = position
                }
            }
            // Persisting the id lets the next load restore this account.
            rememberAccount(accountList[accountSelectedPosition].id)
        }
    }

    private fun getMirroredCoinList(id: String) {
        launch {
            val coinList = getMirroredCoinListUseCase.invoke(id)
            // Clearing before adding replaces the cache wholesale instead of merging the coin
            // lists of different accounts.
            allCoinList.clear()
            allCoinList.addAll(coinList)
            // Emits nothing when no account is currently selected.
            currentAccount?.run {
                mutableState.value =
                    MirrorState.BorrowedCoinListSuccess(this, getCoinList())
            }
        }
    }

    private fun rememberAccount(id: String) {
        launch {
            selectedBindAccountId = id
            userPreferenceDataStore.setBindAccountId(id)
        }
    }

    private fun getNonZeroCoinList(
        assetList: List<MirroredCoinBean>
    ): List<MirroredCoinBean> {
        // A null amount or a non-numeric amount throws and is excluded. An amount of "0.00" parses
        // to 0 and is dropped, while "0.5" is kept.
        return assetList.filter n@{ asset ->
            try {
                asset.amount!!.toFloat() > 0.0f
            } catch (e: Exception) {
                false
            }
        }
    }

    private fun getFilteredCoinList(
        coinList: List<MirroredCoinBean>
    ): List<MirroredCoinBean> {
        // A coin matches on its symbol or its full name, ignoring case. For example, "bt" matches
        // "BTC".
        return coinList.filter { asset ->
            asset.symbol.contains(searchKeyword, ignoreCase = true) || asset.fullName.contains(
                searchKeyword,
                ignoreCase = true
            )
        }
    }

    /**
     * Applies the zero-balance filter first and the keyword filter second, and returns a fresh
     * list each time.
     */
    private fun getCoinList(): List<MirroredCoinBean> {
        val mutableList: MutableList<MirroredCoinBean> = arrayListOf()
        if (hideZeroBalance) {
            mutableList.addAll(getNonZeroCoinList(allCoinList))
        } else {
            mutableList.addAll(allCoinList)
        }
        return getFilteredCoinList(mutableList)
    }

    fun checkIsMirrorAvailable() {
        val subscription =
            getTradeConfigUseCase.invoke()
                ?.subscribeOn(Schedulers.io())
                ?.subscribeWith(object : ResultObserver<TradeConfigBean>() {
                    override fun success(data: TradeConfigBean?) {
                        if (data != null) {
                            // Null data and errors both report false, so only a non-null config
                            // can report true.
                            mutableState.value = MirrorState.MirrorAvailableState(data.canMirror)
                        } else {
                            mutableState.value = MirrorState.MirrorAvailableState(false)
                        }
                    }

                    override fun error(e: Throwable) {
                        mutableState.value = MirrorState.MirrorAvailableState(false)
                    }
                })
        addDisposable(subscription)
    }
}
