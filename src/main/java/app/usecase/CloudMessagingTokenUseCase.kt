/*
 * Registers a device's cloud messaging token with the backend, forwarding the caller's token, app
 * name, version and email along with fixed values: the push channel, the Android platform and a
 * constant business id.
 */
package app.usecase

import api.response.ResponseWrapper
import app.api.CloudMessagingRepository
import app.model2.Platform
import app.model2.PushChannel
import io.reactivex.Observable

class CloudMessagingTokenUseCase(
    private val repository: CloudMessagingRepository,
) {

    operator fun invoke(
        token: String,
        appName: String,
        appVersion: String,
        email: String,
    ): Observable<ResponseWrapper<Boolean>> {
        return repository.postCloudMessagingToken(
            businessId = "YOUR_APP_ID",
            businessType = PushChannel.PUSH,
            platform = Platform.ANDROID,
            appName = appName,
            appVersion = appVersion,
            token = token,
            email = email,
        )
    }
}
