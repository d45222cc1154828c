/*
 * Drives a convert approval screen: it loads one approval's detail, then lets the user approve,
 * reject or cancel it, publishing each stage through one state flow. fetchData should run first,
 * because it stores the id and the detail that the actions read. Without them, doAction only emits
 * Refresh and cancelConvert does nothing. The RxJava use cases subscribe on the io scheduler and
 * push their results back into the flow from viewModelScope, while doAction runs as a coroutine
 * launched on the view model itself. Fetch failures and action failures are emitted as different
 * error states.
 */
package com.binance.custody.launcher.viewmodel

import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.binance.custody.launcher.model.ApprovalDetailModel
import com.veldetix.launcher.model.ApprovalContentConvert
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import observer.ResultObserver
import io.reactivex.schedulers.Schedulers
import app.approval.state.ApprovalDetailResult
import app.usecase.ApprovalActionUseCase
import app.usecase.ApprovalDetailUseCase
import app.usecase.CancelConvertUseCase

/**
 * View Model for Convert Approval Actions.
 *
 * Presentation
 * <pre>
 *    ApprovalConvert              <-- View -->
 *
 *    ApprovalConvertViewModel     <-- ViewModel -->
 * </pre>
 *
 * Domain -> Data
 * <pre>
 *    ApprovalDetailUseCase, CancelConvertUseCase, ApprovalActionUseCase     <-- UseCase -->
 * </pre>
 */
class ApprovalConvertViewModel(
    private val getApprovalDetailUseCase: ApprovalDetailUseCase,
    private val convertCancelUseCase: CancelConvertUseCase,
    private val postApprovalActionUseCase: ApprovalActionUseCase
) : BaseViewModel() {

    /**
     * Starts as Loading so collectors get a value before any fetch. Only this class writes it, and
     * outside code sees the read-only state below.
     */
    private val mutableState: MutableStateFlow<ApprovalDetailResult> =
        MutableStateFlow(ApprovalDetailResult.ApprovalDetailLoading)
    val state: StateFlow<ApprovalDetailResult> = mutableState.asStateFlow()

    /**
     * Set before the request starts, so the actions can use it even if loading the detail fails.
     */
    var id: String? = null

    /**
     * Set only when a fetch succeeds with a non-null model. Otherwise it keeps the value from an
     * earlier fetch.
     */
    var approvalDetail: ApprovalDetailModel? = null

    /**
     * Fetch detail by approval id.
     */
    fun fetchData(id: String) {
        // Set synchronously, so the screen shows Refresh before the request returns.
        mutableState.value = ApprovalDetailResult.ApprovalDetailRefresh
        this.id = id
        val disposable = getApprovalDetailUseCase(id)
            ?.subscribeOn(Schedulers.io())
            ?.subscribeWith(object : ResultObserver<ApprovalDetailModel>() {
                // A null model emits nothing, which leaves the state at Refresh.
                override fun success(model: ApprovalDetailModel?) {
                    model?.let { detail ->
                        approvalDetail = detail
                        viewModelScope.launch {
                            mutableState.emit(ApprovalDetailResult.FetchDetailSuccess(detail))
                        }
                    }
                }

                override fun error(e: Throwable) {
                    viewModelScope.launch {
                        mutableState.emit(
                            ApprovalDetailResult.ApprovalDetailError
                                .FetchDetailFailure(e)
                        )
                    }
                }
            })
        // Handed to the base class so the subscription is tracked with this view model.
        addDisposable(disposable)
    }

    /**
     * Any exception passed here becomes ApprovalActionFailure, even one raised while fetching.
     */
    override fun handleException(throwable: Throwable) {
        super.handleException(throwable)
        mutableState.value = ApprovalDetailResult.ApprovalDetailError
            .ApprovalActionFailure(throwable)
    }

    /**
     * Do action approve.
     */
    fun actionApprove(twofaParams: Map<String, String>) {
        doAction("approved", twofaParams)
    }

    /**
     * Do action cancel.
     */
    fun actionCancel() {
        // A convert still in trade confirmation is cancelled through the convert order instead.
        val content = approvalDetail?.content as? ApprovalContentConvert
        // For example, status "trade_confirming" cancels by the convert's order number. Any other
        // status, a non-convert content or no detail at all falls through to the generic
        // "cancelled" action.
        if (content?.convertStatus == "trade_confirming") {
            cancelConvert()
        } else {
            doAction("cancelled")
        }
    }

    private fun cancelConvert() {
        val content = approvalDetail?.content as? ApprovalContentConvert
        // If the content is not a convert, no request is made and the state stays unchanged.
        content?.let { convert ->
            val cancelConvert = convertCancelUseCase.invoke(convert.orderNumber)
                ?.subscribeOn(Schedulers.io())
                ?.subscribeWith(object : ResultObserver<Any?>() {
                    override fun success(model: Any?) {
                        viewModelScope.launch {
                            // Emits Reset on success, as doAction does, so both cancel paths end
                            // in the same state.
                            mutableState.emit(ApprovalDetailResult.ApprovalDetailReset)
                        }
                    }

                    override fun error(e: Throwable) {
                        viewModelScope.launch {
                            mutableState.emit(
                                ApprovalDetailResult.ApprovalDetailError
                                    .ApprovalActionFailure(e)
                            )
                        }
                    }
                })
            addDisposable(cancelConvert)
        }
    }

    /**
     * Do action reject.
     */
    fun actionReject() {
        doAction("rejected")
    }

    /**
     * Do approval action.
     */
    private fun doAction(action: String, params: Map<String, String>? = null) {
        // Refresh is emitted first. If id is null the coroutine stops there and leaves the state
        // at Refresh. Reset follows only after invoke returns, so a thrown error skips it.
        this.launch {
            mutableState.emit(ApprovalDetailResult.ApprovalDetailRefresh)
            id?.let { id ->
                postApprovalActionUseCase.invoke(action, id, params)
                mutableState.emit(ApprovalDetailResult.ApprovalDetailReset)
            }
        }
    }
}
