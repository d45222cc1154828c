/*
 * Pages through the device list, forwarding a nullable cursor and a page size defaulting to 30 to
 * DeviceRepository.getDevices.
 */
package domain.usecase

import api.response.PagingItem
import api.response.ResponseWrapper
import billing.DeviceRepository
import com.veldetix.launcher.bean.DeviceInfoBean
import io.reactivex.Observable

class DevicesUseCase(private val repository: DeviceRepository) {

    operator fun invoke(cursor: String?, size: Int = 30): Observable<ResponseWrapper<PagingItem<DeviceInfoBean>>> {
        return repository.getDevices(cursor, size)
    }
}
