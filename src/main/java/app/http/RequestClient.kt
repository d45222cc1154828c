/*
 * Sends REST calls through an inherited service client and turns each Retrofit `Result<String>`
 * stream into an Observable of `ResponseWrapper<R>` or a typed error. The verb methods build
 * headers and bodies, with JSON, a multipart form or a raw string. Every one except getFile passes
 * the request stream to one of two parsers. analyzeResult unwraps a server envelope, either
 * `Response<R>` or, when `supportSqService` is set, `InfoResponse<R>`. analyzeNonResponseResult
 * reads the body as R directly. Both parsers send a missing, unsuccessful or bodiless reply to
 * throwNetworkException, which turns HTTP 401 into an ErrorCodeEvent and an empty stream.
 */
package app.http

import android.webkit.MimeTypeMap
import api.response.InfoResponse
import api.response.Response
import api.response.ResponseWrapper
import app.event.ErrorCodeEvent
import app.listener.UnThrowUpExceptionHandler
import app.logging.Logger
import velnefen.CertificatePinnerProxy
import com.veldetix.network.exception.HandleResponseException
import com.veldetix.network.exception.RequestFailedException
import com.veldetix.network.exception.RequestNetworkException
import com.veldetix.network.exception.ResponseSyntaxException
import com.veldetix.network.factory.GsonFactory
import com.google.gson.JsonSyntaxException
import io.reactivex.Observable
import java.io.File
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import retrofit2.adapter.rxjava2.Result

/**
 * The constructor forwards both arguments unchanged to HttpServiceClient.
 */
