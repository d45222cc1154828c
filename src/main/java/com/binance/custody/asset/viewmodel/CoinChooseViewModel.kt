/*
 * Loads the coins to choose from for an asset action, lets the user filter them, and publishes
 * each result through a StateFlow of GetAssetListState. getAssetList picks the source use case
 * from the action, stores the full result in assetList and emits it. searchAsset filters that
 * stored list, so it finds coins only after a load has finished. handleException adds an error
 * state on top of the base handling.
 */
package com.binance.custody.asset.viewmodel

import app.status.AssetAction
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.model.CoinBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.prefs.ext.WalletState
import app.wallet.state.GetAssetListState
import app.usecase.AssetListUseCase
import app.usecase.GetConvertFromCoinListUseCase
import app.usecase.GetConvertToCoinListUseCase

class CoinChooseViewModel (
    private val getAssetListUseCase: AssetListUseCase,
    private val getConvertFromCoinListUseCase: GetConvertFromCoinListUseCase,
    private val getConvertToCoinListUseCase: GetConvertToCoinListUseCase
) : BaseViewModel() {

    private val mutableState = MutableStateFlow<GetAssetListState>(GetAssetListState.GetAssetListIdle)
    /**
     * This list keeps the last full load, and every search filters it rather than the previous
     * search result.
     */
    private val assetList: ArrayList<CoinBean> = ArrayList()
    val state = mutableState.asStateFlow()
    private var searchJob: Job? = null

    fun getAssetList(destination: AssetAction, walletId: String = WalletState.mCurrentWalletId, fromSymbol: String? = null) {
        launch {
            mutableState.value = GetAssetListState.GetAssetListReset
            // isReceive is passed as showZero, so receive and add-address ask for zero-balance
            // assets while other non-convert actions pass false.
            val isReceive = (destination == AssetAction.RECEIVE) || (destination == AssetAction.ADD_ADDRESS)
            val isConvert = (destination == AssetAction.CONVERT_FROM) || (destination == AssetAction.CONVERT_TO)
            val list = getAssetList(walletId, isReceive, isConvert, fromSymbol)
            // The list is replaced only after the fetch returns, so a failed fetch leaves the
            // previous list available for searching.
            assetList.clear()
            assetList.addAll(list)
            mutableState.update { GetAssetListState.GetAssetListSuccess(list) }
        }
    }

    override fun handleException(throwable: Throwable) {
        super.handleException(throwable)
        mutableState.value = GetAssetListState.GetAssetListFailure.GetAssetListError(throwable)
    }

    fun searchAsset(keyword: String) {
        // Cancelling the earlier job debounces typing, so only a keyword that stays unchanged for
        // one second is applied. For example, typing "b" and then "bt" within a second runs a
        // single filter for "bt".
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(1_000)
            val list = kotlin.collections.ArrayList<CoinBean>()
            for (coin in assetList) {
                // The match is case-insensitive on symbol or full name, and an empty keyword
                // matches every coin, which restores the full list.
                if (coin.symbol.contains(keyword, true) || coin.fullName.contains(keyword, true)) {
                    list.add(coin)
                }
            }
            mutableState.value = GetAssetListState.GetAssetListSuccess(list)
        }
    }

    // Falls back to the convert-from list when no convert-to list is available.
    private suspend fun getAssetList(
        walletId: String,
        showZero: Boolean,
        isConvert: Boolean,
        fromSymbol: String? = null
    ): List<CoinBean> =
        if (!isConvert) {
            // Non-convert actions ignore fromSymbol.
            getAssetListUseCase(walletId = walletId, showZeroAssets = showZero)
        } else if (fromSymbol != null) {
            getConvertToCoinListUseCase(fromSymbol) ?: getConvertFromCoinListUseCase(walletId)
        } else {
            getConvertFromCoinListUseCase(walletId)
        }
}
