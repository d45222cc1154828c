/*
 * Sends one invitation request for a list of users and reports the outcome through a StateFlow of
 * InviteMultiUserAction. The request carries the given 2FA parameters and the institution id read
 * from WalletState at call time. The Rx chain runs on the IO scheduler and delivers on the main
 * thread. Errors and non-null results are pushed into the state flow from viewModelScope
 * coroutines.
 */
package com.veldetix.launcher.viewmodel

import androidx.lifecycle.viewModelScope
import app.approval.state.InviteMultiUserAction
import app.prefs.ext.WalletState
import app.usecase.InviteUserUseCase
import app.viewmodel.BaseViewModel
import com.binance.custody.launcher.model.InviteUserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class InviteMultiUserViewModel(
    private val inviteMultiUserUseCase: InviteUserUseCase
) : BaseViewModel() {

    /**
     * Holds Start until the first call finishes, and collectors only ever see the latest value.
     */
    private val mutableInviteState = MutableStateFlow<InviteMultiUserAction>(InviteMultiUserAction.Start)
    val inviteMultiUserState: StateFlow<InviteMultiUserAction> = mutableInviteState.asStateFlow()

    fun inviteUsers(
        twofaParams: Map<String, String>,
        userInfoList: java.util.ArrayList<InviteUserInfo>
    ) {
        // The use case may return null; the safe calls then skip subscribing, nothing is emitted
        // and dispose is null.
        val dispose =
            inviteMultiUserUseCase.invoke(twofaParams, WalletState.mInstitutionId, userInfoList)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeBy(
                    onError = {
                        viewModelScope.launch {
                            // emit is a suspend function, so it needs a coroutine even though a
                            // StateFlow emit never waits.
                            mutableInviteState.emit(InviteMultiUserAction.Failure.InviteMultiUserFailure(it))
                        }
                    },
                    onNext = {
                        it.result?.let { result ->
                            viewModelScope.launch {
                                // Only a non-null result is emitted; a response whose result is
                                // null leaves the state unchanged.
                                mutableInviteState.emit(InviteMultiUserAction.InviteMultiUserSuccess(result))
                            }
                        }
                    }
                )
        addDisposable(dispose)
    }
}
