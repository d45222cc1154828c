/*
 * Drives a cursor-paged approval list. setupListType decides whether the list holds the user's own
 * requests and which statuses it filters by. refreshApprovalList and loadMoreApprovalList then
 * request pages through the use case on an IO thread. Each successful page stores the next cursor
 * and hasMore from the response, and the state tells whether the page replaces the list or extends
 * it. setupListType must run before the first request, since isMyRequest and the filters are read
 * when a request is built.
 */
package com.veldetix.launcher.viewmodel

import androidx.lifecycle.viewModelScope
import app.approval.state.ApprovalListResult
import app.usecase.ApprovalListUseCase
import app.viewmodel.BaseViewModel
import com.veldetix.base.ext.ApprovalUserStatus
import com.veldetix.launcher.model.ApprovalListModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import observer.ResultObserver
import io.reactivex.schedulers.Schedulers

class ApprovalListViewModel(
    private val getApprovalListUseCase: ApprovalListUseCase
) : BaseViewModel() {


    private val mutableState =
        MutableStateFlow<ApprovalListResult>(ApprovalListResult.ApprovalListLoading)
    val state = mutableState.asStateFlow()

    /**
     * Next-page cursor taken from the latest response; null makes the next fetch count as a
     * refresh.
     */
    private var cursor: String? = null

    /**
     * Starts false, so calling loadMoreApprovalList before any successful fetch emits
     * ApprovalListEmpty without making a request.
     */
    private var hasMore = false

    private var isMyRequest = false

    private val statusFilters = arrayListOf<ApprovalUserStatus>()

    private fun fetchApprovalList(cursor: String?) {
        val disposable = getApprovalListUseCase(isMyRequest, statusFilters, cursor)?.subscribeOn(Schedulers.io())
            ?.let { scheduled ->
                object : ResultObserver<ApprovalListModel>() {
                    // An error leaves cursor and hasMore unchanged, so a later load-more asks for
                    // the same page again.
                    override fun error(e: Throwable) {
                        viewModelScope.launch {
                            mutableState.emit(
                                ApprovalListResult.ApprovalListError.FetchApprovalListFailure(e)
                            )
                        }
                    }

                    override fun success(data: ApprovalListModel?) {
                        data?.run {
                            // Qualified because inside run the response's own hasMore and cursor
                            // shadow these fields.
                            this@ApprovalListViewModel.hasMore = this.hasMore
                            this@ApprovalListViewModel.cursor = this.cursor

                            viewModelScope.launch {
                                // This is the request's cursor parameter, not the response's,
                                // because a local name wins over a member of the run receiver. For
                                // example, a refresh passes null, so its page is emitted as a
                                // refresh even when the response carries a next cursor.
                                if (cursor != null) {
                                    //Requested with a cursor -> Load more
                                    mutableState.emit(
                                        ApprovalListResult.LoadMoreApprovalListSuccess(data)
                                    )
                                } else {
                                    //Requested without a cursor -> Refresh data
                                    mutableState.emit(
                                        ApprovalListResult.RefreshApprovalListSuccess(data)
                                    )
                                }
                            }
                        }
                    }
                }.also { scheduled.subscribeWith(it) }
            }
        addDisposable(disposable)
    }

    fun loadMoreApprovalList() {
        //Set loading state to update UI when loading
        viewModelScope.launch { mutableState.emit(ApprovalListResult.ApprovalListLoading) }

        //Check whether more items can be loaded
        if (hasMore) {
            fetchApprovalList(cursor)
        } else {
            viewModelScope.launch {
                mutableState.emit(ApprovalListResult.ApprovalListEmpty)
            }
        }
    }

    fun refreshApprovalList() {
        viewModelScope.launch { mutableState.emit(ApprovalListResult.ApprovalListLoading) }
        cursor = null
        fetchApprovalList(cursor)
    }

    fun setupListType(type: String) {
        // Filters are only appended, never cleared, so calling this twice with "pending" leaves
        // PENDING in the list twice. An unknown type adds no filter.
        isMyRequest = "my_request" == type
        when (type) {
            "pending" -> statusFilters.add(ApprovalUserStatus.PENDING)
            "processed" -> {
                statusFilters.add(ApprovalUserStatus.APPROVED)
                statusFilters.add(ApprovalUserStatus.REJECTED)
            }
            "expired" -> statusFilters.add(ApprovalUserStatus.EXPIRED)
        }
    }
}
