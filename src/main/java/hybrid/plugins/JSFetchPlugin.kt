/*
 * Lets JavaScript in a hybrid page send HTTP requests through native code and get the result back
 * under its callbackId. jsCallNative parses a JSON request description, builds the headers, picks
 * a bard* call by method, and subscribes to it. The work runs on the io scheduler, and the
 * callbacks run on the main thread. Each request gets an id from requestCounter. The page's own
 * headers are stored under that id in RequestHeaderInterceptor, and the id travels as the
 * "bard_request_id" header. Network errors still reach the page through reportSuccess, with a
 * "Failed to fetch" payload, while bad request JSON goes to reportFail.
 */
package hybrid.plugins

import android.annotation.SuppressLint
import app.bard.BardFetchResponse
import app.bard.CallbackResponse
import app.bard.bardDelete
import app.bard.bardGet
import app.bard.bardPost
import app.bard.bardPut
import app.device.DeviceInfoUtil
import app.device.LoginHelper
import app.flags.FlagList
import app.config2.NodeUrls
import app.logging.Logger
import app.prefs.ext.getEmail
import app.prefs.ext.getToken
import app.storage.StorageManager
import app.telemetry.SentryTelemetry
import com.veldetix.network.factory.GsonFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import jsplugin.BaseJSPlugin
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import network.RequestHeaderInterceptor
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

class JSFetchPlugin : BaseJSPlugin() {

    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    /**
     * Atomic, so concurrent calls never share an id, and getAndIncrement hands out 0, 1, 2 and so
     * on.
     */
    private val requestCounter = AtomicInteger(0)
    private val tag = "JSFetchPlugin"

    private fun cbResponse(error: String?, response: BardFetchResponse?): String {
        // Backslashes are doubled first and quotes escaped second, so the text can sit inside a
        // single-quoted JavaScript string. Reversing the order would double the backslash just
        // added before each quote. For example, a' becomes a\' and an existing \n becomes \\n.
        return gson.toJson(CallbackResponse(error, response))
            .replace("\\", "\\\\").replace("'", "\\'")
    }

    /**
     * 需要提供device-info的url
     */
    private fun needDeviceInfo(url: String?): Boolean {
        if (url == null) return false
        // This is a substring test, so a match anywhere in the url counts, including inside a
        // query string.
        return url.contains("/public/antibot/validateCaptcha")
            || url.contains("/public/antibot/getCaptcha")
    }

