/*
 * Represents fetching a device list as loading, initial, empty, a loaded page or a failure. Each
 * success carries the page and an isUpdate flag.
 */
package app.approval.state

import api.response.PagingItem
import com.veldetix.launcher.bean.DeviceInfoBean

sealed class DeviceListState {

    object DeviceListLoading : DeviceListState()

    object DeviceListInitial : DeviceListState()

    object DeviceListEmpty : DeviceListState()

    data class DeviceListSuccess(
        val pagingItem: PagingItem<DeviceInfoBean>,
        val isUpdate: Boolean
    ) : DeviceListState()

    data class DeviceListFailure(
        val error: Throwable
    ) : DeviceListState()
}
