/*
 * Builds a Gson instance, an OkHttp client, a Retrofit instance and an HttpService proxy from an
 * HttpClientConfig, and exposes them through read-only properties. Construction runs initChain
 * once, and recreate runs it again with a new config, replacing every built object. Each step
 * reads fields set by earlier ones: Retrofit uses the Gson and the OkHttp client, and the service
 * is created from Retrofit, so the call order in initChain must be kept.
 */
package app.aquarius

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import interceptor.CertificatePinInterceptor
import interceptor.HeadersInterceptor
import interceptor.LogInterceptor
import okhttp3.OkHttpClient
import security.pinning.PinningStore
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * config is a var so that recreate can swap it, while the pinning store is fixed for the object's
 * lifetime and passed to every client that is rebuilt.
 */
open class BaseHttpClient(private var config: HttpClientConfig, private val certificatePinnerProxy: PinningStore) {

    private lateinit var mGson: Gson
    private lateinit var mRetrofit: Retrofit
    private lateinit var mOkHttpClient: OkHttpClient
    private lateinit var mHttpRequestService: HttpService
    lateinit var apiSignChecker: Validator

    init {
        initChain()
    }

    private fun initApiSignChecker() {
        apiSignChecker = config.apiSignChecker
    }

    /**
     * Moving initRetrofit before initGson or initOkHttpClient, or initHttpRequestService before
     * initRetrofit, would read an uninitialized lateinit property and throw.
     */
    private fun initChain() {
        initGson()
        initApiSignChecker()
        initOkHttpClient()
        initRetrofit()
        initHttpRequestService()
    }

    private fun initGson() {
        mGson = if (config.gson == null) {
            GsonBuilder().create()
        } else {
            config.gson!!
        }
    }

    private fun initHttpRequestService() {
        mHttpRequestService = mRetrofit.create(HttpService::class.java)
    }

    private fun initOkHttpClient() {
        val okHttpBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        // Each timeout is a pair of length and unit, and a null pair falls back to 15 seconds.
        if (config.connectTimeout != null) {
            okHttpBuilder.connectTimeout(config.connectTimeout!!.first, config.connectTimeout!!.second)
        } else {
            okHttpBuilder.connectTimeout(15, TimeUnit.SECONDS)
        }

        if (config.readTimeout != null) {
            okHttpBuilder.readTimeout(config.readTimeout!!.first, config.readTimeout!!.second)
        } else {
            okHttpBuilder.readTimeout(15, TimeUnit.SECONDS)
        }

        if (config.writeTimeout != null) {
            okHttpBuilder.writeTimeout(config.writeTimeout!!.first, config.writeTimeout!!.second)
        } else {
            okHttpBuilder.writeTimeout(15, TimeUnit.SECONDS)
        }

        // Application interceptors run in the order they are added: the headers interceptor first,
        // then the config's own interceptors.
        config.headers?.let {
            okHttpBuilder.addInterceptor(HeadersInterceptor(it))
        }
        if (config.interceptors.isNotEmpty()) {
            for (interceptor in config.interceptors) {
                okHttpBuilder.addInterceptor(interceptor)
            }
        }
        if (config.netInterceptors.isNotEmpty()) {
            for (interceptor in config.netInterceptors) {
                okHttpBuilder.addNetworkInterceptor(interceptor)
            }
        }
        // Network interceptors come in this order: the config's ones, then logging when openLog is
        // set, then the certificate pin interceptor, which is added on every build whatever the
        // config says.
        if (config.openLog) {
            val loggingInterceptor = LogInterceptor().also {
                it.level = 4
            }
            okHttpBuilder.addNetworkInterceptor(loggingInterceptor)
        }
        okHttpBuilder.addNetworkInterceptor(CertificatePinInterceptor(certificatePinnerProxy))
        config.cache?.let {
            okHttpBuilder.cache(it)
        }
        config.dns?.let {
            okHttpBuilder.dns(it)
        }
        config.eventListenerFactory?.let {
            okHttpBuilder.eventListenerFactory(it)
        }
        okHttpBuilder.retryOnConnectionFailure(true)
        mOkHttpClient = okHttpBuilder.build()
    }

    private fun initRetrofit() {
        val builder = Retrofit.Builder()
        builder.baseUrl(config.baseUrl)
        // Retrofit tries call adapter factories in the order they were added, so the config's
        // factories are consulted before the RxJava2 one.
        if (config.callAdapterFactorys.isNotEmpty()) {
            for (factory in config.callAdapterFactorys) {
                builder.addCallAdapterFactory(factory)
            }
        }

        val rxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()
        builder.addCallAdapterFactory(rxJava2CallAdapterFactory)

        // The scalars converter is added before Gson so that String and primitive bodies are
        // handled as plain text. Gson accepts any type, so a converter added after it would never
        // be reached.
        val scalaFactory = ScalarsConverterFactory.create()
        builder.addConverterFactory(scalaFactory)

        val converterFactory = GsonConverterFactory.create(mGson)
        builder.addConverterFactory(converterFactory)

        builder.client(mOkHttpClient)
        mRetrofit = builder.build()
    }

    val gson: Gson get() = mGson

    val httpRequestService: HttpService get() = mHttpRequestService

    val okHttpClient: OkHttpClient get() = mOkHttpClient

    /**
     * References taken earlier from gson, httpRequestService or okHttpClient keep pointing at the
     * old objects after this runs.
     */
    fun recreate(newConfig: HttpClientConfig) {
        config = newConfig
        initChain()
    }

}
