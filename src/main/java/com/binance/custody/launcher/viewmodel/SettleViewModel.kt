/*
 * Drives a settle screen: it loads mirrored coins for a bind id, fetches a network fee and submits
 * a settle request. Two streams report progress. A StateFlow of GetFeeState holds loading,
 * coin-list, fee and failure states. A SharedFlow of SettleState carries one-off outcomes, such as
 * settle success or a settle or fee error. Coroutine work uses BaseViewModel's launch, and
 * handleException maps a throwable to a Failure state. Rx work runs on the io scheduler and is
 * registered through addDisposable.
 */
package com.binance.custody.launcher.viewmodel

import app.bean2.NetworkFeeBean
import app.model3.WithdrawalFeeBean
import observer.ResultObserver
import domain.usecase.SettleUseCase
import app.state.GetFeeState
import app.state.SettleState
import app.usecase.GetMirroredCoinListUseCase
import app.usecase.GetNetworkFeeUseCase
import app.viewmodel.BaseViewModel
import io.reactivex.schedulers.Schedulers
import com.binance.custody.launcher.bean.MirroredCoinBean
import com.veldetix.launcher.model.ChannelType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class SettleViewModel(
    private val getMirroredCoinListUseCase: GetMirroredCoinListUseCase,
    private val settleUseCase: SettleUseCase,
    private val getNetworkFeeUseCase: GetNetworkFeeUseCase,
) : BaseViewModel() {

    var withdrawalFeeBean: WithdrawalFeeBean? = null
    /**
     * Set only when getFee succeeds with a non-null fee, and null until then.
     */
    var networkFeeBean: NetworkFeeBean? = null

    private val mutableState = MutableStateFlow<GetFeeState>(GetFeeState.Loading)
    val state = mutableState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is lost rather than delivered later.
     */
    private val mutableEvent = MutableSharedFlow<SettleState>()
    val event = mutableEvent.asSharedFlow()

    /**
     * Replaced by each getMirroredCoinList call, and empty until the first load finishes.
     */
    var coins: List<MirroredCoinBean> = emptyList()
        private set

    private fun emitEvent(c: SettleState) {
        launch {
            mutableEvent.emit(c)
        }
    }

    // A silent refresh keeps the current state instead of showing loading.
    fun getMirroredCoinList(bindId: String, silenceRequesting: Boolean = false) {
        if (!silenceRequesting) {
            setState(GetFeeState.Loading)
        }
        // The qualified assignment below is needed because the local val coins shadows the
        // property.
        launch {
            val coins = getMirroredCoinListUseCase(bindId)
            this@SettleViewModel.coins = coins
            setState(GetFeeState.Success(coins))
        }
    }
    private fun setState(newState: GetFeeState) {
        mutableState.value = newState
    }

    /**
     * A null success result or an error leaves the state at Loading. Errors go only to the event
     * stream.
     */
    fun getFee(symbol: String, network: String, walletId: String) {
        setState(GetFeeState.Loading)
        // With no observeOn, the callbacks run on an io thread. Writing MutableStateFlow.value
        // from there is allowed.
        addDisposable(getNetworkFeeUseCase.invoke(symbol, network, walletId)
            ?.subscribeOn(Schedulers.io())
            ?.subscribeWith(object :
                ResultObserver<NetworkFeeBean>() {
                override fun success(result: NetworkFeeBean?) {
                    result?.let { response ->
                        networkFeeBean = response
                        setState(GetFeeState.GetFeeSuccess(response))
                    }
                }

                override fun error(e: Throwable) {
                    emitEvent(SettleState.SettleFailure(e))
                }
            })
        )
    }

    /**
     * Called by BaseViewModel, which is where coroutine failures such as a throwing
     * getMirroredCoinListUseCase surface as a Failure state.
     */
    override fun handleException(throwable: Throwable) {
        setState(GetFeeState.Failure(throwable))
    }

    /**
     * The state is set to Loading and is never cleared here. The outcome arrives only as an event
     * on the event stream.
     */
    fun settle(
        coinId: String,
        amount: Float,
        bindId: String,
        channelType: ChannelType,
        twofaParams: Map<String, String>
    ) {
        setState(GetFeeState.Loading)
        addDisposable(
            settleUseCase.invoke(coinId, amount, bindId, channelType, twofaParams)?.subscribeOn(
                Schedulers.io()
            )?.subscribeWith(object : ResultObserver<Boolean>() {
                override fun success(result: Boolean?) {
                    // A false or null result emits nothing, so the screen sees neither success nor
                    // failure.
                    if (result == true) {
                        emitEvent(SettleState.SettleSuccess)
                    }
                }
                override fun error(e: Throwable) {
                    emitEvent(SettleState.SettleFailure(e))
                }
            })
        )
    }
}