    /**
     * The HTTP call is passed as a function reference with this plugin as receiver. Each emitted
     * response is reported with a null error. onError reports an error string through
     * reportSuccess, so the page always gets a CallbackResponse object.
     */
    @SuppressLint("CheckResult")
    private fun request(
        requestFn: (JSFetchPlugin, String, Map<String, String>) -> Observable<BardFetchResponse>,
        callbackId: String,
        url: String,
        headers: Map<String, String>
    ) {
        requestFn(this, url, headers)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<BardFetchResponse>() {
                override fun onComplete() {
                    if (!isDisposed) dispose()
                }

                override fun onError(e: Throwable) {
                    SentryTelemetry.trackError(e)
                    reportSuccess(callbackId, cbResponse("Failed to fetch", null))
                    if (!isDisposed) dispose()
                }

                override fun onNext(it: BardFetchResponse) {
                    reportSuccess(callbackId, cbResponse(null, it))
                }
            })
    }

    /**
     * Same flow as request, with bardGet fixed as the call.
     */
    @SuppressLint("CheckResult")
    private fun requestGet(callbackId: String, url: String, headers: Map<String, String>) {
        bardGet(url, headers)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<BardFetchResponse>() {
                override fun onComplete() {
                    if (!isDisposed) dispose()
                }

                override fun onError(e: Throwable) {
                    SentryTelemetry.trackError(e)
                    reportSuccess(callbackId, cbResponse("Failed to fetch", null))
                    if (!isDisposed) dispose()
                }

                override fun onNext(it: BardFetchResponse) {
                    reportSuccess(callbackId, cbResponse(null, it))
                }
            })
    }

    @SuppressLint("CheckResult")
    override fun jsCallNative(callbackId: String, requestParams: String) {
        Logger.i(tag, "jsCallNative:callbackId is $callbackId  and requestParams is $requestParams")
        try {
            // The url field is required, because getString throws JSONException when it is absent,
            // and that ends in reportFail.
            val jo = JSONObject(requestParams)
            val url = jo.getString("url")
            val method = jo.optString("method", "")

            // When "headers" is missing, Gson parses the empty string to null, hence the nullable
            // cast. A malformed headers string throws a JsonParseException subtype, which is
            // caught below.
            val headerMap = GsonFactory.get().fromJson(jo.optString("headers", ""), HashMap::class.java) as HashMap<String, String>?
            val requestId = requestCounter.getAndIncrement().toString()
            // Headers supplied by the page are kept per request id and applied by the interceptor
            RequestHeaderInterceptor.putHeaders(requestId, headerMap)
            // shuffled()[0] picks one random flag per request, and an empty FlagList.flags would
            // throw IndexOutOfBoundsException, which is not caught here.
            val headers = mutableMapOf(
                "bard_request_id" to requestId,
                "mclient-x-tag" to FlagList.flags.shuffled()[0]
            )

            // The session token goes only to the app's own API host, where relative urls resolve too.
            val apiUrl = NodeUrls.BASE_URL.toHttpUrl()
            // resolve yields null when the url cannot be parsed, and null never matches the host
            // check, so no token is sent.
            val target = apiUrl.resolve(url)
            if (LoginHelper.isLogin() && target?.host == apiUrl.host && target.port == apiUrl.port) {
                val storage = StorageManager.get()
                val token = storage.getToken()
                headers["x-token"] = token
            }

            // The email is included only for a logged-in user. Any failure building device-info is
            // logged, and the request goes on without that header.
            if (needDeviceInfo(url)) {
                try {
                    if (LoginHelper.isLogin()) {
                        val email = StorageManager.get().getEmail()
                        headers["device-info"] = DeviceInfoUtil.getDeviceInfoBase64(context!!, email,
                            GsonFactory.getExposed())
                    } else {
                        headers["device-info"] = DeviceInfoUtil.getDeviceInfoBase64(context!!, null,
                            GsonFactory.getExposed())
                    }
                } catch (e: Exception) {
                    Logger.e(e.toString())
                }
            }
            headers["clienttype"] = "android"

            // A blank or absent method is treated as GET.
            if (method.isBlank()) {
                requestGet(callbackId, url, headers)
            } else {
                // Matching is case-sensitive, so "get" or any unknown method reaches the empty
                // branch and the callback is never answered.
                when (method) {
                    "GET" -> requestGet(callbackId, url, headers)
                    "PUT" -> request(JSFetchPlugin::bardPut, callbackId, url, headers)
                    "POST" -> {
                        // The body is forwarded as the raw string, or "" when absent.
                        val bodyParams = jo.optString("body", "")
                        bardPost(url, headers, bodyParams)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : DisposableObserver<BardFetchResponse>() {
                                override fun onComplete() {
                                    if (!isDisposed) dispose()
                                }

                                override fun onError(e: Throwable) {
                                    SentryTelemetry.trackError(e)
                                    reportSuccess(callbackId, cbResponse("Failed to fetch", null))
                                    if (!isDisposed) dispose()
                                }

                                override fun onNext(it: BardFetchResponse) {
                                    reportSuccess(callbackId, cbResponse(null, it))
                                }
                            })
                    }
                    "DELETE" -> {
                        request(JSFetchPlugin::bardDelete, callbackId, url, headers)
                    }
                    else -> { }
                }
            }

        } catch (e: JSONException) {
            // Malformed requestParams or a missing url lands here. No request id has been issued
            // when parsing fails this early.
            e.printStackTrace()
            reportFail(callbackId)
        } catch (e: JsonParseException) {
            // A headers value that is not a JSON object of strings lands here, after the id has
            // been drawn but before any headers are stored.
            e.printStackTrace()
            reportFail(callbackId)
        }
    }
}
