/*
 * Sends a withdrawal approval with two-factor parameters and reports progress as a StateFlow of
 * WithdrawalState. The state is Idle at start, Loading once a submit begins, then Empty on success
 * or a WithdrawalApprove failure holding the error. On success the WalletStore pending count is
 * lowered before Empty is emitted, so observers of Empty see the new count.
 */
package com.veldetix.asset.viewmodel

import androidx.lifecycle.viewModelScope
import app.withdrawal.WithdrawalApi
import app.viewmodel.BaseViewModel
import io.reactivex.schedulers.Schedulers
import domains.BlankResp
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import observer.ResultObserver
import app.wallet.state2.WalletStore
import app.state3.WithdrawalState

class ApproverWaitViewModel(
    private val userPreferenceDataStore: WalletStore,
) : BaseViewModel() {
    private val mutableState: MutableStateFlow<WithdrawalState> =
        MutableStateFlow(WithdrawalState.Idle)
    val state = mutableState.asStateFlow()

    fun submitWithdrawalApprove(
        twofaParams: Map<String, String>,
        withdrawalId: String
    ) {
        viewModelScope.launch {
            mutableState.emit(WithdrawalState.Loading)
        }
        // Runs the call on the IO scheduler and delivers both callbacks on the main thread; a null
        // from the API leaves nothing subscribed and the state at Loading.
        addDisposable(
            WithdrawalApi.withdrawalApprove(
            twofaParams,
            withdrawalId
        )?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(object : ResultObserver<BlankResp?>() {
                    override fun success(t: BlankResp?) {
                        viewModelScope.launch {
                            // One approval less is pending once the request went through
                            userPreferenceDataStore.setPendingCount(userPreferenceDataStore.getPendingCount() - 1)
                            mutableState.emit(WithdrawalState.Empty)
                        }

                    }

                    // The pending count is left unchanged when the approval fails.
                    override fun error(e: Throwable) {
                        viewModelScope.launch {
                            mutableState.emit(
                                WithdrawalState.Failure.WithdrawalApprove(
                                    e
                                )
                            )
                        }

                    }
                })
        )
    }

}
