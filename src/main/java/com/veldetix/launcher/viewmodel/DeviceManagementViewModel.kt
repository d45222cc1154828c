/*
 * Lists devices with cursor paging and deletes single devices. List progress is kept in a
 * StateFlow of DeviceManageState. Delete outcomes go out as one-time DeleteDeviceState events on a
 * SharedFlow, so they are not replayed to a later collector. Rx callbacks run on the io scheduler
 * and push their results into these flows.
 */
package com.veldetix.launcher.viewmodel

import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.veldetix.launcher.bean.DeviceInfoBean
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import observer.ResultObserver
import api.response.PagingItem
import app.approval.state.DeleteDeviceState
import app.approval.state.DeviceManageState
import domain.usecase.DeleteDeviceUseCase
import domain.usecase.DevicesUseCase

class DeviceManagementViewModel(
    private val getDeviceInfoListUseCase: DevicesUseCase,
    private val deleteDeviceUseCase: DeleteDeviceUseCase
) : BaseViewModel() {

    private val _state = MutableStateFlow<DeviceManageState>(DeviceManageState.DeviceManageLoading)
    val state: StateFlow<DeviceManageState> = _state.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until each current collector takes the event,
     * and an event sent while nobody is collecting is dropped.
     */
    private val _events = MutableSharedFlow<DeleteDeviceState>()
    val event: SharedFlow<DeleteDeviceState> = _events.asSharedFlow()

    private var cursor: String? = null

    private fun setState(state: DeviceManageState) {
        this._state.value = state
    }

    private fun emitEvent(state: DeleteDeviceState) {
        // Launching in viewModelScope lets the suspending emit be called from Rx callbacks, and
        // the coroutine is cancelled together with the view model.
        viewModelScope.launch {
            _events.emit(state)
        }
    }

    fun deleteDevice(deviceInfo: DeviceInfoBean) {
        // The state is set to Initial, and a delete never moves it on; the result arrives only as
        // an event.
        setState(DeviceManageState.DeviceManageInitial)
        addDisposable(deleteDeviceUseCase(deviceInfo.deviceFingerprint)
            ?.subscribeOn(Schedulers.io())
            ?.subscribeWith(object : ResultObserver<Boolean>() {
                // The success event is sent whatever Boolean, or null, the call returns, and it
                // carries the deleted device's fingerprint.
                override fun success(data: Boolean?) {
                    // 触发一次性事件
                    emitEvent(DeleteDeviceState.DeleteDeviceSuccess(deviceInfo.deviceFingerprint))
                }

                override fun error(e: Throwable) {
                    emitEvent(DeleteDeviceState.DeleteDeviceFailure(e))
                }
            }))
    }

    fun getDevices(isRefresh: Boolean = false) {
        if (isRefresh) {
            this.cursor = null
            setState(DeviceManageState.DeviceManageEmpty)
        } else {
            setState(DeviceManageState.DeviceManageInitial)
        }
        // isUpdate is true only for the first page after creation or a refresh, and the returned
        // cursor is then stored for the next call.
        addDisposable(getDeviceInfoListUseCase(this.cursor)?.subscribeOn(Schedulers.io())
            ?.subscribeWith(object : ResultObserver<PagingItem<DeviceInfoBean>>() {
                override fun success(t: PagingItem<DeviceInfoBean>?) {
                    t?.let {
                        setState(DeviceManageState.DeviceManageSuccess(t, isUpdate = cursor == null))
                        cursor = t.cursor
                    }
                }

                override fun error(e: Throwable) {
                    setState(DeviceManageState.DeviceManageFailure(e))
                }
            }))
    }
}
