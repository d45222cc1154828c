/*
 * Manages a dapp connection attempt. connectWallet hands the URI to the store and starts a
 * countdown, while init collects the store's method calls and reacts to a session request. The
 * request's chain id is checked first. If the chain is supported, the returned coin is saved and
 * the peer's metadata is checked against the supported dapp list, which ends in ConnectionSuccess
 * or UnsupportedDapp. Where a stage reaches a verdict or fails, it disposes the timer and writes
 * one ConnectionState. If nothing settles within CONNECTION_TIMEOUT seconds, the timer writes
 * ConnectionTimeout instead. connectedPeer carries the requesting peer between the stages.
 */
package com.binance.custody.launcher.viewmodel

import androidx.lifecycle.viewModelScope
import io.reactivex.rxkotlin.subscribeBy
import app.bean2.JudgeSupportChainIdBean
import app.bean2.JudgeSupportDappBean
import app.util.launchAndCollect
import observer.ResultObserver
import app.state.ConnectionState
import app.usecase.JudgeSupportChainIdUseCase
import app.usecase.PostJudgeSupportDappUseCase
import app.viewmodel.BaseViewModel
import connect.WalletConnectStore
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import walletconnect.Session

class WalletConnectConnectingViewModel(
    private val walletConnectStore: WalletConnectStore,
    private val checkSupportChainIdUseCase: JudgeSupportChainIdUseCase,
    private val getSupportDappListUseCase: PostJudgeSupportDappUseCase,
) : BaseViewModel() {

    companion object {
        /**
         * Length of the countdown in seconds, which is also the number of ticks the timer emits.
         */
        const val CONNECTION_TIMEOUT = 20
    }

    private val mutableState = MutableStateFlow<ConnectionState>(ConnectionState.Idle)
    val state = mutableState.asStateFlow()

    /**
     * Overwritten by every SessionRequest and read later by both API callbacks.
     */
    private var connectedPeer: Session.PeerData? = null
    /**
     * Only the most recent countdown is referenced here. The verdict paths dispose it to stop the
     * timeout from firing.
     */
    private var timerSubscription: Disposable? = null


    init {
        // Only SessionRequest calls are handled, and every other method call is ignored.
        walletConnectStore.methodCallFlow.launchAndCollect(viewModelScope) { event ->
            when (event) {
                is Session.MethodCall.SessionRequest -> {
                    connectedPeer = event.peer
                    checkSupportChainId(event.peer.chainId.toString())
                }
                else -> {
                }
            }
        }
    }

    /**
     * Callbacks run on an io thread because no observeOn is applied.
     */
    private fun checkSupportChainId(chainId: String) {
        addDisposable(checkSupportChainIdUseCase.invoke(chainId)
            ?.subscribeOn(Schedulers.io())
            ?.subscribeWith(object : ResultObserver<JudgeSupportChainIdBean>() {
                override fun error(e: Throwable) {
                    timerSubscription?.dispose()
                    mutableState.value = ConnectionState.ConnectionError.APIError(e)
                }

                override fun success(result: JudgeSupportChainIdBean?) {
                    // Copied into a local because a mutable property cannot be smart-cast after
                    // the null check.
                    val connectedPeer = connectedPeer
                    // A missing peer, a null result and an unsupported chain all end in the same
                    // UnsupportedChainId error.
                    if (connectedPeer == null || result == null || !result.isSupport) {
                        timerSubscription?.dispose()
                        mutableState.value = ConnectionState.ConnectionError.UnsupportedChainId(
                            IllegalStateException("Unsupported Chain Id")
                        )
                    } else {
                        result.coin?.let {
                            walletConnectStore.saveCurrentCoin(it)
                        }
                        // When the peer has no metadata, no dapp check runs and the state is left
                        // unchanged, so the countdown can still end in a timeout.
                        connectedPeer.meta?.let { meta ->
                            checkIsSupportDapp(meta, result)
                        }
                    }
                }
            })
        )
    }

    fun checkIsSupportDapp(meta: Session.SessionMeta, judgeSupportChainIdBean: JudgeSupportChainIdBean) {
        addDisposable(
            getSupportDappListUseCase.invoke(
                meta.url,
                meta.icons?.firstOrNull(),
                meta.name,
                meta.description
            )?.subscribeOn(Schedulers.io())?.subscribeWith(object :
                ResultObserver<JudgeSupportDappBean>() {
                override fun error(e: Throwable) {
                    timerSubscription?.dispose()
                    mutableState.value = ConnectionState.ConnectionError.APIError(e)
                }

                override fun success(supportDapp: JudgeSupportDappBean?) {
                    if (supportDapp != null) {
                        if(supportDapp.isSupport) {
                            // If the peer was cleared, nothing is written and the timer keeps
                            // running.
                            connectedPeer?.let {
                                timerSubscription?.dispose()
                                mutableState.value =
                                    ConnectionState.ConnectionSuccess(it, judgeSupportChainIdBean)
                            }
                        }else{
                            mutableState.value =
                                ConnectionState.UnsupportedDapp(connectedPeer, supportDapp.supportDappInfoList)
                            timerSubscription?.dispose()
                        }
                    } else {
                        // A null response is treated as an unsupported dapp with no list of
                        // alternatives.
                        timerSubscription?.dispose()
                        mutableState.value =
                            ConnectionState.UnsupportedDapp(connectedPeer, null)
                    }
                }
            })
        )
    }

    fun connectWallet(uri: String) {
        walletConnectStore.connectWallet(uri)
        // Connecting(0) is shown only until the first tick, which arrives immediately because the
        // initial delay is zero.
        mutableState.value = ConnectionState.Connecting(0)

        // Ticks once per second and reports the remaining seconds until the timeout.
        val observable = Observable.intervalRange(1, CONNECTION_TIMEOUT.toLong(), 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
        val subscription = observable
            .subscribeBy(
                onComplete = {
                    mutableState.value =
                        ConnectionState.ConnectionError.ConnectionTimeout(IllegalStateException("time out"))
                },
                onNext = {
                    mutableState.value =
                        ConnectionState.Connecting((CONNECTION_TIMEOUT - it).toInt())
                },
            )
        timerSubscription = subscription
        // The subscription is kept both as timerSubscription, for early disposal, and in the view
        // model's tracked disposables.
        addDisposable(subscription)

    }
}
