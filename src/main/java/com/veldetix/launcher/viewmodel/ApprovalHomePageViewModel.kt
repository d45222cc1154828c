/*
 * Loads the approval home page on an IO thread and publishes the result as HomePageResult states
 * on approvalState. fetchData emits loading and subscribes to the use case. On success it stores
 * the pending count, emits success and posts an UpdateApprovalCountEvent. On failure it emits an
 * error state. Its coroutines run under the replaceable job, which onCleared cancels, and the
 * subscription goes to addDisposable.
 */
package com.veldetix.launcher.viewmodel

import androidx.lifecycle.viewModelScope
import app.approval.state.HomePageResult
import event.UpdateApprovalCountEvent
import app.usecase.ApprovalHomePageUseCase
import app.viewmodel.BaseViewModel
import app.wallet.state2.WalletStore
import com.veldetix.launcher.model.ApprovalHomePageModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import observer.ResultObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class ApprovalHomePageViewModel(
    private val approvalHomePageUseCase: ApprovalHomePageUseCase,
    private val userPreferenceDataStore: WalletStore,
) : BaseViewModel() {
    private val mutableState = MutableStateFlow<HomePageResult>(HomePageResult.HomePageLoading)
    val approvalState = mutableState.asStateFlow()

    // A cancelled job is replaced so later launches can still run
    private var job: Job = Job()
        get() {
            if (field.isCancelled) {
                field = Job()
            }
            return field
        }

    fun fetchData() {
        // If approvalState already holds loading, nothing new reaches collectors, because a
        // StateFlow only delivers a value that differs from its current one.
        viewModelScope.launch(job) { mutableState.emit(HomePageResult.HomePageLoading) }

        val disposable = approvalHomePageUseCase.invoke(5, 1)
            ?.subscribeOn(Schedulers.io())?.let { scheduled ->
                object : ResultObserver<ApprovalHomePageModel>() {
                    override fun success(data: ApprovalHomePageModel?) {
                        // A null payload emits nothing, so the state stays at loading.
                        if (data != null) {
                            viewModelScope.launch(job) {
                                //Set pending count in data store
                                userPreferenceDataStore.setPendingCount(data.totalPendings)

                                //Success
                                mutableState.emit(
                                    HomePageResult.HomePageSuccess(data)
                                )
                                // Runs only after setPendingCount and the success emit have
                                // returned in this coroutine, so the event always follows the
                                // store write.
                                EventBus.getDefault().post(UpdateApprovalCountEvent())
                            }
                        }
                    }

                    override fun error(e: Throwable) {
                        viewModelScope.launch(job) {
                            mutableState.emit(HomePageResult.HomePageError.FetchHomePageFailure(e))
                        }
                    }
                }.also { scheduled.subscribeWith(it) }
            }
        addDisposable(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Passing job to launch makes it the parent of these coroutines in place of
        // viewModelScope's own job, so they are cancelled here and not by the scope's
        // cancellation.
        job.cancel()
    }
}
