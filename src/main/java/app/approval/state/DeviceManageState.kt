/*
 * Has the same shape as the device list states: loading, initial, empty, a page of DeviceInfoBean
 * items with an isUpdate flag, or a failure.
 */
package app.approval.state

import api.response.PagingItem
import com.veldetix.launcher.bean.DeviceInfoBean

sealed class DeviceManageState {

    object DeviceManageLoading : DeviceManageState()

    object DeviceManageInitial : DeviceManageState()

    object DeviceManageEmpty : DeviceManageState()

    data class DeviceManageSuccess(
        val pagingItem: PagingItem<DeviceInfoBean>,
        val isUpdate: Boolean
    ) : DeviceManageState()

    data class DeviceManageFailure(
        val error: Throwable
    ) : DeviceManageState()
}
