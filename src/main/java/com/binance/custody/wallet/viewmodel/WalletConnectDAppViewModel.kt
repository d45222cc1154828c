/*
 * Bridges a WalletConnect store and two use cases to a single StateFlow of WalletState that the UI
 * observes. The store flows collected in init move the state on session requests and approvals.
 * getAddress and submitTranslation reset the state to IdleState, subscribe to an Rx observable on
 * the io scheduler, and publish success or failure states from the observer callbacks. approve,
 * reject and disconnect pass straight to the store, and each request's observer is handed to
 * addDisposable.
 */
package com.binance.custody.wallet.viewmodel

import androidx.lifecycle.viewModelScope

import app.viewmodel.BaseViewModel

import bean.DappInfoBean as DappInfo
import bean.WCCoinBean as WcCoin

import com.binance.custody.wallet.beans.SubmitTranslationBean
import com.binance.custody.wallet.beans.WalletConnectBean
import com.binance.custody.wallet.beans.WalletGetAddress

import app.status.toJson

import app.prefs.ext.WalletState as WalletConnectDataHolder

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import app.translation.SubmitTranslationRequest

import observer.ResultObserver

import connect.WalletConnectStore

import app.wallet.state4.WalletState

import app.wallet4.SubmitTranslationUseCase
import app.wallet4.WalletAddressUseCase

import app.util.launchAndCollect

import walletconnect.Session
import io.reactivex.schedulers.Schedulers

/**
 * Wallet Connect DApp部分相关业务逻辑处理
 * @property walletConnectStore WalletConnectStore
 * @property walletConnectGetAddress WalletAddressUseCase
 * @property walletConnectSubmitTranslationUseCase SubmitTranslationUseCase
 */
class WalletConnectDAppViewModel constructor(
    private val walletConnectStore: WalletConnectStore,
    private val walletConnectGetAddress: WalletAddressUseCase,
    private val walletConnectSubmitTranslationUseCase: SubmitTranslationUseCase,
) : BaseViewModel() {
    /**
     * Starts in LoadingState until a store event or a request replaces it; only setState and the
     * submitTranslation observer write it.
     */
    private val mutableState: MutableStateFlow<WalletState> = MutableStateFlow(WalletState.LoadingState)
    val state: StateFlow<WalletState> = mutableState.asStateFlow()

    /**
     * Read once at construction, so getCoin returns the coin the store held when the view model
     * was created.
     */
    private val coin: WcCoin = walletConnectStore.currentCoin

    init {
        // Only a session request changes state; a transaction and every other call are ignored.
        walletConnectStore.methodCallFlow.launchAndCollect(viewModelScope) { result: Session.MethodCall ->
            when (result) {
                is Session.MethodCall.SessionRequest -> setState(WalletState.ConnectionSuccess(result.peer))
                is Session.MethodCall.SendTransaction -> {}
                else -> {}
            }
        }
        // Only the Approved status maps to CancelledState; other statuses leave the state unchanged.
        walletConnectStore.statusFlow.launchAndCollect(viewModelScope) { state: Session.Status ->
            when (state) {
                is Session.Status.Approved -> setState(WalletState.CancelledState)
                else -> {}
            }
        }
    }

    private fun setState(walletState: WalletState) {
        mutableState.value = walletState
    }

    fun approve(accounts: List<String>, chainId: Long) {
        walletConnectStore.approve(accounts, chainId)
    }

    fun disconnect() {
        walletConnectStore.disconnect()
    }

    fun getAddress(chainID: String, walletId: String) {
        // IdleState marks a new request; if the use case returns null, no subscription is made and
        // the state stays idle.
        setState(WalletState.IdleState)
        val observable = walletConnectGetAddress.invoke(chainID, walletId)
        var observer: ResultObserver<WalletGetAddress?>? = null
        if (observable != null) {
            // Only subscribeOn is applied here, so the upstream lookup runs on the io scheduler.
            val scheduled = observable.subscribeOn(Schedulers.io())
            observer = object : ResultObserver<WalletGetAddress?>() {
                override fun success(model: WalletGetAddress?) {
                    // A null model leaves the state at IdleState instead of reporting success or
                    // failure.
                    model?.let {
                        setState(WalletState.GetAddressSuccess(it))
                    }
                }

                override fun error(e: Throwable) {
                    setState(WalletState.Failure.GetAddressFailure(e))
                }
            }
            scheduled.subscribeWith(observer)
        }
        // Hands the observer to addDisposable; the observer is null when the use case returned no
        // observable.
        addDisposable(observer)
    }

    fun getCoin(): WcCoin {
        return coin
    }

    fun reject() {
        walletConnectStore.reject()
    }

    fun submitTranslation(walletConnectBean: WalletConnectBean) {
        setState(WalletState.IdleState)
        // The request combines the bean with the connected DApp details held in
        // WalletConnectDataHolder. traceId is the call id as a string (id 42 gives "42"), and
        // contractData is the whole bean as JSON. A missing wallet id, icon, name, url or
        // description becomes an empty string.
        val observable = walletConnectSubmitTranslationUseCase.invoke(
            SubmitTranslationRequest(
                chainId = WalletConnectDataHolder.walletConnectDappDetailData?.peerData?.chainId.toString(),
                traceId = walletConnectBean.id.toString(),
                walletId = WalletConnectDataHolder.walletConnectDappDetailData?.connectWalletId ?: "",
                contractData = walletConnectBean.toJson(),
                dappInfo = DappInfo(
                    WalletConnectDataHolder.walletConnectDappDetailData?.peerData?.icons?.firstOrNull() ?: "",
                    WalletConnectDataHolder.walletConnectDappDetailData?.peerData?.name ?: "",
                    WalletConnectDataHolder.walletConnectDappDetailData?.peerData?.url ?: "",
                    WalletConnectDataHolder.walletConnectDappDetailData?.peerData?.description ?: "",
                ),
            ),
        )
        var observer: ResultObserver<SubmitTranslationBean?>? = null
        if (observable != null) {
            val scheduled = observable.subscribeOn(Schedulers.io())
            observer = object : ResultObserver<SubmitTranslationBean?>() {
                override fun success(model: SubmitTranslationBean?) {
                    model?.let {
                        // Success publishes only the orderViewId; the returned traceId is not used
                        // here.
                        mutableState.value = WalletState.SubmitTxSuccess(it.orderViewId)
                    }
                }

                override fun error(e: Throwable) {
                    // Any error from the submission becomes SubmitTxFailure carrying the
                    // throwable.
                    mutableState.value = WalletState.Failure.SubmitTxFailure(e)
                }
            }
            scheduled.subscribeWith(observer)
        }
        addDisposable(observer)
    }
}
