/*
 * Drives an approval detail screen: it loads one approval, identified by the saved-state approval
 * id, and lets the user approve, reject or cancel it. Loading goes through a callback-based use
 * case that is bridged into a suspend function, and each result lands in the state flow as
 * Loading, Success or Failure. Every action sets Loading, posts its decision, emits a one-shot
 * event and then reloads the detail. The two exception hooks replace the state with a Failure that
 * is flagged as blocking or not.
 */
package com.binance.custody.launcher.viewmodel

import androidx.lifecycle.SavedStateHandle
import observer.ResultObserver
import app.scheduler.AppSchedulers
import app.state.ApprovalDetailState2 as ApprovalDetailState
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
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ApprovalTransactionApprovalPolicyViewModel constructor(private val getApprovalDetailUseCase: ApprovalDetailUseCase, private val postApprovalActionUseCase: ApprovalActionUseCase, savedStateHandle: SavedStateHandle) : BaseViewModel() {
    private val _state: MutableStateFlow<ApprovalDetailState> = MutableStateFlow(ApprovalDetailState.Loading)
    val state: StateFlow<ApprovalDetailState> = _state.asStateFlow()

    /**
     * Has no replay, so an event emitted while nothing collects is dropped rather than kept for a
     * later collector.
     */
    private val _event: MutableSharedFlow<SimpleActionState> = MutableSharedFlow()

    /**
     * Expose the next [SimpleActionState] as a [SharedFlow] so that the event can be consumed only
     * for once.
     */
    val event = _event.asSharedFlow()

    /**
     * Read once at construction, so a missing key makes creating the view model throw.
     */
    private val approvalId: String = savedStateHandle["approval_id"] ?: throw IllegalStateException("No approval id")

    /**
     * Assigned only after a successful load, and reading it before then throws.
     */
    private lateinit var approvalDetail: ApprovalDetailModel

    init {
        refresh()
    }

    fun refresh() {
        launchNecessary {
            _state.value = ApprovalDetailState.Loading

            // Suspends until the callback resumes the coroutine. A failure throws here, so neither
            // assignment below runs and the state stays at Loading.
            val approvalDetail = getApprovalDetail()
            this@ApprovalTransactionApprovalPolicyViewModel.approvalDetail = approvalDetail

            _state.value = ApprovalDetailState.Success(approvalDetail)
        }
    }

    /**
     * Get an [approvalDetail] through the use case. Throws [Exception] at failure.
     */
    private suspend fun getApprovalDetail(): ApprovalDetailModel = suspendCoroutine { continuation ->
        addDisposable(
            getApprovalDetailUseCase.invoke(approvalId)
                ?.subscribeOn(AppSchedulers.background)
                ?.subscribeWith(ApprovalDetailCallback(continuation))
        )
    }

    fun approve(twofaParams: Map<String, String>) {
        launch {
            _state.update { ApprovalDetailState.Loading }
            // If this call throws, the event and the reload below are skipped.
            postApprovalActionUseCase.invoke("approved", approvalId, twofaParams)
            _event.emit(SimpleActionState.ConfirmState)
            refresh()
        }
    }

    fun reject() {
        launch {
            _state.update { ApprovalDetailState.Loading }
            postApprovalActionUseCase.invoke("rejected", approvalId)
            _event.emit(SimpleActionState.CancelState)
            refresh()
        }
    }

    fun cancel() {
        launch {
            _state.update { ApprovalDetailState.Loading }
            postApprovalActionUseCase.invoke("cancelled", approvalId)
            // Cancelling reports RetryState, while CancelState belongs to reject.
            _event.emit(SimpleActionState.RetryState)
            refresh()
        }
    }

    override fun handleException(throwable: Throwable) {
        super.handleException(throwable)
        _state.value = ApprovalDetailState.Failure(throwable, isBlock = false)
    }

    override fun handleBlockPageException(throwable: Throwable) {
        super.handleBlockPageException(throwable)
        _state.value = ApprovalDetailState.Failure(throwable, isBlock = true)
    }

    /**
     * Turns the observer's result into one resumption of the waiting coroutine, and a null value
     * counts as a failure with the message "No data".
     */
    class ApprovalDetailCallback(private val continuation: Continuation<ApprovalDetailModel>) : ResultObserver<ApprovalDetailModel>() {

        override fun success(value: ApprovalDetailModel?) {
            if (value != null) {
                continuation.resume(value)
            } else {
                continuation.resumeWithException(Exception("No data"))
            }
        }

        override fun error(e: Throwable) {
            continuation.resumeWithException(e)
        }
    }
}
