/*
 * Drives a withdrawal approval screen. It loads the withdrawal status for the id held in saved
 * state and lets the user approve, reject or cancel the withdrawal. refresh bridges the Rx use
 * case into a coroutine through WithdrawStatusCallback and publishes Loading and then Success.
 * Each action sets Loading, posts its decision for the cached status's approval id, then
 * refreshes. The actions and isInitiator read the cached status, so they must run only after a
 * load has succeeded.
 */
package com.binance.custody.launcher.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.prefs.ext.getUserId
import app.rx.Schedulers
import app.state.ApprovalResultState
import app.storage.StorageManager
import app.usecase.ApprovalActionUseCase
import app.usecase.WithdrawalStatusUseCase
import app.viewmodel.BaseViewModel
import app.wallet.beans.WithdrawalStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.coroutines.suspendCoroutine

class ApprovalWithdrawViewModel(
        private val getWithdrawStatusUseCase: WithdrawalStatusUseCase,
        private val postApprovalActionUseCase: ApprovalActionUseCase,
        savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * A missing id throws IllegalStateException during construction, so the screen must be opened
     * with this argument.
     */
    private val withdrawalId = savedStateHandle.get<String>("withdrawal_id") ?: error("No withdraw id")
    private val _mutableState = MutableStateFlow<ApprovalResultState>(ApprovalResultState.Loading)
    private val _state = _mutableState.asStateFlow()

    lateinit var withdrawalStatusBean: WithdrawalStatus

    init {
        refresh()
    }

    /**
     * Suspends until the callback resumes with the status, or throws the use case's error or a "No
     * data" exception.
     */
    private suspend fun getWithdrawStatus() = suspendCoroutine<WithdrawalStatus> { continuation ->
        val disposable = getWithdrawStatusUseCase(withdrawalId)?.let {
            val callback = WithdrawStatusCallback(continuation)
            it.subscribeOn(Schedulers.io).subscribe(callback)
            callback
        }
        addDisposable(disposable)
    }

    val state: StateFlow<ApprovalResultState>
        get() = _state

    /**
     * Only approve forwards the two-factor parameters. With a null approval id nothing is posted,
     * but the status is still reloaded.
     */
    fun approve(twofaParams: Map<String, String>) {
        launch {
            _mutableState.value = ApprovalResultState.Loading
            withdrawalStatusBean.approvalId?.let {
                postApprovalActionUseCase("approved", it, twofaParams)
            }
            refresh()
        }
    }

    override fun handleBlockPageException(throwable: Throwable) {
        super.handleBlockPageException(throwable)
        // The true flag marks a block-page failure, unlike the false flag set in handleException.
        _mutableState.value = ApprovalResultState.Failure(throwable, true)
    }

    override fun handleException(throwable: Throwable) {
        super.handleException(throwable)
        _mutableState.value = ApprovalResultState.Failure(throwable, false)
    }

    fun isInitiator() =
            withdrawalStatusBean.initiatorId == StorageManager.get().getUserId()

    fun refresh() {
        launchNecessary {
            _mutableState.value = ApprovalResultState.Loading
            withdrawalStatusBean = getWithdrawStatus()
            _mutableState.value = ApprovalResultState.Success(withdrawalStatusBean)
        }
    }

    fun cancel() {
        launch {
            _mutableState.value = ApprovalResultState.Loading
            withdrawalStatusBean.approvalId?.let {
                postApprovalActionUseCase("cancelled", it)
            }
            refresh()
        }
    }

    fun reject() {
        launch {
            _mutableState.value = ApprovalResultState.Loading
            withdrawalStatusBean.approvalId?.let {
                postApprovalActionUseCase("rejected", it)
            }
            refresh()
        }
    }

}
