/*
 * Builds and installs the app's two HTTP client configurations, one for ApiClient and one for
 * NetworkStrategy. Each config gets timeouts read from storage and bounded by getSafeTime, a
 * shared disk cache, system DNS, a trusted certificate list and a certificate officer. init turns
 * pinning on in storage and calls ECDSAUtils.generateKeyPair when either ApiSigner key is empty.
 * It then forces both lazy configs and hands them to their clients. reInit rebuilds only the
 * ApiClient config.
 */
package app.http

import android.content.Context
import app.aquarius.Environment2
import app.aquarius.HttpClientConfig
import app.config2.defaultDomains
import app.config2.NetworkStrategy
import app.config2.NodeUrls
import app.config3.optApiDomainList
import app.network.BuildType
import network.RequestHeaderInterceptor
import interceptor.HeadersInterceptor
import app.network2.OAuthRedirectInterceptor
import app.network2.TokenInterceptor
import app.prefs.ext.optConnectTimeout
import app.prefs.ext.optReqTimeout
import app.prefs.ext.optResTimeout
import app.prefs.ext.optSslPinningEnabled
import app.prefs.ext.setSslPinningEnabled
import app.sign.ApiSigner
import app.storage.StorageManager
import app.util.AppContext
import velnefen.CertificateErrorHandler as CertificateProcessor
import velnefen.PinningPolicy as CertificateVerifier
import velnefen.CertificateDigest as PinnedDomain
import com.veldetix.network.exception.CertificateUnVerifyException
import com.veldetix.network.factory.GsonFactory
import crypto.ECDSAUtils
import domains.domainDelegate
import app.logging.Logger
import network2.SystemDnsResolver
import okhttp3.Cache
import security.pinning.CertificateDigest
import security.pinning.PinningPolicy
import java.security.cert.Certificate
import java.util.concurrent.TimeUnit

class NetworkInitializer {

    private val connectTimeoutDefault = 15L
    private val readTimeoutDefault = 15L
    private val writeTimeoutDefault = 15L
    private val cacheSize = 10 * 1024 * 1024L
    private var sharedCache: Cache? = null

    /**
     * Each lazy is evaluated once, on the first .value call, with no locking. It reads
     * AppContext.context, so that context must be set before init runs.
     */
    private val configLazy: Lazy<HttpConfig> = lazy(LazyThreadSafetyMode.NONE) { createConfig(AppContext.context) }
    private val binanceConfigLazy: Lazy<HttpClientConfig> = lazy(LazyThreadSafetyMode.NONE) { createBinanceConfig(AppContext.context) }

    fun init() {
        // The flag is written before any config is built. Both officers read it on every
        // pinningEnabled call, so a later change applies without rebuilding the clients.
        StorageManager.get().setSslPinningEnabled(true)
        val privateKey: String = ApiSigner.getPrivateKey()
        val publicKey: String = ApiSigner.getPublicKey()
        // Generation runs if either key is empty. A failure is only logged, and init still goes on
        // to build both clients.
        if (privateKey.isEmpty() || publicKey.isEmpty()) {
            try {
                ECDSAUtils.generateKeyPair(EC_NAME, EC_SIZE)
            } catch (e: Exception) {
                Logger.e("ECDSAUtils", e.message.orEmpty())
            }
        }
        // ApiClient is initialised before NetworkStrategy. Both lazies are forced here, so storage
        // timeouts and domain lists are read at this moment.
        ApiClient.init(configLazy.value)
        NetworkStrategy.init(binanceConfigLazy.value)
    }

    private fun createBinanceConfig(context: Context): HttpClientConfig {
        // The stored value, or the supplied default, is passed through getSafeTime, so a bad
        // stored value cannot reach the builder.
        val connectTimeout = getSafeTime(StorageManager.get().optConnectTimeout(connectTimeoutDefault), connectTimeoutDefault)
        val readTimeout = getSafeTime(StorageManager.get().optReqTimeout(readTimeoutDefault), readTimeoutDefault)
        val writeTimeout = getSafeTime(StorageManager.get().optResTimeout(writeTimeoutDefault), writeTimeoutDefault)

        // The trust list holds the delegate's built-in domains followed by any stored via
        // optApiDomainList. Duplicates are kept.
        val trustCertificates = domainDelegate.defaultDomains
            .map { CertificateDigest(it.name, it.key) }
            .toMutableList()
            .apply {
                addAll(StorageManager.get().optApiDomainList().map { CertificateDigest(it.name, it.key) })
            }

        // These paths become BinanceCertificateOfficer's whiteApis result.
        val keyList = listOf("public/common/config/app/dynamic-config", "public/common/config/stub/score")
        Logger.i("NetworkInitializer", "timeout = $connectTimeout $writeTimeout $readTimeout ")

        return HttpClientConfig.builder()
            .setBaseUrl(NodeUrls.BINANCE_BASE_URL)
            .setConnectTimeout(connectTimeout, TimeUnit.SECONDS)
            .setReadTimeout(readTimeout, TimeUnit.SECONDS)
            .setWriteTimeout(writeTimeout, TimeUnit.SECONDS)
            .openLog(false)
            .apply {
                // The header map is built once, when the config is created, and every request
                // through this client uses it.
                addInterceptor(HeadersInterceptor(generateAppCommonHeaders(context)))
                addInterceptor(RequestHeaderInterceptor)
                setGson(GsonFactory.getExposed())
                // Both clients share one 10 MiB cache instance on cacheDir.
                setCache(obtainCache(context))
                setDns(SystemDnsResolver())
                setTrustCertificates(trustCertificates)
                setMode(Environment2.Release)
                // Only this config adds OAuthRedirectInterceptor, and it is added as a network
                // interceptor rather than an ordinary one.
                addNetworkInterceptor(OAuthRedirectInterceptor())
                setCertificateOfficer(BinanceCertificateOfficer(context, keyList))
            }
            .build()
    }

