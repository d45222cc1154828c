/*
 * Holds the settings an HTTP client is built from, filled through a fluent builder.
 * HttpConfig.builder() returns a builder that wraps one HttpConfig. Each setter changes that
 * object and returns the builder, and build() hands back the same instance rather than a copy.
 * Unset fields keep the defaults: an empty base URL, no timeouts, logging off, release mode, a
 * no-op pinning policy and no trusted certificates.
 */
package app.http

import app.network.BuildType
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.Interceptor
import retrofit2.CallAdapter
import velnefen.CertificateDigest
import velnefen.NoOpPinningPolicy
import velnefen.PinningPolicy

/**
 * Settings of the primary client (ClientManager, RequestClient). A null timeout pair means 15
 * seconds; officer and trustCertificates drive certificate pinning.
 */
data class HttpConfig(
    var baseUrl: String = "",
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
    var mode: BuildType = BuildType.Release,
    var officer: PinningPolicy = NoOpPinningPolicy(),
    var trustCertificates: List<CertificateDigest> = emptyList()
) {
    companion object {
        fun builder(): HttpConfigBuilder = HttpConfigBuilder()
    }
}

class HttpConfigBuilder {
    /**
     * Built once per builder and mutated in place by every setter.
     */
    private val config = HttpConfig()

    fun setBaseUrl(baseUrl: String) = apply { config.baseUrl = baseUrl }

    /**
     * Stored as a pair: setConnectTimeout(30, TimeUnit.SECONDS) stores 30 to SECONDS; read and
     * write timeouts work the same way.
     */
    fun setConnectTimeout(timeout: Long, unit: TimeUnit) = apply { config.connectTimeout = timeout to unit }

    fun setReadTimeout(timeout: Long, unit: TimeUnit) = apply { config.readTimeout = timeout to unit }

    fun setWriteTimeout(timeout: Long, unit: TimeUnit) = apply { config.writeTimeout = timeout to unit }

    fun openLog(open: Boolean) = apply { config.openLog = open }

    /**
     * Appends, so two calls keep both interceptors in the order added; the builder has no setter
     * for netInterceptors, callAdapterFactorys or eventListenerFactory.
     */
    fun addInterceptor(interceptor: Interceptor) = apply { config.interceptors.add(interceptor) }

    fun setGson(gson: Gson) = apply { config.gson = gson }

    fun setCache(cache: Cache) = apply { config.cache = cache }

    fun setDns(dns: Dns) = apply { config.dns = dns }

    /**
     * Replaces any earlier list rather than adding to it.
     */
    fun setTrustCertificates(trustCertificates: List<CertificateDigest>) = apply { config.trustCertificates = trustCertificates }

    fun setMode(mode: BuildType) = apply { config.mode = mode }

    fun setCertificateOfficer(officer: PinningPolicy) = apply { config.officer = officer }

    /**
     * Returns the builder's own object, so repeated build calls give the same config and later
     * setter calls still change it.
     */
    fun build(): HttpConfig = config
}
