/*
 * Drives one approval's screen through a single StateFlow. fetchData stores the id, loads the
 * detail through an Rx use case on the io scheduler, and emits refreshing, then either success or
 * failure. The approve, cancel and reject actions post an action word for that stored id in a
 * coroutine and emit refreshing, then cleared. fetchData should run before any action, because the
 * actions read the id it saves. handleException publishes an action failure state.
 */
package com.veldetix.launcher.viewmodel

import androidx.lifecycle.viewModelScope
import app.approval.state.ApprovalState
import observer.ResultObserver
import app.usecase.ApprovalActionUseCase
import app.usecase.ApprovalDetailUseCase
import app.viewmodel.BaseViewModel
import io.reactivex.schedulers.Schedulers
import com.binance.custody.launcher.model.ApprovalDetailModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ApprovalWhiteListAddressViewModel(
    private val getApprovalDetailUseCase: ApprovalDetailUseCase,
    private val postApprovalActionUseCase: ApprovalActionUseCase
) : BaseViewModel() {

    /**
     * Set by fetchData and read by every action.
     */
    var id: String? = null
    private val mutableState =
        MutableStateFlow<ApprovalState>(ApprovalState.ApprovalIdle)
    val state: StateFlow<ApprovalState> = mutableState.asStateFlow()

    fun actionApprove(twofaParams: Map<String, String>) {
        doAction("approved", twofaParams)
    }


    fun actionCancel() {
        doAction("cancelled")
    }

    fun actionReject() {
        doAction("rejected")
    }

    private fun doAction(action: String, twofaParams: Map<String, String>? = null) {
        launch {
            mutableState.emit(ApprovalState.ApprovalRefreshing)
            // If id is still null, the coroutine returns here, so the state stays
            // ApprovalRefreshing and no request is sent.
            postApprovalActionUseCase.invoke(action, id ?: return@launch, twofaParams)
            // Cleared is emitted only after invoke returns normally. If invoke fails, the state is
            // not reset here.
            mutableState.emit(ApprovalState.ApprovalCleared)
        }
    }


    fun fetchData(id: String) {
        // The refreshing emit runs in its own coroutine, separate from the synchronous subscribe
        // below.
        viewModelScope.launch {
            mutableState.emit(ApprovalState.ApprovalRefreshing)
        }
        this.id = id
        val resultObserver = getApprovalDetailUseCase.invoke(id)
            ?.subscribeOn(Schedulers.io())
            ?.let { observable ->
                object : ResultObserver<ApprovalDetailModel>() {
                    override fun error(e: Throwable) {
                        viewModelScope.launch {
                            mutableState.emit(
                                ApprovalState.ApprovalDetailFailure.FetchApprovalDetailFailed(
                                    e
                                )
                            )
                        }
                    }

                    override fun success(t: ApprovalDetailModel?) {
                        // A null payload emits nothing, so the state stays refreshing.
                        t?.let {
                            viewModelScope.launch {
                                mutableState.emit(ApprovalState.FetchApprovalDetailSuccess(it))
                            }

                        }
                    }
                }.also { observable.subscribeWith(it) }
            }
        addDisposable(resultObserver)
    }

    override fun handleException(throwable: Throwable) {
        super.handleException(throwable)
        // Assigns the value directly rather than emitting, so this works from a non-suspending
        // callback.
        mutableState.value =
            ApprovalState.ApprovalDetailFailure.ApprovalActionFailed(throwable)
    }

}
