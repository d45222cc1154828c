/*
 * Fills one HttpClientConfig by chained calls: every setter writes into the same instance and
 * returns the builder, and build hands back that instance itself, not a copy, so setter calls
 * after build still change the returned config.
 */
package app.aquarius

import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Dns
import okhttp3.Interceptor
import security.pinning.CertificateDigest
import security.pinning.PinningPolicy

class HttpClientConfigBuilder {
    private val config = HttpClientConfig()

    fun setBaseUrl(baseUrl: String) = apply { config.baseUrl = baseUrl }

    /**
     * Timeouts keep the number and its unit together as a pair.
     */
    fun setConnectTimeout(timeout: Long, unit: TimeUnit) = apply { config.connectTimeout = timeout to unit }

    fun setReadTimeout(timeout: Long, unit: TimeUnit) = apply { config.readTimeout = timeout to unit }

    fun setWriteTimeout(timeout: Long, unit: TimeUnit) = apply { config.writeTimeout = timeout to unit }

    fun openLog(open: Boolean) = apply { config.openLog = open }

    /**
     * Each call adds one more interceptor; earlier ones are kept.
     */
    fun addInterceptor(interceptor: Interceptor) = apply { config.interceptors.add(interceptor) }

    fun addNetworkInterceptor(interceptor: Interceptor) = apply { config.netInterceptors.add(interceptor) }

    fun setGson(gson: Gson) = apply { config.gson = gson }

    fun setCache(cache: Cache) = apply { config.cache = cache }

    fun setDns(dns: Dns) = apply { config.dns = dns }

    fun setTrustCertificates(trustCertificates: List<CertificateDigest>) = apply { config.trustCertificates = trustCertificates }

    fun setMode(mode: Environment2) = apply { config.mode = mode }

    fun setCertificateOfficer(officer: PinningPolicy) = apply { config.officer = officer }

    fun build(): HttpClientConfig = config
}
