/*
 * Registers a push token with the push service. postCloudMessagingToken puts the business,
 * platform, app and token fields in a JSON body and posts it through ApiClient. It returns an
 * Observable of ResponseWrapper<Boolean>, parsed with the Response<Boolean> type held by
 * PostTokenResponseType.
 */
package app.api

import app.config2.NodeUrls
import app.http.ApiClient
import app.model2.Platform
import app.model2.PushChannel
import api.response.Response
import api.response.ResponseWrapper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

class CloudMessagingRepository {
    fun postCloudMessagingToken(
        businessId: String,
        businessType: PushChannel,
        platform: Platform,
        appName: String,
        appVersion: String,
        token: String,
        email: String,
    ): Observable<ResponseWrapper<Boolean>> {
        return ApiClient.invoke()
            .friendlyPostJson(
                NodeUrls.getPushServiceUrl("custody/dorado/admin/api/v1/token/login"),
                null,
                mutableMapOf<String, Any>("businessId" to businessId).apply {
                    // PushChannel and Platform go out as their id values, and the token is sent
                    // under the key thirdToken.
                    put("businessType", businessType.id)
                    put("platform", platform.id)
                    put("appName", appName)
                    put("appVersion", appVersion)
                    put("thirdToken", token)
                    // Extra becomes a nested object under extra, with email as its only field.
                    put("extra", Extra(email))
                },
                PostTokenResponseType().getType()
            )
    }

    class PostTokenResponseType : TypeToken<Response<Boolean>>()

    data class Extra(
        @Expose
        @SerializedName("email")
        val email: String
    )

    companion object
}
