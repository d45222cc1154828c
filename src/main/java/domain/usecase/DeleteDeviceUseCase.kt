/*
 * Deletes the device with the given fingerprint through DeviceRepository, returning its Observable
 * untouched.
 */
package domain.usecase

import api.response.ResponseWrapper
import billing.DeviceRepository
import io.reactivex.Observable

class DeleteDeviceUseCase(private val repository: DeviceRepository) {

    operator fun invoke(fingerprint: String): Observable<ResponseWrapper<Boolean>> {
        return repository.deleteDevice(fingerprint)
    }
}
