/*
 * Sends the two-factor JSON posts through ApiClient.friendlyPostJson to the paths that
 * NodeUrls.navAccountTo builds. Each post is typed by a TypeToken of Response, so the data is
 * parsed as the bean it asks for. It also hands out the one TwofaApiService instance.
 */
package twofa

import android.content.Context
import api.response.Response
import api.response.ResponseWrapper
import app.config2.NodeUrls
import app.http.ApiClient
import com.google.gson.reflect.TypeToken
import com.veldetix.twofa.bean.TwofaSceneBean
import io.reactivex.Observable

/**
 * The server side of two-factor checks. A flow first opens a request for its scene; the answer
 * names the factors still to bind or verify and a requestId. The codes themselves are not checked
 * here: the caller sends requestId, emailCode and totpCode along with its own action.
 */
object TwofaApi {

    /** The service is stateless, so one instance serves every caller. */
    private val service: TwofaApiService by lazy { TwofaApiServiceImpl() }

    /**
     * The context is not used; every caller gets the same lazily made instance.
     */
    fun twofaApiService(context: Context): TwofaApiService = service

    fun startFA(senceCode: String): Observable<ResponseWrapper<TwofaSceneBean>> {
        return ApiClient().run {
            val reqUrl = NodeUrls.navAccountTo("v1/mfa/request")
            // The body holds only the scene code, and a new ApiClient is made for each call.
            val reqBody = linkedMapOf<String, Any?>("scene" to senceCode)
            friendlyPostJson<TwofaSceneBean>(
                reqUrl,
                emptyMap(), reqBody, object : TypeToken<Response<TwofaSceneBean>>() {}.type
            )
        }
    }

    /** Mails a fresh code for the email factor of an open request. */
    fun sendEmail(requestId: String): Observable<ResponseWrapper<Any?>> {
        return ApiClient().run {
            val reqUrl = NodeUrls.navAccountTo("v1/mfa/email/code")
            // The data is parsed as Any?, so no typed payload comes back, only success or an
            // error.
            val reqBody = linkedMapOf<String, Any?>("requestId" to requestId)
            friendlyPostJson<Any?>(
                reqUrl,
                emptyMap(), reqBody, object : TypeToken<Response<Any?>>() {}.type
            )
        }
    }
}

/** The same service for callers that take it as a plain function. */
fun twofaApiService(context: Context): TwofaApiService = TwofaApi.twofaApiService(context)
