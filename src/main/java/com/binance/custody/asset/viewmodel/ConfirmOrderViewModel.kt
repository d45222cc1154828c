/*
 * Fetches withdrawal fees and submits withdrawals for regular and shared wallets, and reports each
 * result through one state flow. Each method builds a WithdrawalApi call, runs it on the io
 * scheduler, subscribes an anonymous ResultObserver and passes that observer to addDisposable. The
 * fee methods set the flow's value directly. The withdrawal methods switch to the main thread and
 * emit from viewModelScope. All four methods write the same state, so the call that finishes last
 * decides what collectors see.
 */
package com.binance.custody.asset.viewmodel

import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.model3.WithdrawalFeeBean
import app.request.WithdrawalRequestBean
import app.wallet.state.WithdrawFeeState
import app.withdrawal.WithdrawalApi
import observer.ResultObserver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class ConfirmOrderViewModel : BaseViewModel() {
    /**
     * Starts idle so collectors have a value before any call finishes; a fee success followed by a
     * failed withdrawal leaves WithdrawFailure as the current value.
     */
    private val mutableState = MutableStateFlow<WithdrawFeeState>(WithdrawFeeState.WithdrawFeeIdle)
    val state: StateFlow<WithdrawFeeState> = mutableState.asStateFlow()

    /**
     * No observeOn is applied, so these callbacks can run on an io thread; setting value on a
     * MutableStateFlow is allowed from any thread.
     */
    fun getWithdrawFee(asset: String, network: String, walletId: String) {
        // the observer itself is the disposable that gets tracked
        val d = WithdrawalApi.getWithdrawalFeeV2(asset, network, walletId)
            ?.subscribeOn(Schedulers.io())?.let { observable ->
                object : ResultObserver<WithdrawalFeeBean?>() {
                    override fun success(data: WithdrawalFeeBean?) {
                        // A null body returns without touching the state, so the screen keeps its
                        // previous value and sees no error.
                        data ?: return
                        mutableState.value = WithdrawFeeState.GetWithdrawFeeSuccess(data)
                    }

                    override fun error(e: Throwable) {
                        // Fee failures and withdrawal failures share the WithdrawFailure state, so
                        // a collector cannot tell from the state alone which call failed.
                        mutableState.value = WithdrawFeeState.WithdrawFailure(e)
                    }
                }.also { observable.subscribeWith(it) }
            }
        addDisposable(d)
    }

    /**
     * Same pattern as getWithdrawFee, but it calls the share-fee endpoint with a symbol and
     * reports through the same states.
     */
    fun getWithdrawShareFee(symbol: String, network: String, walletId: String) {
        val d = WithdrawalApi.getWithdrawalShareFee(symbol, network, walletId)
            ?.subscribeOn(Schedulers.io())?.let { observable ->
                object : ResultObserver<WithdrawalFeeBean?>() {
                    override fun success(data: WithdrawalFeeBean?) {
                        data ?: return
                        mutableState.value = WithdrawFeeState.GetWithdrawFeeSuccess(data)
                    }

                    override fun error(e: Throwable) {
                        mutableState.value = WithdrawFeeState.WithdrawFailure(e)
                    }
                }.also { observable.subscribeWith(it) }
            }
        addDisposable(d)
    }

    /**
     * Every argument is passed through unchanged, twofaParams as a ready map; observeOn delivers
     * the result on the main thread.
     */
    fun requestWithdraw(
        twofaParams: Map<String, String>,
        walletId: String,
        amount: String,
        whitelistId: String,
        network: String,
        symbol: String,
        memo: String
    ) {
        val d = WithdrawalApi.requestWithdraw(
            twofaParams,
            walletId,
            amount,
            whitelistId,
            network,
            symbol,
            memo
        )?.subscribeOn(Schedulers.io())?.observeOn(
            AndroidSchedulers.mainThread()
        )?.let { observable ->
            object : ResultObserver<WithdrawalRequestBean?>() {
                override fun success(data: WithdrawalRequestBean?) {
                    data ?: return
                    // emit is a suspend function, so it runs in a coroutine; because the coroutine
                    // belongs to viewModelScope, it is cancelled if the view model is cleared
                    // first.
                    viewModelScope.launch {
                        mutableState.emit(WithdrawFeeState.RequestWithdrawSuccess(data))
                    }
                }

                override fun error(e: Throwable) {
                    viewModelScope.launch {
                        mutableState.emit(WithdrawFeeState.WithdrawFailure(e))
                    }
                }
            }.also { observable.subscribeWith(it) }
        }
        addDisposable(d)
    }

    /**
     * Shared-wallet variant in which targetWalletId takes the place of whitelistId; its outcome
     * reaches the same RequestWithdrawSuccess or WithdrawFailure states.
     */
    fun requestWithdrawForShareWallet(
        twofaParams: Map<String, String>,
        walletId: String,
        amount: String,
        network: String,
        targetWalletId: String,
        symbol: String,
        memo: String
    ) {
        val d =
            WithdrawalApi.requestWithdrawForShareWallet(
                twofaParams,
                walletId,
                amount,
                network,
                targetWalletId,
                symbol,
                memo
            )?.subscribeOn(Schedulers.io())?.observeOn(
                AndroidSchedulers.mainThread()
            )?.let { observable ->
                object : ResultObserver<WithdrawalRequestBean?>() {
                    override fun success(data: WithdrawalRequestBean?) {
                        data ?: return
                        viewModelScope.launch {
                            mutableState.emit(WithdrawFeeState.RequestWithdrawSuccess(data))
                        }
                    }

                    override fun error(e: Throwable) {
                        viewModelScope.launch {
                            mutableState.emit(WithdrawFeeState.WithdrawFailure(e))
                        }
                    }
                }.also { observable.subscribeWith(it) }
            }
        addDisposable(d)
    }
}
