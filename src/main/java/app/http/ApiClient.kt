package app.http

import api.response.ResponseWrapper
import app.device.LoginHelper
import app.network.HttpApi
import app.sign.ApiSigner
import app.logging.Logger
import com.google.gson.JsonIOException
import io.reactivex.Observable
import java.lang.reflect.Type
import okhttp3.OkHttpClient

class ApiClient {

    private val mTag = ApiClient::class.java.simpleName

    /**
     * The client is taken from ClientManager on first use, which works only after init has run
     * ClientManager.init; the lazy value then stays fixed for this instance.
     */
    private val clientLazy by lazy { ClientManager.client }

    private val aquariusHttpClient: RequestClient
        get() = clientLazy

    val httpRequestService: HttpApi
        get() = aquariusHttpClient.httpRequestService

    val okHttpClient: OkHttpClient
        get() = aquariusHttpClient.okHttpClient

    //region 接口

    operator fun <R> get(url: String, type: Type) = get<R>(url, null, null, type, false)
    operator fun <R> get(url: String, headers: Map<String, String>?, type: Type) = get<R>(url, headers, null, type, false)
    operator fun <R> get(url: String, headers: Map<String, String>?, params: Map<String, String>?, type: Type) = get<R>(url, headers, params, type, false)

    operator fun <R> get(url: String, headers: Map<String, String>?, params: Map<String, String>?, type: Type, printLog: Boolean) = aquariusHttpClient.get<R>(url, headers, params, type, printLog)

    fun <R> patch(url: String, type: Type): Observable<ResponseWrapper<R>> = patch(url, null, null, type)
    fun <R> patch(url: String, headers: Map<String, String>?, type: Type): Observable<ResponseWrapper<R>> = patch(url, headers, null, type)

    fun <R> patch(url: String, headers: Map<String, String>?, params: Map<String, String>?, type: Type): Observable<ResponseWrapper<R>> {
        // Signing runs before the token is added, so x-auth-token stays out of the signature; params
        // are passed to the client unchanged.
        val finalMap = ApiSigner.signParams(url, headers, params)

        val loginInfo = LoginHelper.loginInfo
        return if (loginInfo.isLogin) {
            // The signed headers are copied before the token is put in, so the map returned by
            // signParams is never written to.
            finalMap.toMutableMap().let {
                it["x-auth-token"] = loginInfo.token
                aquariusHttpClient.patch<R>(url, it, params, type)
            }
        } else {
            aquariusHttpClient.patch(url, finalMap.toMutableMap(), params, type)
        }
    }

    fun <R> put(url: String, type: Type) = put<R>(url, null, null, type)
    fun <R> put(url: String, headers: Map<String, String>?, type: Type) = put<R>(url, headers, null, type)
    fun <R> put(url: String, headers: Map<String, String>?, params: Map<String, String>?, type: Type): Observable<ResponseWrapper<R>> {
        val finalMap = ApiSigner.signParams(url, headers, params)

        val loginInfo = LoginHelper.loginInfo
        return if (loginInfo.isLogin) {
            finalMap.toMutableMap().let {
                it["x-auth-token"] = loginInfo.token
                aquariusHttpClient.put<R>(url, it, params, type)
            }
        } else {
            aquariusHttpClient.put(url, finalMap.toMutableMap(), params, type)
        }
    }

    fun <R> putJson(url: String, type: Type) = putJson<R>(url, null, null, type)
    fun <R> putJson(url: String, headers: Map<String, String>?, type: Type) = putJson<R>(url, headers, null, type)
    fun <R> putJson(url: String, headers: Map<String, String>?, params: Map<String, Any?>?, type: Type): Observable<ResponseWrapper<R>> {
        val finalMap = ApiSigner.signParams(url, headers, params)

        val loginInfo = LoginHelper.loginInfo
        return if (loginInfo.isLogin) {
            finalMap.toMutableMap().let {
                it["x-auth-token"] = loginInfo.token
                aquariusHttpClient.putJson(url, it, params, type)
            }
        } else {
            aquariusHttpClient.putJson(url, finalMap.toMutableMap(), params, type)
        }
    }

    fun <R> delete(url: String, type: Type) = delete<R>(url, null, null, type)
    fun <R> delete(url: String, headers: Map<String, String>?, type: Type) = delete<R>(url, headers, null, type)
    /**
     * Plain delete adds neither a signature nor a token and never logs; friendlyDelete is the
     * authed form.
     */
    fun <R> delete(url: String, headers: Map<String, String>?, params: Map<String, String>?, type: Type): Observable<ResponseWrapper<R>> = aquariusHttpClient.delete(url, headers, params, type, false)


    fun <R> postJson(url: String, type: Type) = postJson<R>(url, null, null, type)
    fun <R> postJson(url: String, headers: Map<String, String>?, type: Type) = postJson<R>(url, headers, null, type)
    fun <R> postJson(url: String, headers: Map<String, String>?, params: Map<String, Any?>?, type: Type): Observable<ResponseWrapper<R>> =
            postJson(url, headers, params, type, false)


