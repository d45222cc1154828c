/*
 * Loads the transaction approval policy list page by page and publishes results and failures
 * through a StateFlow. initTransactionApprovalPolicy starts at page 1 of 10, and
 * getTransactionApprovalPolicyMore asks for the next page only while the last response set
 * hasMore, otherwise emitting Empty. Both go through getTransactionApprovalPolicy, whose callbacks
 * copy the response's paging into the companion object that the next call reads.
 */
package com.veldetix.asset.viewmodel

import androidx.lifecycle.viewModelScope
import app.wallet.state.TransactionApprovalState
import app.viewmodel.BaseViewModel
import app.wallet.beans.TransactionApprovalPolicyResponse
import io.reactivex.schedulers.Schedulers
import com.binance.custody.asset.beans.TransactionApprovalPolicyRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import observer.ResultObserver
import pelveto.GetTransactionApprovalPolicyListUseCase
import app.prefs.ext.WalletState

class TransactionApprovalViewModel(
    private val getTransactionApprovalPolicyListUseCase: GetTransactionApprovalPolicyListUseCase,
) : BaseViewModel() {
    private val mutableState: MutableStateFlow<TransactionApprovalState> =
        MutableStateFlow(TransactionApprovalState.Idle)
    val state = mutableState.asStateFlow()

    // Paging position shared by all instances
    companion object PagingState {
        var pageNo: Long = 1
        var pageSize: Long = 10
        var hasMore = false
    }
    fun getTransactionApprovalPolicy(data: TransactionApprovalPolicyRequest) {
        viewModelScope.launch {
            mutableState.emit(TransactionApprovalState.Idle)
        }
        addDisposable(
            getTransactionApprovalPolicyListUseCase.invoke(data)
                ?.subscribeOn(Schedulers.io())
                ?.subscribeWith(object : ResultObserver<TransactionApprovalPolicyResponse>() {
                    override fun success(t: TransactionApprovalPolicyResponse?) {
                        viewModelScope.launch {
                            // A null response emits nothing and leaves the paging values as they
                            // were.
                            if (t == null) return@launch
                            // moreData uses pageNo before the response overwrites it: after init
                            // it is 1, so false; after one getTransactionApprovalPolicyMore it is
                            // 2, so true, telling the screen to append.
                            mutableState.emit(
                                TransactionApprovalState.TransactionApprovalPolicySuccess(
                                    data = t,
                                    moreData = pageNo > 1
                                )
                            )
                            hasMore = t.hasMore
                            t.pageNo?.let { pageNo = it.toLong() }
                            t.pageSize?.let { pageSize = it.toLong() }
                        }
                    }
                    override fun error(e: Throwable) {
                        viewModelScope.launch {
                            // Undoes the increment from getTransactionApprovalPolicyMore but never
                            // goes below 1; for example, a failed page 3 request leaves pageNo at
                            // 2.
                            if (pageNo > 1) pageNo -= 1
                            mutableState.emit(
                                TransactionApprovalState.Failure.TransactionApprovalPolicyFailed(
                                    e
                                )
                            )
                        }
                    }
                })
        )
    }

    fun getTransactionApprovalPolicyMore() {
        if (!hasMore) {
            viewModelScope.launch {
                mutableState.value = TransactionApprovalState.Empty
            }
            return
        }
        // pageNo is raised before the request and is undone on error, so a retry asks for the
        // failed page again.
        pageNo += 1
        getTransactionApprovalPolicy(TransactionApprovalPolicyRequest(
            WalletState.mInstitutionId,
            pageNo,
            pageSize
        ))
    }

    /**
     * Resets the shared paging before the first request, so an earlier list's page number or
     * hasMore does not carry over.
     */
    fun initTransactionApprovalPolicy() {
        pageNo = 1
        pageSize = 10
        hasMore = false
        getTransactionApprovalPolicy(TransactionApprovalPolicyRequest(
            WalletState.mInstitutionId,
            pageNo,
            pageSize
        ))
    }
}