class RequestClient(config: HttpConfig, proxy: CertificatePinnerProxy) :
    HttpServiceClient(config, proxy) {
    /**
     * Declared lateinit, so reading it before a handler is assigned, either directly or through
     * setUnThrowUpExceptionHandler, throws UninitializedPropertyAccessException.
     */
    lateinit var unThrowUpHandler : UnThrowUpExceptionHandler

    /**
     * Shared failure path for both parsers: it reads `message` and `code` from a JSON error body,
     * then either signals an expired session or builds a RequestNetworkException. A successful
     * reply with a null body also lands here; its error body is absent, so both fields keep their
     * fallbacks.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <R> throwNetworkException(result: Result<String>): Observable<ResponseWrapper<R>> {
        var responseCode: String?
        var message : String? = ""
        val response = result.response()
        // Retrofit's Result carries either a response or an error, so this is null whenever a
        // response exists.
        val throwable = result.error()
        val networkException: RequestNetworkException
        try {
            // OkHttp lets a body be read only once, so this consumes it. With no response or no
            // error body, the empty string makes the JSONObject constructor throw, which goes to
            // the catch.
            val errorBodyString = response?.errorBody()?.string() ?: ""
            val errorJson = org.json.JSONObject(errorBodyString)
            // `message` is read before `code`, so a body such as `{"message":"Denied"}` keeps
            // "Denied" as the tip while the missing `code` throws and leaves `responseCode` as "".
            message = errorJson.getString("message")
            responseCode = errorJson.getString("code")
        } catch (e: Exception) {
            // Any parse failure sets an empty code. `message` keeps either its initial "" or a
            // value already read.
            responseCode = ""
        }
        // A 401 is not passed on as an error. Subscribers only see the stream complete, while the
        // event carries whatever `code` the body held.
        if ((response != null && response.code() == 401) || response?.code().toString() == "401") {
            org.greenrobot.eventbus.EventBus.getDefault().post(ErrorCodeEvent().also { event ->
                event.errorCode = responseCode
            })
            // Observable.empty() is cast unchecked to the caller's result type and relies on that
            // value carrying no items of its own.
            return Observable.empty<Any>() as Observable<ResponseWrapper<R>>
        } else {
            // Reached for non-401 statuses and for transport failures. In the latter case
            // `throwable` is the I/O error and `code` below is null.
            networkException = RequestNetworkException(throwable)
            val code = response?.code()
            networkException.httpCode = code
            // `message` is declared nullable, so orEmpty gives the tip a non-null value.
            networkException.tip = message.orEmpty()
            networkException.errorCode = responseCode
            return Observable.error(networkException)
        }
    }

    /**
     * Analyze result from Retrofit into wrapper
     */
    fun <R> analyzeNonResponseResult(
        resultObservable: Observable<Result<String>>,
        resultType: Type
    ): Observable<ResponseWrapper<R>> {
        // Parses replies that have no envelope, such as getNotInResponse and head: `resultType`
        // must describe R itself, not a wrapper around it.
        val processor = resultObservable.flatMap { result ->
            val response = result.response()
            // A null response means the call failed before any reply arrived. Non-2xx codes and
            // null bodies take the same route.
            if (response == null || !response.isSuccessful || response.body() == null) {
                return@flatMap throwNetworkException<R>(result)
            } else {
                try {

                    // Elvis binds tighter than >=, so the network status, or response.code() for
                    // a cached reply that has no networkResponse, is compared with 400.
                    if (response.raw().networkResponse?.code ?: response.code() >= 400) {
                        // Server error
                        val errorMessage = response.message() ?: "Unknown Error"
                        // The reply's HTTP reason phrase becomes both the message and the tip, and
                        // its numeric status becomes the errorCode string.
                        val failedException = RequestFailedException(errorMessage)
                        failedException.httpCode = response.code()
                        failedException.errorCode = response.code().toString()
                        failedException.tip = (
                            if (response.message().isNullOrEmpty()) ""
                            else response.message()
                        )
                        failedException.messageDetail = null
                        failedException.data = null

                        // Returned, not thrown, so the catch blocks below do not rewrap this
                        // exception.
                        return@flatMap Observable.error<ResponseWrapper<R>>(failedException)
                    } else {
                        //responseBody converts to target object
                        val result =
                            gson.fromJson<R>(response.body(), resultType)
                        // Headers.get yields a single value, so only one Set-Cookie value survives
                        // even when several are sent. A missing header gives "".
                        val cookie = response.headers().get("set-cookie") ?: ""
                        // The network status is preferred. When OkHttp revalidates a cached reply,
                        // networkResponse is 304 while response.code() is 200, so the wrapper
                        // reports 304.
                        val responseWrapper = ResponseWrapper<R>(
                            result,
                            response.raw().networkResponse?.code ?: response.code(),
                            cookie
                        )
                        return@flatMap Observable.just(responseWrapper)
                    }
                } catch (syntaxException: JsonSyntaxException) {
                    // Json syntax exception
                    return@flatMap Observable.error<ResponseWrapper<R>>(ResponseSyntaxException(syntaxException))
                } catch (exception: Exception) {
                    // Server return error exception
                    return@flatMap Observable.error<ResponseWrapper<R>>(HandleResponseException(exception))
                }
            }
        }
        return processor
    }

    /**
     * Parses enveloped replies. `resultType` must describe the whole envelope, `Response<R>` or
     * `InfoResponse<R>`, because only the envelope's data or result field reaches the wrapper. A
     * stream built here can complete empty: on a 401, or when a successful envelope has null data.
     */
    @Suppress("UNCHECKED_CAST")
    fun <R> analyzeResult(
        resultObservable: Observable<Result<String>>,
        resultType: Type,
        supportSqService: Boolean = false
    ): Observable<ResponseWrapper<R>> {
        val processor = resultObservable.flatMap { result ->
            val response = result.response()
            if (response == null || !response.isSuccessful || response.body() == null) {
                return@flatMap throwNetworkException<R>(result)
            } else {
                try {
                    if (!supportSqService){
                        // Taken before parsing so the 304 check below sees the network status of a
                        // revalidated cached reply rather than the 200 OkHttp reports for it.
                        val statusCode = response.raw().networkResponse?.code ?: response.code()
                        // If Gson yields null for the body, the field reads below throw, and the
                        // generic catch turns that into a HandleResponseException.
                        val tempResponse = gson.fromJson<Response<R>>(
                            response.body(),
                            resultType
                        )
                        var cookie = ""
                        // The cookie stays "" unless the header name is present. The toString also
                        // guards the platform-typed value.
                        if (response.headers().names().contains("set-cookie")) {
                            cookie = response.headers().get("set-cookie").toString()
                        }

                        // A 304 is returned before `success` is checked, so the cached envelope's
                        // data is wrapped even when it is null or marked unsuccessful.
                        if (statusCode == 304) {
                            //responseBody converts to target object
                            val responseWrapper = ResponseWrapper<R>(tempResponse.data as R, statusCode, cookie)
                            return@flatMap Observable.just(responseWrapper)
                        } else if (tempResponse.success) {
                            // Server success，data converts to Wrapper
                            return@flatMap if (tempResponse.data != null) {
                                // A successful envelope with data emits exactly one wrapper with
                                // the network-preferred status and the cookie.
                                Observable.just(ResponseWrapper<R>(tempResponse.data as R, statusCode, cookie))
                            } else {
                                // A successful envelope with null data emits nothing, so
                                // subscribers receive only completion, as on the 401 path.
                                Observable.empty<Any>() as Observable<ResponseWrapper<R>>
                            }
                        }

                        // Server error
                        val errorMessage = tempResponse.message ?: ""
                        // Reached when `success` is false and the status is not 304. The
                        // envelope's code, message, messageDetail and data are all copied onto the
                        // exception, so callers can inspect the server's error payload.
                        val failedException = RequestFailedException(errorMessage)
                        // This is response.code(), not the network-preferred `statusCode` used for
                        // successful wrappers.
                        failedException.httpCode = response.code()
                        failedException.errorCode = tempResponse.code
                        failedException.tip = tempResponse.message ?: ""
                        failedException.messageDetail = tempResponse.messageDetail
                        failedException.data = tempResponse.data

                        return@flatMap Observable.error<ResponseWrapper<R>>(failedException)
                    }else{//support SQ service
                        // In this envelope, numeric code 0 marks success and the payload sits in
                        // `result`.
                        val tempResponse = gson.fromJson<InfoResponse<R>>(
                            response.body(),
                            resultType
                        )
                        if (tempResponse.code == 0) {
                            return@flatMap if (tempResponse.result != null) {
                                // Unlike the other branch, this wrapper uses response.code() and
                                // the two-argument constructor, so no cookie is carried.
                                val responseWrapper = ResponseWrapper<R>(tempResponse.result as R, response.code())
                                Observable.just(responseWrapper)
                            } else {
                                // A zero code with a null result completes without emitting.
                                Observable.empty<Any>() as Observable<ResponseWrapper<R>>
                            }
                        }
                        // Server error
                        val errorMessage = tempResponse.message ?: ""
                        val failedException = RequestFailedException(errorMessage)
                        failedException.httpCode = response.code()
                        // The numeric code is stored as text, for example 1001 becomes "1001".
                        // messageDetail and data are left unset on this path.
                        failedException.errorCode = tempResponse.code.toString()
                        failedException.tip = tempResponse.message ?: ""

                        return@flatMap Observable.error<ResponseWrapper<R>>(failedException)
                    }

                } catch (syntaxException: JsonSyntaxException) {
                    // Json syntax exception
                    Logger.d("AccountActivityFragment","JsonSyntaxException")
                    // Malformed JSON becomes ResponseSyntaxException. Any other failure inside the
                    // try, including a null envelope, becomes HandleResponseException.
                    return@flatMap Observable.error<ResponseWrapper<R>>(ResponseSyntaxException(syntaxException))
                } catch (exception: Exception) {
                    // Server return error exception
                    return@flatMap Observable.error<ResponseWrapper<R>>(HandleResponseException(exception))
                }

            }
        }
        return processor
    }

    /**
     * Each short overload fills missing headers and params with null and `supportSqService` with
     * false, then forwards to the full form below.
     */
    fun <R> delete(url: String, type: Type): Observable<ResponseWrapper<R>> {
        return delete(url, null, null, type, false)
    }

    fun <R> delete(url: String, headers: Map<String, String>?, type: Type): Observable<ResponseWrapper<R>> {
        return delete(url, headers, null, type, false)
    }

    fun <R> delete(url: String, headers: Map<String, String>?, params: Map<String, String>?, type: Type): Observable<ResponseWrapper<R>> {
        return delete(url, headers, params, type, false)
    }

    /**
     * Call DELETE request form Api
     *
     * @param url  API URL
     * @param type Return value type
     * @return The result from Server
     */
    fun <R> delete(
            url: String, headers: Map<String, String>? = null, params: Map<String, String>? = null,
            type: Type, supportSqService: Boolean = false
    ): Observable<ResponseWrapper<R>> {
        // The media type marks the body as UTF-8 JSON.
        val MEDIA_TYPE_JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
        var requestBody: RequestBody? = null
        // Gson serializes a null map as the text "null", so a DELETE without params still sends a
        // body whose content is the JSON literal null. `{"id":"7"}` is sent as that object.
        requestBody = RequestBody.create(MEDIA_TYPE_JSON, GsonFactory.getExposed().toJson(params))
        // Null headers become an empty map before the call.
        val requestResult = httpRequestService.delete(url, headers ?: emptyMap(), requestBody)
        return analyzeResult(requestResult, type, supportSqService)
    }

    fun <R> get(url: String, type: Type): Observable<ResponseWrapper<R>> {
        return get(url, null, null, type)
    }

    fun <R> get(url: String, headers: Map<String, String>?, type: Type): Observable<ResponseWrapper<R>> {
        return get<R>(url, headers, null, type)
    }

    fun <R> get(url: String, headers: Map<String, String>?, params: Map<String, String>?, type: Type): Observable<ResponseWrapper<R>> {
        return get(url, headers, params, type, false)
    }

    fun <R> get(
            url: String, headers: Map<String, String>? = null,
            params: Map<String, String>? = null, type: Type, supportSqService: Boolean = false
    ): Observable<ResponseWrapper<R>> {


        // GET carries no body. Null headers and params are both replaced by empty maps.
        val requestResult = httpRequestService.get(
                url,
                headers ?: emptyMap(), params ?: emptyMap()
        )
        return analyzeResult(requestResult, type, supportSqService)
    }

    /**
     * Same request as get, but the reply is read as a bare R with no envelope, so `type` must
     * describe R itself.
     */
    fun <R> getNotInResponse(
        url: String, headers: Map<String, String>? = null,
        params: Map<String, String>? = null, type: Type
    ): Observable<ResponseWrapper<R>> {

        val requestResult = httpRequestService.get(
            url,
            headers ?: emptyMap(), params ?: emptyMap()
        )
        return analyzeNonResponseResult(requestResult, type)
    }

    /**
     * Returns the raw body stream with no parsing. A 401 here fires no ErrorCodeEvent and no typed
     * error is built.
     */
    fun getFile(
        url: String
    ): Observable<ResponseBody> {
        return httpRequestService.getFile(url)
    }

    /**
     * Overloads forward with null params and `supportSqService` false.
     */
    fun <R> head(url: String, type: Type): Observable<ResponseWrapper<R>> {
        return head(url, null, null, type, false)
    }

    fun <R> head(url: String, headers: Map<String, String>?, type: Type): Observable<ResponseWrapper<R>> {
        return head(url, headers, null, type, false)
    }

    fun <R> head(url: String, headers: Map<String, String>?, params: Map<String, String>?, type: Type): Observable<ResponseWrapper<R>> {
        return head(url, headers, params, type, false)
    }

    /**
     * Call HEAD request form Api
     *
     * @param url  API URL
     * @param type Return value type
     * @return The result from Server
     */
    fun <R> head(
            url: String, headers: Map<String, String>? = null, params: Map<String, String>? = null,
            type: Type, supportSqService: Boolean = false
    ): Observable<ResponseWrapper<R>> {
        // A HEAD reply has no body: params go in the query, and the reply's status and headers come
        // back as a wrapper without data, read as a reply without the envelope.
        val requestResult = httpRequestService.head(url, headers ?: emptyMap(), params ?: emptyMap()).map { result ->
            result.response()?.let {
                // A HEAD reply has no body, so a successful one is given "" as its body to pass
                // the null-body check. Gson then yields no data, and the wrapper holds only the
                // status and cookie. An unsuccessful reply keeps its error body and raw response,
                // so throwNetworkException can still read them and detect 401.
                Result.response(if (it.isSuccessful) retrofit2.Response.success("", it.raw()) else retrofit2.Response.error<String>(it.errorBody()!!, it.raw()))
            } ?: Result.error(result.error()!!)
        }
        // `supportSqService` is accepted but unused here, because HEAD replies always take the
        // envelope-free parser.
        return analyzeNonResponseResult(requestResult, type)
    }

    /**
     * OPTIONS takes no params, so these overloads supply only missing headers and the flag.
     */
    fun <R> options(url: String, type: Type): Observable<ResponseWrapper<R>> {
        return options(url, null, type, false)
    }

    fun <R> options(url: String, headers: Map<String, String>?, type: Type): Observable<ResponseWrapper<R>> {
        return options(url, headers, type, false)
    }

    /**
     * Call OPTION request form Api
     *
     * @param url  API URL
     * @param type Return value type
     * @return The result from Server
     */
    fun <R> options(
            url: String, headers: Map<String, String>? = null,
            type: Type, supportSqService: Boolean = false
    ): Observable<ResponseWrapper<R>> {
        // Null headers become an empty map. The reply is parsed as an envelope, like GET.
        val requestResult = httpRequestService.options(url, headers ?: emptyMap())
        return analyzeResult(requestResult, type, supportSqService)
    }

    /**
     * Overloads forward with null params and `supportSqService` false.
     */
    fun <R> patch(url: String, type: Type): Observable<ResponseWrapper<R>> {
        return patch(url, null, null, type, false)
    }

    fun <R> patch(url: String, headers: Map<String, String>?, type: Type): Observable<ResponseWrapper<R>> {
        return patch(url, headers, null, type, false)
    }

    fun <R> patch(url: String, headers: Map<String, String>?, params: Map<String, String>?, type: Type): Observable<ResponseWrapper<R>> {
        return patch(url, headers, params, type, false)
    }

    /**
     * Call PATCH request form Api
     *
     * @param url  API URL
     * @param type Return value type
     * @return The result from Server
     */
    fun <R> patch(
            url: String, headers: Map<String, String>? = null,
            params: Map<String, String>? = null, type: Type, supportSqService: Boolean = false
    ): Observable<ResponseWrapper<R>> {
        val MEDIA_TYPE_JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
        var requestBody: RequestBody? = null
        // Same JSON body rule as delete: null params are sent as the literal null.
        requestBody = RequestBody.create(MEDIA_TYPE_JSON, GsonFactory.getExposed().toJson(params))
        val requestResult = httpRequestService.patch(url, headers ?: emptyMap(), requestBody)
        return analyzeResult(requestResult, type, supportSqService)
    }

    fun <R> postMultipart(url: String, type: Type): Observable<ResponseWrapper<R>> {
        return postMultipart(url, null, null, type)
    }

    fun <R> postMultipart(url: String, headers: Map<String, String>?, type: Type): Observable<ResponseWrapper<R>> {
        return postMultipart(url, headers, null, type)
    }

    fun <R> postMultipart(
            url: String, headers: Map<String, String>? = null,
            params: Map<String, Any?>? = null, type: Type
    ): Observable<ResponseWrapper<R>> {
        // The form is built in the map's iteration order, one part per entry.
        val build = MultipartBody.Builder().setType(MultipartBody.FORM)
        params?.entries?.forEach {
            // A File value becomes a file part named after the file. Every other value becomes a
            // text field.
            if (it.value is File) {
                val value = (it.value as File)
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(value.absolutePath))
                build.addFormDataPart(it.key, value.name,
                                value.asRequestBody((if (mimeType.isNullOrBlank()) "file/*" else mimeType).toMediaTypeOrNull()))
            } else {
                // Kotlin's toString on a null value gives "null", so a null entry is sent as the
                // text "null", not omitted.
                build.addFormDataPart(it.key, it.value.toString())
            }
        }
        // Null headers become an empty map, and the built form is sent as the POST body.
        val requestResult = httpRequestService.postOrigin(
                url, headers
                ?: emptyMap(), build.build()
        )
        // Multipart replies are always parsed with the default envelope, never the SQ one.
        return analyzeResult(requestResult, type, false)
    }


    /**
     * Overloads forward with a null body and `supportSqService` false.
     */
    fun <R> postString(url: String, type: Type): Observable<ResponseWrapper<R>> {
        return postString(url, null, null, type, false)
    }

    fun <R> postString(url: String, headers: Map<String, String>?, type: Type): Observable<ResponseWrapper<R>> {
        return postString(url, headers, null, type, false)
    }

    fun <R> postString(url: String, headers: Map<String, String>?, bodyJson: String?, type: Type): Observable<ResponseWrapper<R>> {
        return postString(url, headers, bodyJson, type, false)
    }

    /**
     * Call POST request form Api with HttpString body as params.
     *
     * @param url       API URL
     * @param headers   Request header params
     * @param bodyJson  Raw string in request-body (typically Json string)
     * @param type      Return value type
     * @return The result from Server
     */
    fun <R> postString(
            url: String, headers: Map<String, String>? = null,
            bodyJson: String? = null, type: Type, supportSqService: Boolean = false
    ): Observable<ResponseWrapper<R>> {
        val requestResult: Observable<Result<String>>
        // The string is passed through unchanged, so callers supply already-serialized JSON. A
        // null body is sent as "", not as the literal null.
        requestResult = httpRequestService.postJson(url, headers ?: emptyMap(), bodyJson ?: "")
        return analyzeResult<R>(requestResult, type, supportSqService)
    }

    /**
     * Overloads forward with null params and `supportSqService` false.
     */
    fun <R> put(url: String, type: Type): Observable<ResponseWrapper<R>> {
        return put(url, null, null, type, false)
    }

    fun <R> put(url: String, headers: Map<String, String>?, type: Type): Observable<ResponseWrapper<R>> {
        return put(url, headers, null, type, false)
    }

    fun <R> put(url: String, headers: Map<String, String>?, params: Map<String, String>?, type: Type): Observable<ResponseWrapper<R>> {
        return put(url, headers, params, type, false)
    }

    /**
     * Call PUT request form Api
     *
     * @param url  API URL
     * @param type Return value type
     * @return The result from Server
     */
    fun <R> put(
            url: String, headers: Map<String, String>? = null,
            params: Map<String, String>? = null, type: Type, supportSqService: Boolean = false
    ): Observable<ResponseWrapper<R>> {
        val MEDIA_TYPE_JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
        var requestBody: RequestBody? = null
        // Params are limited to string values. Null params are serialized as the literal null, as
        // in delete and patch.
        requestBody = RequestBody.create(MEDIA_TYPE_JSON, GsonFactory.getExposed().toJson(params))
        val requestResult = httpRequestService.put(url, headers ?: emptyMap(), requestBody)
        return analyzeResult(requestResult, type, supportSqService)
    }

    /**
     * Overloads forward with null params and `supportSqService` false.
     */
    fun <R : Any?> putJson(url: String, type: Type): Observable<ResponseWrapper<R>> {
        return putJson(url, null, null, type, false)
    }

    fun <R : Any?> putJson(url: String, headers: Map<String, String>?, type: Type): Observable<ResponseWrapper<R>> {
        return putJson(url, headers, null, type, false)
    }

    fun <R : Any?> putJson(url: String, headers: Map<String, String>?, params: Map<String, Any?>?, type: Type): Observable<ResponseWrapper<R>> {
        return putJson(url, headers, params, type, false)
    }

    /**
     * Call PUT request from Api
     *
     * @param url  API URL
     * @param headers Request header params
     * @param params   Request body params as a Map<String, Any?>
     * @param type Return value type
     * @param supportSqService 是否是 SQ 这种结构 data 返回在 result 中
     * @return The result from Server
     */
    fun <R : Any?> putJson(url: String, headers: Map<String, String>? = null, params: Map<String, Any?>? = null, type: Type
                           ,supportSqService: Boolean = false): Observable<ResponseWrapper<R>> {
        val MEDIA_TYPE_JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
        var requestBody: RequestBody? = null
        // Values may be of any type, so nested objects and numbers are serialized as JSON
        // structures, not strings. Null params are sent as the literal null.
        requestBody = RequestBody.create(MEDIA_TYPE_JSON, GsonFactory.getExposed().toJson(params))
        val requestResult = httpRequestService.put(url, headers ?: emptyMap(), requestBody)
        return analyzeResult(requestResult, type, supportSqService)
    }

    /**
     * E is the element type of the list values in `params`. Callers must supply it even when no
     * params are passed.
     */
    fun <R : Any?, E> putListParams(url: String, type: Type): Observable<ResponseWrapper<R>> {
        return putListParams<R, E>(url, null, null, type, false)
    }

    fun <R : Any?, E> putListParams(url: String, headers: Map<String, String>?, type: Type): Observable<ResponseWrapper<R>> {
        return putListParams<R, E>(url, headers, null, type, false)
    }

    fun <R : Any?, E> putListParams(url: String, headers: Map<String, String>?, params: Map<String, List<E>>?, type: Type): Observable<ResponseWrapper<R>> {
        return putListParams<R, E>(url, headers, params, type, false)
    }

    /**
     * see [putJson] difference with this is that only accept params as list param
     *
     * @param url  API URL
     * @param headers Request header params
     * @param params   Request body params as a Map<String, List<Object>>
     * @param type Return value type
     * @param supportSqService 是否是 SQ 这种结构 data 返回在 result 中
     * @return The result from Server
     */
    fun <R : Any?, E> putListParams(url: String, headers: Map<String, String>? = null, params: Map<String, List<E>>? = null, type: Type
                                , supportSqService : Boolean =false): Observable<ResponseWrapper<R>> {
        val MEDIA_TYPE_JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
        var requestBody: RequestBody? = null
        // Each key maps to a JSON array. For example, `ids` to [1,2] is serialized as
        // `{"ids":[1,2]}`.
        requestBody = RequestBody.create(MEDIA_TYPE_JSON, GsonFactory.getExposed().toJson(params))
        val requestResult = httpRequestService.put(url, headers ?: emptyMap(), requestBody)
        return analyzeResult(requestResult, type, supportSqService)
    }

    /**
     * Overloads forward with null params. The full form has no `supportSqService` flag.
     */
    fun <R> putMultipart(url: String, type: Type): Observable<ResponseWrapper<R>> {
        return putMultipart(url, null, null, type)
    }

    fun <R> putMultipart(url: String, headers: Map<String, String>?, type: Type): Observable<ResponseWrapper<R>> {
        return putMultipart(url, headers, null, type)
    }

    fun <R> putMultipart(
            url: String, headers: Map<String, String>? = null,
            params: Map<String, Any?>? = null, type: Type
    ): Observable<ResponseWrapper<R>> {
        val build = MultipartBody.Builder().setType(MultipartBody.FORM)
        params?.entries?.forEach {
            if (it.value is File) {
                val value = (it.value as File)
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(value.absolutePath))
                build.addFormDataPart(it.key, value.name,
                        value.asRequestBody((if (mimeType.isNullOrBlank()) "file/*" else mimeType).toMediaTypeOrNull()))
            } else {
                build.addFormDataPart(it.key, it.value.toString())
            }
        }
        // Sent through putOrigin with the multipart body, so the request method is PUT rather than
        // POST.
        val requestResult = httpRequestService.putOrigin(
                url, headers
                ?: emptyMap(), build.build()
        )
        // Always parsed with the default envelope.
        return analyzeResult(requestResult, type, false)
    }

    /**
     * Must be called before anything reads `unThrowUpHandler`, because the property has no initial
     * value.
     */
    fun setUnThrowUpExceptionHandler(handler: UnThrowUpExceptionHandler) {
        unThrowUpHandler = handler
    }

}
