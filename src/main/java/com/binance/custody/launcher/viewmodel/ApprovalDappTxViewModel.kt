/*
 * Drives an approval detail screen. It reads an approval id from saved state, loads that approval,
 * and exposes the result as a state flow that moves between Loading, Success and Failure. Approve,
 * cancel and reject each set Loading, post a status string through the action use case, emit a
 * one-off event, then reload through refresh. Loading wraps a callback-style observer in a
 * suspending call. The overridden handlers turn exceptions passed to them into Failure states.
 */
package com.binance.custody.launcher.viewmodel

import androidx.lifecycle.SavedStateHandle
import observer.ResultObserver
import app.scheduler.AppSchedulers
import app.state.ApprovalDetailState2
import app.state.SimpleActionState
import app.usecase.ApprovalActionUseCase
import app.usecase.ApprovalDetailUseCase
import app.viewmodel.BaseViewModel
import com.binance.custody.launcher.model.ApprovalDetailModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ApprovalDappTxViewModel(
    private val getApprovalDetailUseCase: ApprovalDetailUseCase,
    private val postApprovalActionUseCase: ApprovalActionUseCase,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {
    private val _state = MutableStateFlow<ApprovalDetailState2>(ApprovalDetailState2.Loading)
    val state: StateFlow<ApprovalDetailState2> = _state.asStateFlow()

    private val _event = MutableSharedFlow<SimpleActionState>()
    val event = _event.asSharedFlow()

    /**
     * A missing id makes construction throw IllegalStateException, so no load is ever started
     * without an id.
     */
    private val approvalId: String = savedStateHandle.get<String>("approval_id") ?: error("No approval id")
    /**
     * Assigned only after a successful load in refresh, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var approvalDetail: ApprovalDetailModel

    init {
        refresh()
    }

    // Bridges the callback-based use case into a suspending call
    private suspend fun getApprovalDetail() = suspendCoroutine<ApprovalDetailModel> { continuation ->
        val callback = getApprovalDetailUseCase(approvalId)
            ?.subscribeOn(AppSchedulers.DEFAULT)
            ?.let { source -> ApprovalDetailCallback(continuation).also { source.subscribe(it) } }
        addDisposable(callback)
    }

    fun approve(twofaParams: Map<String, String>) {
        launch {
            _state.update { ApprovalDetailState2.Loading }
            // The event is emitted only after this post returns, and the approval is then reloaded
            // so the state shows its new status.
            postApprovalActionUseCase("approved", approvalId, twofaParams)
            _event.emit(SimpleActionState.ConfirmState)
            refresh()
        }
    }

    fun cancel() {
        launch {
            _state.update { ApprovalDetailState2.Loading }
            postApprovalActionUseCase("cancelled", approvalId)
            _event.emit(SimpleActionState.RetryState)
            refresh()
        }
    }

    fun reject() {
        launch {
            _state.update { ApprovalDetailState2.Loading }
            postApprovalActionUseCase("rejected", approvalId)
            _event.emit(SimpleActionState.CancelState)
            refresh()
        }
    }

    override fun handleBlockPageException(throwable: Throwable) {
        super.handleBlockPageException(throwable)
        // The true flag marks block-page failures, while handleException below records false.
        _state.value = ApprovalDetailState2.Failure(throwable, true)
    }

    override fun handleException(throwable: Throwable) {
        super.handleException(throwable)
        _state.value = ApprovalDetailState2.Failure(throwable, false)
    }

    fun refresh() {
        launchNecessary {
            // Loading is set again so that a retry after a Failure shows progress.
            _state.value = ApprovalDetailState2.Loading
            val data = getApprovalDetail()
            // Stored before Success is published, so observers reacting to Success can read
            // approvalDetail.
            approvalDetail = data
            _state.value = ApprovalDetailState2.Success(data)
        }
    }

    /**
     * A null success model is turned into an exception, so the suspended caller gets either a
     * non-null detail or an error.
     */
    class ApprovalDetailCallback(private val continuation: Continuation<ApprovalDetailModel>) :
        ResultObserver<ApprovalDetailModel>() {
        override fun error(e: Throwable) {
            continuation.resumeWithException(e)
        }

        override fun success(model: ApprovalDetailModel?) {
            if (model != null) {
                continuation.resume(model)
            } else {
                continuation.resumeWithException(Exception("No data"))
            }
        }
    }
}