    fun <R> postMultipart(url: String, type: Type): Observable<ResponseWrapper<R>> =
            postMultipart(url, null, null, type)

    fun <R> postMultipart(url: String, headers: Map<String, String>?, type: Type) =
            postMultipart<R>(url, headers, null, type)

    fun <R> postMultipart(
            url: String,
            headers: Map<String, String>?,
            params: Map<String, Any?>?,
            type: Type
    ): Observable<ResponseWrapper<R>> {

        // Unlike the other writes, multipart params are not signed; only the token is added to a
        // copy of headers, and null headers become an empty map.
        val loginInfo = LoginHelper.loginInfo

        return if (loginInfo.isLogin) {
            (headers ?: emptyMap()).toMutableMap().let {
                it["x-auth-token"] = loginInfo.token
                aquariusHttpClient.postMultipart(url, it, params, type)
            }
        } else {
            aquariusHttpClient.postMultipart(url, (headers ?: emptyMap()).toMutableMap(), params, type)
        }
    }

    fun <R> putMultipart(url: String, type: Type): Observable<ResponseWrapper<R>> =
            putMultipart(url, null, null, type)

    fun <R> putMultipart(url: String, headers: Map<String, String>?, type: Type) =
            putMultipart<R>(url, headers, null, type)

    fun <R> putMultipart(
            url: String,
            headers: Map<String, String>?,
            params: Map<String, Any?>?,
            type: Type
    ): Observable<ResponseWrapper<R>> {

        // Multipart PUT follows postMultipart: no signing, null headers become empty, and the token
        // goes only into the copy.
        val loginInfo = LoginHelper.loginInfo

        return if (loginInfo.isLogin) {
            (headers ?: emptyMap()).toMutableMap().let {
                it["x-auth-token"] = loginInfo.token
                aquariusHttpClient.putMultipart(url, it, params, type)
            }
        } else {
            aquariusHttpClient.putMultipart(url, (headers ?: emptyMap()).toMutableMap(), params, type)
        }
    }


    fun <R> postJson(
            url: String,
            headers: Map<String, String>?,
            params: Map<String, Any?>?,
            type: Type,
            isPrintLog: Boolean
    ): Observable<ResponseWrapper<R>> {

        // The params go out as a JSON body; if serialization fails an empty body is sent.
        val json = if (params != null) {
            try {
                aquariusHttpClient.gson.toJson(params)
            } catch (e: JsonIOException) {
                Logger.e(mTag, "toJson error because JsonIOException $e, url is $url, ")
                ""
            } catch (e: Exception) {
                Logger.e(mTag, "toJson error because $e, url is $url, ")
                ""
            }
        } else {
            ""
        }

        // This path sends headers as given; it adds no signature and no token itself, so
        // friendlyPostJson has to supply both before calling here.
        return aquariusHttpClient.analyzeResult(
                aquariusHttpClient.httpRequestService.postJson(url, headers ?: emptyMap(), json), type, isPrintLog)
    }

    //region logged接口

    fun <R> friendlyPostJson(url: String, type: Type) = friendlyPostJson<R>(url, null, null, type, false)
    fun <R> friendlyPostJson(url: String, headers: Map<String, String>?, type: Type) = friendlyPostJson<R>(url, headers, null, type, false)
    fun <R> friendlyPostJson(url: String, headers: Map<String, String>?, params: Map<String, Any?>?, type: Type) = friendlyPostJson<R>(url, headers, params, type, false)
    fun <R> friendlyPostJson(url: String, headers: Map<String, String>?, params: Map<String, Any?>?, type: Type, isPrintLog: Boolean): Observable<ResponseWrapper<R>> {
        // The signature is computed over headers and params, so the JSON body built later from params must
        // stay the same as the signed values.
        val finalMap = ApiSigner.signParams(url, headers, params)

        val loginInfo = LoginHelper.loginInfo
        return if (loginInfo.isLogin) {
            finalMap.toMutableMap().let {
                it["x-auth-token"] = loginInfo.token
                postJson<R>(url, it, params, type, isPrintLog)
            }
        } else {
            postJson(url, finalMap.toMutableMap(), params, type, isPrintLog)
        }
    }

    fun <R> friendlyGet(url: String, type: Type) = friendlyGet<R>(url, null, null, type, false)
    fun <R> friendlyGet(url: String, headers: Map<String, String>?, type: Type) = friendlyGet<R>(url, headers, null, type, false)
    fun <R> friendlyGet(url: String, headers: Map<String, String>?, params: Map<String, String>?, type: Type) = friendlyGet<R>(url, headers, params, type, false)
    fun <R> friendlyGet(url: String, headers: Map<String, String>?, params: Map<String, String>?, type: Type, printLog: Boolean): Observable<ResponseWrapper<R>> {
        // The GET variants differ in how auth is handled: only friendlyGet adds the token, while
        // the plain get overloads send headers as given, with no token and no signing.
        val loginInfo = LoginHelper.loginInfo
        return if (loginInfo.isLogin) {
            (headers ?: emptyMap()).toMutableMap().let {
                it["x-auth-token"] = loginInfo.token
                aquariusHttpClient.get<R>(url, it, params, type, printLog)
            }
        } else {
            aquariusHttpClient.get(url, (headers ?: emptyMap()).toMutableMap(), params, type, printLog)
        }
    }

