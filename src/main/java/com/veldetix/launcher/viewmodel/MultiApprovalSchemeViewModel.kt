/*
 * Drives an approval-detail screen through a single StateFlow of ApprovalDetailAction. fetchData
 * loads details through an Rx use case, and doAction posts an approval action inside a coroutine.
 * Each path emits Start first, then a success, Load or error state. Rx callbacks hop back into
 * viewModelScope before emitting.
 */
package com.veldetix.launcher.viewmodel

import androidx.lifecycle.viewModelScope
import app.approval.state.ApprovalDetailAction
import app.usecase.ApprovalActionUseCase
import app.usecase.ApprovalDetailUseCase
import app.viewmodel.BaseViewModel
import com.binance.custody.launcher.model.ApprovalDetailModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import observer.ResultObserver
import io.reactivex.schedulers.Schedulers

internal class MultiApprovalSchemeViewModel constructor(
    private val getApprovalDetailUseCase: ApprovalDetailUseCase,
    private val postApprovalActionUseCase: ApprovalActionUseCase,
) : BaseViewModel() {
    /**
     * Starts at Reset so collectors get a value before any call; StateFlow keeps only the latest
     * value, so a quick result can replace Start before a slow collector sees it.
     */
    private val mutableState = MutableStateFlow<ApprovalDetailAction>(ApprovalDetailAction.Reset)
    val state: StateFlow<ApprovalDetailAction> = mutableState.asStateFlow()

    fun fetchData(id : String) {
        // Emitted from its own coroutine because emit suspends; the request below is subscribed
        // without waiting for it.
        viewModelScope.launch { mutableState.emit(ApprovalDetailAction.Start) }
        addDisposable(
            getApprovalDetailUseCase.invoke(approvalId = id)
                ?.subscribeOn(Schedulers.io())
                ?.subscribeWith(object : ResultObserver<ApprovalDetailModel?>() {
                    override fun success(result: ApprovalDetailModel?) {
                        // A null result emits nothing, so the state stays at Start.
                        result?.let {
                            viewModelScope.launch {
                                mutableState.emit(ApprovalDetailAction.FetchApprovalDetailSuccess(result))
                            }
                        }
                    }

                    override fun error(e: Throwable) {
                        viewModelScope.launch {
                            mutableState.emit(
                                ApprovalDetailAction.ApprovalActionError.FetchApprovalDetailFailure(
                                    error = e
                                )
                            )
                        }
                    }
                })
        )
    }

    fun doAction(action: String, approvalId: String, params: Map<String, String>? = null) {
        launch {
            mutableState.emit(ApprovalDetailAction.Start)
            // Load is emitted only when invoke returns without throwing; a throw skips it.
            postApprovalActionUseCase.invoke(action, approvalId, params)
            mutableState.emit(ApprovalDetailAction.Load)
        }
    }

    override fun handleException(throwable: Throwable) {
        super.handleException(throwable)
        // Assigned through value, which does not suspend, so this non-suspending override can set
        // the failure state directly.
        mutableState.value = ApprovalDetailAction.ApprovalActionError.SendActionFailure(throwable)
    }
}
