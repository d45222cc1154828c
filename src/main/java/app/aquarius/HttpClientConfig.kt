/*
 * Holds the settings an HTTP client is built from: addressing, headers, timeouts and logging, the
 * Retrofit and OkHttp plug-ins, a URL validator, the app mode, and certificate pinning. Most
 * fields are var so a builder or caller can fill them in step by step. The two interceptor lists
 * are val, but their contents can still be changed. Equality and hashing cover only a subset of
 * the fields, so two configs that differ in timeouts, interceptors, cache or logger still compare
 * equal.
 */
package app.aquarius

import com.google.gson.Gson
import java.util.Locale
import java.util.concurrent.TimeUnit
import logging.Logger
import logging.NoOpLogger
import okhttp3.Cache
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.Interceptor
import retrofit2.CallAdapter
import security.pinning.CertificateDigest
import security.pinning.DefaultPinningPolicy
import security.pinning.PinningPolicy

/**
 * As a data class, copy() and the componentN functions include every constructor field, while
 * equals and hashCode below are overridden and ignore most of them.
 */
data class HttpClientConfig(
    var baseUrl: String = "",
    var language: String = Locale.ENGLISH.language,
    var headers: Map<String, String>? = null,
    var connectTimeout: Pair<Long, TimeUnit>? = null,
    var readTimeout: Pair<Long, TimeUnit>? = null,
    var writeTimeout: Pair<Long, TimeUnit>? = null,
    var openLog: Boolean = false,

    var callAdapterFactorys: ArrayList<CallAdapter.Factory> = arrayListOf(),
    val interceptors: ArrayList<Interceptor> = arrayListOf(),
    val netInterceptors: ArrayList<Interceptor> = arrayListOf(),
    var gson: Gson? = null,
    var eventListenerFactory: EventListener.Factory? = null,
    var cache: Cache? = null,
    var dns: Dns? = null,
    var apiSignChecker: Validator = AllowAllApiSignChecker,
    // 当前app的模式
    var mode: Environment2 = Environment2.Release,
    var officer: PinningPolicy = DefaultPinningPolicy(),
    var trustCertificates: List<CertificateDigest> = emptyList(),// 全部信任的证书列表
    var logger: Logger = NoOpLogger()
) {
    companion object {
        /**
         * Returns a new, independent builder on each call.
         */
        inline fun builder(): HttpClientConfigBuilder {
            return HttpClientConfigBuilder()
        }

    }

    // Only baseUrl, language, headers, openLog, mode, trustCertificates and officer take part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so null or an object of any other class is unequal.
        if (javaClass != other?.javaClass) return false

        other as HttpClientConfig

        if (baseUrl != other.baseUrl) return false
        if (language != other.language) return false
        // headers is nullable; null equals only null, so an empty map and a null map are not
        // equal.
        if (headers != other.headers) return false
        if (openLog != other.openLog) return false
        if (mode != other.mode) return false
        if (trustCertificates != other.trustCertificates) return false
        // Uses the policy's own equals, so two separately created policies match only if that
        // class defines value equality.
        if (officer != other.officer) return false

        return true
    }

    /**
     * Hashes exactly the fields equals checks, so equal configs give equal hashes; a null headers
     * map contributes 0.
     */
    override fun hashCode(): Int {
        var result = baseUrl.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + (headers?.hashCode() ?: 0)
        result = 31 * result + openLog.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + trustCertificates.hashCode()
        result = 31 * result + officer.hashCode()
        return result
    }

}
