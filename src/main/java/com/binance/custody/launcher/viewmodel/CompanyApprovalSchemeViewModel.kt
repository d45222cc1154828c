/*
 * Loads and submits a company's multi-approval scheme through ApproverRepository's Rx calls, which
 * are subscribed on the io scheduler and observed on the Android main thread. Results are
 * published as ApproveResult values through a StateFlow. queryApproveList converts institution
 * users to CompanyMASUserInfo and emits the required count, the total and the approver list.
 * submitApprover sends the 2FA parameters, approver ids, version and view type; on success it
 * emits the new approval id and then queries the list again. Each request first sets Idle, and
 * each subscription is registered with addDisposable.
 */
package com.binance.custody.launcher.viewmodel

import app.viewmodel.BaseViewModel
import app.bean2.MultiApprovalBean
import com.veldetix.launcher.model.CompanyMASUserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import observer.ResultObserver
import billing.ApproverRepository
import app.model4.MultiApprovalSchemeResponseBean
import app.state.ApproveResult

class CompanyApprovalSchemeViewModel(
    private val companyMultiApprovalRepository: ApproverRepository
) : BaseViewModel() {

    private val mutableState: MutableStateFlow<ApproveResult> =
        MutableStateFlow(ApproveResult.Loading)
    val state: StateFlow<ApproveResult> = mutableState.asStateFlow()

    fun queryApproveList() {
        mutableState.value = ApproveResult.Idle
        val subscription =
            companyMultiApprovalRepository.queryApproveList()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(object : ResultObserver<MultiApprovalBean>() {
                    override fun success(data: MultiApprovalBean?) {
                        // Null data returns early, leaving the state at Idle.
                        if (data == null) return
                        val req = data.required
                        val totalApprover = data.total
                        // Each institution user is converted one-to-one, keeping the server's
                        // order.
                        val approverList = data.institutionUsers.map {
                            CompanyMASUserInfo.create(it)
                        }
                        mutableState.value = ApproveResult.ApproveListSuccess(
                            req,
                            totalApprover,
                            approverList
                        )
                    }

                    override fun error(e: Throwable) {
                        mutableState.value = ApproveResult.ApproveFailure(e)
                    }
                })
        addDisposable(subscription)
    }

    fun submitApprover(
        twofaParams: Map<String, String>,
        approverList: List<Long>,
        version: Int,
        viewType: Int
    ) {
        mutableState.value = ApproveResult.Idle
        val subscription = companyMultiApprovalRepository.submitApprover(
            twofaParams,
            approverList,
            version,
            viewType
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : ResultObserver<MultiApprovalSchemeResponseBean>() {
                override fun success(data: MultiApprovalSchemeResponseBean?) {
                    // Null data returns early, so the list is not re-queried.
                    if (data == null) return
                    mutableState.value = ApproveResult.SubmitApproveSuccess(data.approvalId)
                    // The list is re-read so the shown scheme reflects the submission. This call
                    // sets Idle right after SubmitApproveSuccess, and a StateFlow keeps only its
                    // latest value.
                    queryApproveList()
                }

                override fun error(e: Throwable) {
                    mutableState.value = ApproveResult.ApproveFailure(e)
                }
            })
        addDisposable(subscription)
    }
}
