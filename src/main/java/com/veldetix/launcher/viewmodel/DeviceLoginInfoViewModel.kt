/*
 * Loads one device's login history page by page into a StateFlow of DeviceListState. The cursor
 * returned with each page is kept and passed into the next call, and a refresh clears it so
 * loading restarts from the first page.
 */
package com.veldetix.launcher.viewmodel

import app.viewmodel.BaseViewModel
import com.veldetix.launcher.bean.DeviceInfoBean
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import observer.ResultObserver
import api.response.PagingItem
import app.approval.state.DeviceListState
import domain.usecase.DeviceLogsUseCase

class DeviceLoginInfoViewModel(
    private val getDeviceLoginListUseCase: DeviceLogsUseCase
) : BaseViewModel() {

    private val _state = MutableStateFlow<DeviceListState>(DeviceListState.DeviceListLoading)
    val state: StateFlow<DeviceListState> = _state.asStateFlow()

    private var cursor: String? = null

    private fun setState(state: DeviceListState) {
        this._state.value = state
    }

    fun getDeviceLoginList(fingerprint: String, isRefresh: Boolean = false) {
        if (isRefresh) {
            this.cursor = null
            setState(DeviceListState.DeviceListEmpty)
        } else {

            setState(DeviceListState.DeviceListInitial)
        }
        // isUpdate is true only while the cursor is still null, which means the first page after
        // creation or after a refresh; the returned cursor replaces it afterwards. A null page
        // leaves the state at Empty or Initial.
        addDisposable(getDeviceLoginListUseCase(fingerprint, this.cursor)?.subscribeOn(Schedulers.io())
            ?.subscribeWith(object : ResultObserver<PagingItem<DeviceInfoBean>>() {
                override fun success(t: PagingItem<DeviceInfoBean>?) {
                    t?.let {
                        setState(DeviceListState.DeviceListSuccess(t, isUpdate = cursor == null))
                        cursor = t.cursor
                    }
                }

                override fun error(e: Throwable) {
                    setState(DeviceListState.DeviceListFailure(e))
                }
            }))
    }
}