    fun <R> friendlyDelete(url: String, headers: Map<String, String>, type: Type) = friendlyDelete<R>(url, headers, null, type)
    fun <R> friendlyDelete(url: String, headers: Map<String, String>, params: Map<String, String>?, type: Type): Observable<ResponseWrapper<R>> {

        // Here the headers are signed together with params, while params alone goes as the request
        // params, so the signature covers both.
        val finalParams = ApiSigner.signParams(url, headers, params)

        val loginInfo = LoginHelper.loginInfo
        return if (loginInfo.isLogin) {
            finalParams.toMutableMap().let {
                it["x-auth-token"] = loginInfo.token
                // The token is added after signing, so x-auth-token is never part of the signed
                // input.
                aquariusHttpClient.delete(url, it, params, type, false)
            }
        } else {
            aquariusHttpClient.delete(url, finalParams.toMutableMap(), params, type, false)
        }
    }

    //endregion

    fun <R, E> putValueList(url: String, type: Type) =
            putValueList<R, E>(url, null, null, type)

    fun <R, E> putValueList(url: String, headers: Map<String, String>?, type: Type) =
            putValueList<R, E>(url, headers, null, type)

    fun <R, E> putValueList(url: String, headers: Map<String, String>?, valuesList: Map<String, List<E>>?, type: Type): Observable<ResponseWrapper<R>> {

        // List values have their own signing path, since signParams takes only flat value maps.
        val finalMap = ApiSigner.signListParamsGeneric(url, headers, valuesList)

        val loginInfo = LoginHelper.loginInfo
        return if (loginInfo.isLogin) {
            finalMap.toMutableMap().let {
                it["x-auth-token"] = loginInfo.token
                aquariusHttpClient.putListParams<R, E>(url, it, valuesList, type)
            }
        } else {
            aquariusHttpClient.putListParams<R, E>(url, finalMap.toMutableMap(), valuesList, type)
        }
    }

    fun <R> uploadImage(url: String, type: Type) = uploadImage<R>(url, null, null, type)
    fun <R> uploadImage(url: String, headers: Map<String, String>?, type: Type) = uploadImage<R>(url, headers, null, type)
    /**
     * Despite its name, this sends a PATCH the same way patch does: signed params plus the token
     * when logged in.
     */
    fun <R> uploadImage(url: String, headers: Map<String, String>?, params: Map<String, String>?, type: Type): Observable<ResponseWrapper<R>> {
        val finalMap = ApiSigner.signParams(url, headers, params)

        val loginInfo = LoginHelper.loginInfo
        return if (loginInfo.isLogin) {
            finalMap.toMutableMap().let {
                it["x-auth-token"] = loginInfo.token
                aquariusHttpClient.patch<R>(url, it, params, type)
            }
        } else {
            aquariusHttpClient.patch(url, finalMap.toMutableMap(), params, type)
        }
    }

    //endregion

    /**
     * get请求
     */
    fun <R> getNotInResponse(
            url: String,
            headers: Map<String, String>? = null,
            params: Map<String, String>? = null,
            type: Type
    ): Observable<ResponseWrapper<R>> {
        return aquariusHttpClient.getNotInResponse(url, headers, params, type)
    }

    /**
     * recreate is passed on to the existing client, so the cached clientLazy reference stays
     * valid.
     */
    fun recreate(newConfig: HttpConfig) {
        aquariusHttpClient.recreate(newConfig)
    }

    companion object Initializer {

        /**
         * Volatile makes the instance written by init visible to other threads calling invoke.
         */
        @Volatile
        private var instance: ApiClient? = null

        fun checkInitialized(): Boolean {
            return instance != null
        }

        /**
         * Calling this before init throws a NullPointerException from the !! operator.
         */
        operator fun invoke(): ApiClient {
            return instance!!
        }

        /**
         * A second call returns at once and its config is ignored, even if it differs. The check
         * and the write are not synchronized.
         */
        fun init(config: HttpConfig) {
            if (checkInitialized()) {
                return
            }
            // A blank base URL is rejected before ClientManager is set up, so a bad config leaves
            // nothing half set up.
            if (!(config.baseUrl.isNotBlank())) {
                throw IllegalArgumentException("Config base url should not be empty")
            }

            ClientManager.init(config)
            // The instance is assigned last, so checkInitialized turns true only after
            // ClientManager is ready.
            instance = ApiClient()
        }


    }


}
