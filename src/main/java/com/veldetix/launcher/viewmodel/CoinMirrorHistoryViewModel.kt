/*
 * Loads a coin mirror history one page at a time. The page counter starts at 1 and decides whether
 * a result replaces the list or extends it. Each call fetches the current page on the io
 * scheduler. On success, the counter advances. A refresh resets the counter to 1.
 */
package com.veldetix.launcher.viewmodel

import api.response.PagingItem
import app.approval.state.PageState
import domain.usecase.MirrorHistoryUseCase
import observer.ResultObserver
import app.viewmodel.BaseViewModel
import io.reactivex.schedulers.Schedulers
import com.veldetix.launcher.model.CollateralLoanInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CoinMirrorHistoryViewModel(private val getCoinMirrorHistoryUseCase: MirrorHistoryUseCase) : BaseViewModel() {

    companion object {
        const val PAGE_SIZE = 20
    }

    private val mutableState = MutableStateFlow<PageState>(PageState.PageLoading)
    val state: StateFlow<PageState> = mutableState.asStateFlow()

    // 页数
    private var page: Int = 1

    // 是否刷新数据
    private fun isUpdateList(): Boolean {
        return page == 1
    }

    // 更新UI状态机
    private fun setState(state: PageState) {
        mutableState.value = state
    }

    fun getTransactionHistory(bindId: String
                              ,coinId: String
                              ,type: Int
                              ,isRefresh: Boolean = false) {
        // Example: the first call shows loading. On success it emits PageSuccess(items, true) and
        // page becomes 2. The next non-refresh call shows no loading state, fetches page 2, and
        // emits PageSuccess(items, false).
        if (isRefresh) {
            setState(PageState.PageInitial)
            page = 1
        } else if (isUpdateList()) {
            setState(PageState.PageLoading)
        }
        val resultObserver = getCoinMirrorHistoryUseCase.invoke(bindId, coinId, type,page, PAGE_SIZE)
            ?.subscribeOn(Schedulers.io())
            ?.let { observable ->
                object : ResultObserver<PagingItem<CollateralLoanInfo>>() {
                    override fun error(e: Throwable) {
                        // The counter is unchanged on failure, so the next call asks for the same
                        // page again.
                        setState(PageState.PageFailure(e))
                    }

                    override fun success(t: PagingItem<CollateralLoanInfo>?) {
                        t?.let {
                            // isUpdateList is read before the increment, so it is true only for
                            // the page-1 result.
                            setState(PageState.PageSuccess(it, isUpdateList()))
                            page++
                        }
                    }
                }.also { observable.subscribeWith(it) }
            }
        addDisposable(resultObserver)
    }
}
