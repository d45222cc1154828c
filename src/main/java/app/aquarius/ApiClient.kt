/*
 * Turns Retrofit results that carry raw string bodies into typed ResponseWrapper streams, or into
 * error streams carrying HTTP and server error details. Most verb helpers pick a call on
 * httpRequestService and hand the resulting observable to analyzeResult; getFile returns the raw
 * body without that step. analyzeResult sends a 2xx response with a body through Gson parsing, in
 * either the current Response envelope or the legacy InfoResponse one. Every other response goes
 * to throwNetworkException, which can first notify unThrowUpExceptionHandler on 400 or 401. Both
 * paths use parseErrMsg to pull message and code out of an error body.
 */
package app.aquarius

import android.util.Log
import android.webkit.MimeTypeMap
import app.api.model.InfoResponse
import app.api.model.Response
import app.api.model.ResponseWrapper
import app.captcha.ComponentRegistry
import app.error.ExceptionListener
import com.teltevo.exception.AquariusNetworkException
import com.teltevo.exception.HandleResponseException
import com.teltevo.exception.RequestFailedException
import com.teltevo.exception.ResponseSyntaxException
import com.teltevo.exception.SignErrorException
import com.teltevo.exception.UnauthorizedException
import com.google.gson.JsonSyntaxException
import io.reactivex.Observable
import org.json.JSONObject
import java.lang.reflect.Type
import retrofit2.adapter.rxjava2.Result
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import security.pinning.PinningStore

/**
 * Config and pinning store go straight to BaseHttpClient; gson, httpRequestService and
 * apiSignChecker are used here unqualified but declared outside this class.
 */
