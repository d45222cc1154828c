/*
 * Loads the signed-in user's security info into a state flow and unbinds TOTP, reporting the
 * outcome through a one-off event flow and the global EventBus. Both requests run on the io
 * scheduler and deliver results on the main thread. A successful unbind calls getUserInfo again,
 * so the state reflects the change after the Unbound event is emitted.
 */
package com.binance.custody.launcher.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import app.account.UserInfo
import app.api.PelveTo
import app.event.TotpUnbindFailedEvent
import observer.ResultObserver
import app.state.SecurityState
import app.state.UnbindState
import app.viewmodel.BaseViewModel
import account.recaptcha.UserInfoLoader
import api.response.ResponseWrapper
import domains.BlankResp
import event.DismissEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class SecurityViewModel constructor(private val getUseInfoUseCase: UserInfoLoader) :
    BaseViewModel() {

    private val mutableState = MutableStateFlow<SecurityState>(SecurityState.init())
    val state = mutableState.asStateFlow()

    private val mutableEvent = MutableSharedFlow<UnbindState>()
    val event = mutableEvent.asSharedFlow()

    /**
     * The observer callbacks are not suspending, so emission to the shared flow is started in
     * viewModelScope.
     */
    private fun emitEvent(state: UnbindState) {
        viewModelScope.launch {
            mutableEvent.emit(state)
        }
    }

    private fun setState(state: SecurityState) {
        mutableState.value = state
    }

    fun getUserInfo() {
        // If the loader returns no observable, the safe calls skip the whole chain and nothing is
        // added.
        addDisposable(getUseInfoUseCase.invoke()?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : ResultObserver<UserInfo?>() {
                override fun error(e: Throwable) {
                    setState(SecurityState.failed(e))
                }

                override fun success(userInfo: UserInfo?) {
                    // A null user on success leaves the previous state in place.
                    userInfo?.let {
                        setState(SecurityState.success(it))
                    }
                }
            }))
    }

    @SuppressLint("CheckResult")
    fun unbindingTotp(
        twofaParams: Map<String, String>,
        totpCode: String?
    ) {
        // A null observable means no request is made and neither event is emitted.
        val pelveToObservable: Observable<ResponseWrapper<BlankResp>>? =
            PelveTo.unbindTotp(twofaParams, totpCode)
        pelveToObservable?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResultObserver<BlankResp?>() {
                override fun error(e: Throwable) {
                    emitEvent(UnbindState.UnbindFailed(e))
                    // Failure is reported twice: to collectors of event and to EventBus
                    // subscribers of TotpUnbindFailedEvent.
                    EventBus.getDefault().post(TotpUnbindFailedEvent())
                }

                override fun success(blankResp: BlankResp?) {
                    emitEvent(UnbindState.Unbound)
                    getUserInfo()
                    EventBus.getDefault().post(DismissEvent())
                }
            })
    }
}
