/*
 * Loads the approval status of one transfer order, named by the saved "order_id", and lets the
 * user approve, reject or cancel it. Each action resets the state to InitState, posts the action
 * for the bean's approvalId, then calls refresh, which reloads the status and publishes it as
 * ActionSuccess. The Rx request is bridged into a coroutine through TransferStatusCallback, and
 * failures reported to the two handler overrides end as ActionFailure.
 */
package com.binance.custody.launcher.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.approval.ApprovalTransferStatusBean
import app.prefs.ext.getUserId
import app.state.ActionResultState
import app.storage.StorageManager
import app.usecase.ApprovalActionUseCase
import app.usecase.TransferStatusUseCase
import app.viewmodel.BaseViewModel
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlin.coroutines.suspendCoroutine

class ApprovalBinanceTransferViewModel(
    private val getBinanceTransferUseCase: TransferStatusUseCase,
    private val postApprovalActionUseCase: ApprovalActionUseCase,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * InitState means loading, and ActionSuccess carries the loaded bean.
     */
    val mutableState = MutableStateFlow<ActionResultState>(ActionResultState.InitState)
    val state = mutableState.asStateFlow()

    /**
     * This is read once at construction, so a missing key throws before any load starts.
     */
    private val orderId: String =
        savedStateHandle["order_id"] ?: throw IllegalStateException("No order id")

    /**
     * Only refresh sets this, and approve, reject, cancel and isInitiator read it, so they must
     * not run before the first load has succeeded.
     */
    lateinit var transferStatusBean: ApprovalTransferStatusBean

    init {
        refresh()
    }

    fun refresh() {
        launchNecessary {
            mutableState.value = ActionResultState.InitState
            // This suspends until the callback resumes, so ActionSuccess is set only after a bean
            // has arrived.
            transferStatusBean = getBinanceTransferStatus()
            mutableState.value = ActionResultState.ActionSuccess(transferStatusBean)
        }
    }

    fun approve(twofaParams: Map<String, String>) {
        launch {
            mutableState.update { ActionResultState.InitState }
            // With a null approvalId nothing is posted, but the status is still reloaded.
            transferStatusBean.approvalId?.let { approvalId ->
                postApprovalActionUseCase(
                    action = "approved",
                    approvalId = approvalId,
                    twofaParams = twofaParams
                )
            }
            refresh()
        }
    }

    fun reject() {
        launch {
            mutableState.update { ActionResultState.InitState }
            transferStatusBean.approvalId?.let { approvalId ->
                postApprovalActionUseCase(
                    action = "rejected",
                    approvalId = approvalId
                )
            }
            refresh()
        }
    }

    fun cancel() {
        launch {
            mutableState.update { ActionResultState.InitState }
            transferStatusBean.approvalId?.let { approvalId ->
                postApprovalActionUseCase(
                    action = "cancelled",
                    approvalId = approvalId
                )
            }
            refresh()
        }
    }

    override fun handleBlockPageException(throwable: Throwable) {
        super.handleBlockPageException(throwable)
        // The flag is true here and false in handleException, which keeps the two failure paths
        // apart.
        mutableState.value = ActionResultState.ActionFailure(throwable, true)
    }

    override fun handleException(throwable: Throwable) {
        super.handleException(throwable)
        mutableState.value = ActionResultState.ActionFailure(throwable, false)
    }

    fun isInitiator(): Boolean {
        // This is true only when the stored user id equals the bean's initiatorId.
        return transferStatusBean.initiatorId == StorageManager.get().getUserId()
    }

    /**
     * Turns the Rx request into a suspend call that returns the bean or throws whatever the
     * callback reports.
     */
    private suspend fun getBinanceTransferStatus(): ApprovalTransferStatusBean =
        suspendCoroutine { cont ->
            // the observer itself is kept as the disposable of this request
            addDisposable(
                getBinanceTransferUseCase(orderId = orderId)
                    ?.subscribeOn(Schedulers.io())
                    ?.let { observable -> TransferStatusCallback(cont).also { observable.subscribeWith(it) } }
            )
        }
}
