/*
 * Shows paged convert history that can be filtered by wallet and by status. The first call to
 * getConvertHistory loads the wallet list, and only then loads history. Later calls go straight to
 * the history request. Each page is appended to the pages already held, and the response's cursor
 * is kept so the next request continues from there. A refresh clears both. updateFilter stores
 * index choices into the wallet and status lists and reloads from the start. Every result ends up
 * in one StateFlow.
 */
package com.veldetix.launcher.viewmodel

import api.response.PagingItem
import app.approval.state.ConvertHistoryState
import app.bean2.ConvertHistoryBean
import app.bean2.SimpleWalletBean
import domain.usecase.ConvertHistoryUseCase as GetConvertHistoryUseCase
import app.model.WalletListBean
import observer.ResultObserver
import app.prefs.ext.WalletState
import app.status.AllOption
import app.usecase.WalletListUseCase
import app.viewmodel.BaseViewModel
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ConvertHistoryViewModel(
    private val getConvertHistoryUseCase: GetConvertHistoryUseCase,
    private val getWalletListUseCase: WalletListUseCase
): BaseViewModel() {
    private val mutableState = MutableStateFlow<ConvertHistoryState>(ConvertHistoryState.ConvertHistoryLoading)
    val state = mutableState.asStateFlow()

    /**
     * Holds all pages merged so far. cursor is null for the first page.
     */
    private var convertHistory = PagingItem.empty<ConvertHistoryBean>()
    private var cursor: String? = null
    /**
     * These are indexes into walletList and statuses. Null sends no filter, and index 0 picks the
     * AllOption.ALL entry. An index must be inside its list, or the lookup throws.
     */
    private var walletIndex: Int? = null
    private var statusIndex: Int? = null

    private val statuses = listOf(AllOption.ALL, "processing", "completed", "failed")

    private lateinit var walletList: List<SimpleWalletBean?>

    /**
     * Refresh clears the cursor and the held pages before the request, so the response replaces
     * the list instead of extending it.
     */
    private fun getConvertHistoryList(refresh: Boolean) {
        if (refresh) {
            cursor = null
            convertHistory = PagingItem.empty()
        }
        val disposable = getConvertHistoryUseCase(
            cursor = cursor,
            walletId = walletIndex?.let { walletList[it]?.id },
            status = statusIndex?.let { statuses[it] }
        ) {
            it.onSuccess { convertHistoryPaging ->
                if (convertHistoryPaging == null) {
                    // A null page shows an empty list but keeps the held pages and cursor, so the
                    // next non-refresh request appends to the old data.
                    setSuccessState(PagingItem.empty())
                } else {
                    // For example, 20 held items plus a 20-item page give 40. The copy keeps the
                    // new page's other fields with the merged data.
                    val newList = ArrayList<ConvertHistoryBean>()
                    newList.addAll(convertHistory.data)
                    newList.addAll(convertHistoryPaging.data)
                    convertHistoryPaging.copy(data = newList).run {
                        convertHistory = this
                        // The qualified this is needed because inside run, a bare cursor would
                        // refer to the page's own cursor.
                        this@ConvertHistoryViewModel.cursor = convertHistoryPaging.cursor
                        setSuccessState(this)
                    }
                }
            }
            it.onFailure { throwable ->
                setState(ConvertHistoryState.ConvertHistoryFailure(throwable))
            }
        }
        addDisposable(disposable)
    }

    private fun getWalletList() {
        // There is no observeOn here, so these callbacks and the history request they start run
        // off the main thread.
        val disposable = getWalletListUseCase(WalletState.mInstitutionId)
            ?.subscribeOn(Schedulers.io())
            ?.subscribeWith(object: ResultObserver<List<WalletListBean>?>() {
                override fun error(e: Throwable) {
                    setState(ConvertHistoryState.ConvertHistoryFailure(e))
                }
                override fun success(response: List<WalletListBean>?) {
                    // ALL comes first, and wallets without a name are dropped. For example, a
                    // response of [A, unnamed, B] becomes [ALL, A, B], so index 2 is B. A null
                    // response leaves just [ALL].
                    walletList = listOf(AllOption.ALL) + (response?.mapNotNull { it?.walletName?.let { walletName ->  SimpleWalletBean(it.id, walletName) } } ?: listOf())
                    getConvertHistoryList(true)
                }
            })
        addDisposable(disposable)
    }

    /**
     * reset chooses the Initial state over Loading. The wallet list is fetched only until it has
     * loaded once.
     */
    fun getConvertHistory(isRefresh: Boolean = false, reset: Boolean = false) {
        if(reset) {
            setState(ConvertHistoryState.ConvertHistoryInitial)
        }
        else {
            setState(ConvertHistoryState.ConvertHistoryLoading)
        }
        if (!::walletList.isInitialized) {
            getWalletList()
        } else {
            getConvertHistoryList(isRefresh)
        }
    }

    private fun setState(state: ConvertHistoryState) {
        mutableState.value = state
    }

    /**
     * This reads walletList, which every path here sets before any history request.
     */
    private fun setSuccessState(list: PagingItem<ConvertHistoryBean>) {
        setState(ConvertHistoryState.ConvertHistorySuccess(
            list,
            walletList.map { it?.walletName },
            walletIndex,
            statuses,
            statusIndex
        ))
    }

    /**
     * Both arguments default to null, so passing only one clears the other filter. The reload is a
     * refresh with the Loading state.
     */
    fun updateFilter(walletIndex: Int? = null, statusIndex: Int? = null) {
        this.walletIndex = walletIndex
        this.statusIndex = statusIndex
        getConvertHistory(true)
    }
}
