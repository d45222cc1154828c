/*
 * A device deletion ends either in success, which carries the device fingerprint, or in failure.
 */
package app.approval.state

sealed class DeleteDeviceState {

    data class DeleteDeviceSuccess(val fingerprint: String) : DeleteDeviceState()

    data class DeleteDeviceFailure(
        val error: Throwable
    ) : DeleteDeviceState()

}