class ApiClient(config: HttpClientConfig, certificatePinnerProxy: PinningStore) : BaseHttpClient(
    config, certificatePinnerProxy
) {

    /**
     * Optional listener; while null, 400 and 401 responses only produce the error stream, with no
     * side notification.
     */
    @JvmField
    var unThrowUpExceptionHandler: ExceptionListener? = null

    fun setUnThrowUpExceptionHandler(handler: ExceptionListener) {
        unThrowUpExceptionHandler = handler
    }

    /**
     * Each Result is flat-mapped to one inner observable, so failures reach subscribers as
     * Observable.error values and are not thrown. legacy selects the InfoResponse envelope, and
     * type must describe that envelope, not just R.
     */
    fun <R> analyzeResult(
        resultObservable: Observable<Result<String>>,
        type: Type,
        legacy: Boolean = false,
    ): Observable<ResponseWrapper<R>> {
        return resultObservable.flatMap { result ->
            val response = result.response()
            // Only a 2xx response with a non-null body is parsed; a transport failure (null
            // response) or any non-2xx code goes to throwNetworkException.
            if (response != null && response.isSuccessful && response.body() != null) {
                try {
                    return@flatMap if (!legacy) {
                        //直接转化为目标实体
                        val statusCode = response.raw().networkResponse?.code ?: response.code()
                        // The 304 path skips the sign check and the success flag and wraps data
                        // with code 304.
                        if (statusCode == 304) {
                            val responseEntity: Response<R> = gson.fromJson(
                                response.body(), type
                            )
                            Observable.just(ResponseWrapper(responseEntity.data, statusCode))
                        } else {
                            // 1: 缺少签名头, 101: 签名错误
                            val status = ComponentRegistry.checkSignStatus(response)
                            // A missing sign header fails only for URLs that apiSignChecker.check
                            // accepts; for other URLs an unsigned response goes on to parsing.
                            if (status == 1 && apiSignChecker.check(
                                    response.raw().request.url.toString()
                                )
                            ) {
                                Observable.error(SignErrorException("No Sign Header"))
                            } else if (status == 101) {
                                Observable.error(SignErrorException("Sign Error"))
                            } else {
                                val responseEntity: Response<R> = gson.fromJson(
                                    response.body(), type
                                )
                                // This code is checked before success, so it fails even when
                                // success is true; unlike the generic failure, it sets no
                                // messageDetail.
                                if (responseEntity.code == "000003") {
                                    Observable.error(
                                            RequestFailedException(responseEntity.message ?: "").apply {
                                                // httpCode is the raw response code, not statusCode,
                                                // so a revalidated response reports 200 here.
                                                httpCode = response.code()
                                                errorCode = responseEntity.code
                                                tip = responseEntity.message ?: ""
                                                data = responseEntity.data
                                                body = response.body() }
                                    )
                                } else if (responseEntity.success) {
                                    // For example, a fresh 200 with success true emits
                                    // ResponseWrapper(data, 200).
                                    Observable.just(ResponseWrapper(responseEntity.data, statusCode))
                                } else {
                                    Observable.error(
                                            RequestFailedException(responseEntity.message ?: "").apply {
                                                httpCode = response.code()
                                                errorCode = responseEntity.code
                                                tip = responseEntity.message ?: ""
                                                messageDetail = responseEntity.messageDetail
                                                data = responseEntity.data
                                                body = response.body() }
                                    )
                                }
                            }
                        }
                    } else {
                        //code 为 0 表示成功
                        val responseEntity: InfoResponse<R> = gson.fromJson(
                            response.body(), type
                        )
                        if (responseEntity.code == 0) {
                            // The legacy path wraps response.code() and does not look at
                            // networkResponse, so a revalidated cache entry shows 200 here.
                            Observable.just(ResponseWrapper(responseEntity.result, response.code()))
                        } else {
                            Observable.error(
                                    RequestFailedException(responseEntity.message ?: "").apply {
                                        httpCode = response.code()
                                        // The numeric code becomes text, so 5 becomes "5"; no data
                                        // or body is attached on this path.
                                        errorCode = responseEntity.code.toString()
                                        tip = responseEntity.message ?: ""
                                    }
                            )
                        }
                    }
                } catch (syntaxException: JsonSyntaxException) {
                    Log.d("AccountActivityFragment", "JsonSyntaxException")
                    // A successful Retrofit response has no error body, so this pair is normally
                    // ("", "").
                    val pair = parseErrMsg(response)
                    Observable.error(ResponseSyntaxException(syntaxException).apply {
                        httpCode = response.code()
                        tip = pair.first
                        errorCode = pair.second
                        body = response.body()
                    })
                } catch (analysisException: Throwable) {
                    val pair = parseErrMsg(response)
                    Observable.error(HandleResponseException(analysisException).apply {
                        httpCode = response.code()
                        tip = pair.first
                        errorCode = pair.second
                        body = response.body()
                    })
                }
            } else {
                throwNetworkException(result)
            }
        }
    }

    /**
     * Returns empty strings for a null response. Any failure (no error body, non-JSON text, a
     * missing key) is swallowed and keeps the values read so far, so {"message":"x"} gives ("x",
     * "").
     */
    private fun parseErrMsg(response: retrofit2.Response<String>?): Pair<String, String> {
        if (response == null) {
            return Pair("", "")
        }
        var message = ""
        var code = ""

        try {
            val json = JSONObject(response.errorBody()?.string() ?: "")
            message = json.getString("message")
            code = json.getString("code")
        } catch (e: Throwable) {
        }
        return Pair(message, code)
    }

    /**
     * On a transport failure, response is null, so httpCode and body stay null and result.error()
     * carries the cause.
     */
    private fun <R> throwNetworkException(result: Result<String>): Observable<ResponseWrapper<R>> {
        val response = result.response()
        val (message, code) = parseErrMsg(response)

        // Both 400 and 401 count as unauthorized. The listener gets an UnauthorizedException built
        // with the request's x-token header, but the stream itself still ends with
        // AquariusNetworkException.
        if (response != null && (response.code() == 401 || response.code() == 400)) {
            unThrowUpExceptionHandler?.let {
                val exception = UnauthorizedException(
                    response.raw().request.header("x-token"), "Unauthorized"
                ).apply {
                    httpCode = response.code()
                    tip = message
                    errorCode = code
                    body = response.body()
                }
                it.onException(
                    exception
                )
            }
        }
        return Observable.error(
                AquariusNetworkException(result.error()).apply {
                    httpCode = response?.code()
                    tip = message
                    errorCode = code
                    body = response?.body()
                }
        )
    }

    @JvmOverloads
    fun <R> delete(
        url: String,
        params: Map<String, String>? = null,
        type: Type,
        legacy: Boolean = false,
    ): Observable<ResponseWrapper<R>> {
        return analyzeResult(
            httpRequestService.delete(url, params ?: emptyMap()), type, legacy
        )
    }

    /**
     * Headers and query parameters are passed separately; null for either becomes an empty map.
     */
    @JvmOverloads
    fun <R> get(
        url: String,
        header: Map<String, String>? = null,
        params: Map<String, String>? = null,
        type: Type,
        legacy: Boolean = false,
    ): Observable<ResponseWrapper<R>> {
        return analyzeResult(
            httpRequestService.get(url, header ?: emptyMap(), params ?: emptyMap()),
            type,
            legacy
        )
    }

    /**
     * 获取二进制流文件
     */
    fun getFile(url: String): Observable<ResponseBody> {
        // Not passed through analyzeResult, so there is no sign check or envelope parsing, and
        // errors come straight from the service.
        return httpRequestService.getFile(url)
    }

    @JvmOverloads
    fun <R> head(
        url: String,
        params: Map<String, String>? = null,
        type: Type,
        legacy: Boolean = false,
    ): Observable<ResponseWrapper<R>> {
        return analyzeResult(
            httpRequestService.head(url, params ?: emptyMap()),
            type,
            legacy
        )
    }

    @JvmOverloads
    fun <R> options(
        url: String,
        params: Map<String, String>? = null,
        type: Type,
        legacy: Boolean = false,
    ): Observable<ResponseWrapper<R>> {
        return analyzeResult(
            httpRequestService.options(url, params ?: emptyMap()),
            type,
            legacy
        )
    }

    @JvmOverloads
    fun <R> post(
        url: String,
        headers: Map<String, String>? = null,
        params: Map<String, String>? = null,
        type: Type,
        legacy: Boolean = false,
    ): Observable<ResponseWrapper<R>> {
        return analyzeResult(
            httpRequestService.post(
            url, headers ?: emptyMap(), params ?: emptyMap()
        ), type, legacy)
    }

    /**
     * Takes no legacy flag, so parsing always uses the current envelope. Null or empty params
     * leave the form with no parts, and OkHttp's MultipartBody build() rejects a body with no
     * parts.
     */
    @JvmOverloads
    fun <R> postMultipart(
        url: String,
        header: Map<String, String>? = null,
        params: Map<String, Any>? = null,
        type: Type,
    ): Observable<ResponseWrapper<R>> {
        val multipartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        params?.let {
            for (entry in it.entries) {
                if (entry.value is java.io.File) {
                    val file = entry.value as java.io.File
                    // The extension comes from the absolute path, so /x/a.png gives "png", which
                    // maps to image/png.
                    val fileExtensionByUrl =
                        MimeTypeMap.getFileExtensionFromUrl(file.absolutePath)
                    val nonNakedMineType: String =
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionByUrl)
                            .takeIf {
                                it.isNullOrBlank().not()
                            } ?: "file/*"
                    multipartBodyBuilder.addFormDataPart(
                        entry.key,
                        file.name,
                        file.asRequestBody(nonNakedMineType.toMediaTypeOrNull())
                    )
                } else {
                    // Any value that is not a file is sent as toString(), so the Int 3 is sent as
                    // "3".
                    multipartBodyBuilder.addFormDataPart(entry.key, entry.value.toString())
                }
            }
        }
        return analyzeResult(
            httpRequestService.postOrigin(
                url, header ?: emptyMap(), multipartBodyBuilder.build()
            ), type
        )
    }

    /**
     * The string is sent as the request body; a null body becomes an empty string.
     */
    @JvmOverloads
    fun <R> postString(
        url: String,
        headers: Map<String, String>? = null,
        params: String? = null,
        type: Type,
        legacy: Boolean = false,
    ): Observable<ResponseWrapper<R>> {
        return analyzeResult(
            httpRequestService.postJson(
            url, headers ?: emptyMap(), params ?: ""
        ), type, legacy)
    }

    /**
     * Sends only form or query parameters; the overload below also takes a JSON body.
     */
    @JvmOverloads
    fun <R> put(
        url: String,
        params: Map<String, String>? = null,
        type: Type,
        legacy: Boolean = false,
    ): Observable<ResponseWrapper<R>> {
        return analyzeResult(httpRequestService.put(url, params ?: emptyMap()),
            type, legacy)
    }

    /**
     * jsonBody has no default but follows defaulted parameters, so Kotlin callers must name it;
     * null becomes "".
     */
    @JvmOverloads
    fun <R> delete(
        url: String,
        header: Map<String, String>? = null,
        params: Map<String, String>? = null,
        jsonBody: String?,
        type: Type,
        legacy: Boolean = false,
    ): Observable<ResponseWrapper<R>> {
        return analyzeResult(
            httpRequestService.delete(
            url, header ?: emptyMap(), params ?: emptyMap(), jsonBody ?: ""
        ), type, legacy)
    }

    /**
     * As with the body-carrying delete, null headers, params and jsonBody become empty values
     * before the call.
     */
    @JvmOverloads
    fun <R> put(
        url: String,
        headers: Map<String, String>? = null,
        params: Map<String, String>? = null,
        jsonBody: String?,
        type: Type,
        legacy: Boolean = false,
    ): Observable<ResponseWrapper<R>> {
        return analyzeResult(
            httpRequestService.put(
                url, headers ?: emptyMap(), params ?: emptyMap(), jsonBody ?: ""
            ), type, legacy)
    }
}
