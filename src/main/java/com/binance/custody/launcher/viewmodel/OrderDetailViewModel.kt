/*
 * Loads one order's detail by the view id saved in the navigation state, exposes it through a
 * state flow, and posts reject, cancel or approve actions for the order's approval. Construction
 * reads the id and immediately triggers refresh, which stores the loaded model. Each action reads
 * that model, clears the state, posts the action, emits a one-off load event and then reloads.
 * Errors that reach the two exception overrides replace the state with a failure.
 */
package com.binance.custody.launcher.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.order.OrderDetailModel
import app.state.LoadState
import app.state.ResultState
import app.usecase.ApprovalActionUseCase
import app.usecase.DefiOrderDetailUseCase
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class OrderDetailViewModel constructor(
    private val postApprovalActionUseCase: ApprovalActionUseCase,
    private val getOrderDetailUseCase: DefiOrderDetailUseCase,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    private val mutableState = MutableStateFlow<ResultState>(ResultState.Empty)
    val state = mutableState.asStateFlow()

    private val mutableEvent = MutableSharedFlow<LoadState>()
    val event = mutableEvent.asSharedFlow()

    /**
     * A missing key fails construction at once, before any load is attempted.
     */
    private val orderViewId: String = savedStateHandle.get("order_view_id")
        ?: throw IllegalStateException("No order view id")

    /**
     * Set only by refresh; calling an action before the first load completes throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderDetailModel: OrderDetailModel

    init {
        refresh()
    }

    fun reject() {
        // Does nothing when the order carries no approval or the approval has no id.
        orderDetailModel.approvalInfo?.id?.run {
            launch {
                mutableState.value = ResultState.Empty
                postApprovalActionUseCase.invoke("rejected", this)
                mutableEvent.emit(LoadState.Loading)
                refresh()
            }
        }
    }

    fun cancel() {
        orderDetailModel.approvalInfo?.id?.run {
            launch {
                mutableState.value = ResultState.Empty
                postApprovalActionUseCase.invoke("cancelled", this)
                mutableEvent.emit(LoadState.Ready)
                refresh()
            }
        }
    }

    fun approve(twofaParams: Map<String, String>) {
        orderDetailModel.approvalInfo?.id?.run {
            launch {
                mutableState.value = ResultState.Empty
                postApprovalActionUseCase.invoke("approved", this, twofaParams)
                mutableEvent.emit(LoadState.Idle)
                refresh()
            }
        }
    }

    override fun handleBlockPageException(throwable: Throwable) {
        super.handleBlockPageException(throwable)
        // Flagged true here and false in handleException, so observers can tell the two failure
        // kinds apart.
        mutableState.value = ResultState.Failure(throwable, true)
    }

    override fun handleException(throwable: Throwable) {
        super.handleException(throwable)
        mutableState.value = ResultState.Failure(throwable, false)
    }

    fun refresh() {
        launchNecessary {
            mutableState.value = ResultState.Empty
            orderDetailModel = getOrderDetailUseCase.invoke(orderViewId)
            mutableState.value = ResultState.Success(orderDetailModel)
        }
    }
}
