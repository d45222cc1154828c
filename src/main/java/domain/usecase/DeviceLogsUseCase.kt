/*
 * Pages through one device's logs: cursor is nullable, size defaults to 30, and all three go
 * straight to DeviceRepository.getDeviceLogs.
 */
package domain.usecase

import api.response.PagingItem
import api.response.ResponseWrapper
import billing.DeviceRepository
import com.veldetix.launcher.bean.DeviceInfoBean
import io.reactivex.Observable

class DeviceLogsUseCase(private val repository: DeviceRepository) {

    operator fun invoke(
        fingerprint: String,
        cursor: String?,
        size: Int = 30
    ): Observable<ResponseWrapper<PagingItem<DeviceInfoBean>>> {
        return repository.getDeviceLogs(fingerprint, cursor, size)
    }
}