    private fun createConfig(context: Context): HttpConfig {
        val connectTimeout = getSafeTime(StorageManager.get().optConnectTimeout(connectTimeoutDefault), connectTimeoutDefault)
        val readTimeout = getSafeTime(StorageManager.get().optReqTimeout(readTimeoutDefault), readTimeoutDefault)
        val writeTimeout = getSafeTime(StorageManager.get().optResTimeout(writeTimeoutDefault), writeTimeoutDefault)

        // Unlike the other config, this list comes only from the built-in defaultDomains, using
        // each entry's skpi value. Stored API domains are not added.
        val trustCertificates = defaultDomains
            .map { PinnedDomain(it.name, it.skpi) }

        // This list stays empty, so CertificateOfficer.whiteApis returns nothing for this client.
        val keyList = arrayListOf<String>()
        Logger.i("NetworkInitializer", "timeout = $connectTimeout $writeTimeout $readTimeout ")

        return HttpConfig.builder()
            .setBaseUrl(NodeUrls.BASE_URL)
            .setConnectTimeout(connectTimeout, TimeUnit.SECONDS)
            .setReadTimeout(readTimeout, TimeUnit.SECONDS)
            .setWriteTimeout(writeTimeout, TimeUnit.SECONDS)
            .openLog(false)
            .apply {
                addInterceptor(HeadersInterceptor(generateAppCommonHeaders(context)))
                addInterceptor(RequestHeaderInterceptor)
                // TokenInterceptor is added only to the ApiClient config.
                addInterceptor(TokenInterceptor())
                setGson(GsonFactory.getExposed())
                setCache(obtainCache(context))
                setDns(SystemDnsResolver())
                setTrustCertificates(trustCertificates)
                setMode(BuildType.Release)
                setCertificateOfficer(CertificateOfficer(context, keyList))
            }
            .build()
    }

    fun reInit(context: Context) {
        // The applicationContext is used so the new config and its officer do not hold a
        // shorter-lived context. Timeouts are re-read from storage, but NetworkStrategy keeps its
        // original config.
        ApiClient.invoke().recreate(createConfig(context.applicationContext))
    }

    private fun generateAppCommonHeaders(context: Context): HashMap<String, String> {
        val headers = hashMapOf<String, String>()
        return headers
    }

    @Synchronized
    private fun obtainCache(context: Context): Cache {
        // After the first call, the context argument is ignored and the existing instance is
        // returned, so a config rebuilt by reInit still points at the first cache.
        return sharedCache ?: Cache(context.cacheDir, cacheSize).also { sharedCache = it }
    }

    // Falls back to the default when the stored timeout is missing or outside 0..150 seconds.
    private fun getSafeTime(time: Long?, safetyTime: Long): Long {
        // Example: a stored 30 gives 30, and 0 is accepted, while a stored 200 or -1 gives the
        // 15-second default.
        return when {
            time == null -> safetyTime
            time in 0..150 -> time
            else -> safetyTime
        }
    }

    companion object {
        /**
         * These are the key type and key size passed to generateKeyPair when a key is missing.
         */
        private const val EC_NAME = "EC"
        private const val EC_SIZE = 256
    }


    /**
     * CertificateOfficer is the policy for the ApiClient config. It defers failure handling to a
     * CertificateProcessor, reads the pinning switch from storage and exposes the given path list.
     */
    private class CertificateOfficer(context: Context, private val apis: ArrayList<String>) : CertificateVerifier {
        private val processorLazy: Lazy<CertificateProcessor> = lazy(LazyThreadSafetyMode.NONE) {
            CertificateProcessor(context)
        }

        /**
         * The processor is created on the first failed verification, and its handle result becomes
         * peek's answer.
         */
        override fun peek(hostname: String, certificate: Certificate, exception: CertificateUnVerifyException): Boolean {
            return processorLazy.value.handle(hostname, certificate, exception)
        }

        override fun pinningEnabled(): Boolean {
            return StorageManager.get().optSslPinningEnabled()
        }

        override fun whiteApis(): List<String> {
            return apis
        }
    }

    private class BinanceCertificateOfficer(context: Context, private val apis: List<String>) : PinningPolicy {
        private val processorLazy: Lazy<CertificateProcessor> = lazy(LazyThreadSafetyMode.NONE) {
            CertificateProcessor(context)
        }

        /**
         * The incoming exception is rewrapped, keeping its message and cause, into the exception
         * type that CertificateProcessor.handle accepts.
         */
        override fun peek(hostname: String, certificate: Certificate, exception: com.teltevo.exception.CertificateUnVerifyException): Boolean {
            return processorLazy.value.handle(
                hostname,
                certificate,
                CertificateUnVerifyException(exception.message, exception.cause)
            )
        }

        override fun pinningEnabled(): Boolean {
            return StorageManager.get().optSslPinningEnabled()
        }

        override fun whiteApis(): List<String> {
            return apis
        }
    }

}
