/*
 * Pages through the whitelisted addresses of the current institution and deletes entries,
 * publishing each outcome to a state flow for the UI. fetchAddressList runs the list query on an
 * IO scheduler, passing a cursor that holds the last entry's id. Its observer updates the cursor
 * and the hasMore flag, then emits either a refresh result or a load-more result.
 * refreshAddressList clears the cursor, and loadMoreAddressList only queries when hasMore is set.
 * Each public call first emits Idle or Loading in its own coroutine, and every subscription is
 * handed to addDisposable.
 */
package com.veldetix.asset.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import observer.ResultObserver
import app.prefs.ext.WalletState
import app.state3.AddressState
import pelveto.DeleteAddressUseCase
import pelveto.AddressListQuery
import app.viewmodel.BaseViewModel
import whitelist.WhiteListData
import io.reactivex.schedulers.Schedulers

class AddressManagerViewModel(
    private val getAddressListUseCase: AddressListQuery,
    private val deleteAddressUseCase: DeleteAddressUseCase
) : BaseViewModel() {

    private val mutableState = MutableStateFlow<AddressState>(AddressState.Idle)
    val addressManagerState: StateFlow<AddressState> = mutableState.asStateFlow()

    /**
     * Paging cursor holding the whitelistId of the last item of the previous page; null requests
     * the first page.
     */
    var lastWhitelistId: String? = null
    /**
     * Only set by a successful response, so it stays false until then, and a load-more before any
     * refresh emits an empty load-more result instead of querying.
     */
    var hasMore: Boolean = false


    private fun fetchAddressList(isLoadMore: Boolean) {
        if(!isLoadMore) {
            lastWhitelistId = null
        }
        // If the query returns null, nothing is subscribed and null is passed to addDisposable.
        val disposable = getAddressListUseCase.invoke(WalletState.mInstitutionId,lastWhitelistId)
            ?.subscribeOn(Schedulers.io())
            ?.let { observable ->
                object :ResultObserver<WhiteListData>(){
                    override fun success(result: WhiteListData?) {
                        // A null result or null data leaves the cursor, the flag and the state
                        // unchanged; an empty page resets the cursor to null.
                        result?.data?.let {
                            lastWhitelistId = it.lastOrNull()?.whitelistId
                            hasMore = result.hasMore
                            viewModelScope.launch {
                                if (isLoadMore) {
                                    mutableState.emit(AddressState.LoadMoreAddressListSuccess(it))
                                } else {
                                    mutableState.emit(AddressState.RefreshAddressListSuccess(it))
                                }
                            }
                        }
                    }
                    override fun error(e: Throwable) {
                        viewModelScope.launch {
                            if (isLoadMore) {
                                mutableState.emit(AddressState.Failure.LoadMoreAddressListError(e))
                            } else {
                                mutableState.emit(AddressState.Failure.RefreshAddressListError(e))
                            }
                        }
                    }
                }.also { observable.subscribeWith(it) }
            }
        addDisposable(disposable)
    }

    fun refreshAddressList() {
        viewModelScope.launch {
            mutableState.emit(AddressState.Idle)
        }
        fetchAddressList(false)
    }


    fun loadMoreAddressList() {
        viewModelScope.launch {
            mutableState.emit(AddressState.Idle)
        }
        if (hasMore) {
            fetchAddressList(true)
        } else {
            // With no further pages, a load-more success carrying a null list is emitted and no
            // request is made.
            viewModelScope.launch {
                mutableState.emit(AddressState.LoadMoreAddressListSuccess(null))
            }
        }
    }

    fun deleteAddress(whitelistId: String) {
        viewModelScope.launch {
            mutableState.emit(AddressState.Loading)
        }
        val disposable = deleteAddressUseCase.invoke(whitelistId)
            ?.subscribeOn(Schedulers.io())
            ?.let { observable ->
                object : ResultObserver<Any>() {
                    // The response body is ignored; Empty reports that the delete succeeded, and
                    // the list is not fetched again here.
                    override fun success(result: Any?) {
                        viewModelScope.launch {
                            mutableState.emit(AddressState.Empty)
                        }
                    }

                    override fun error(e: Throwable) {
                        viewModelScope.launch {
                            mutableState.emit(AddressState.Failure.DeleteAddressError(e))
                        }

                    }
                }.also { observable.subscribeWith(it) }
            }
        addDisposable(disposable)
    }

}
