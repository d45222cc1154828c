/*
 * Builds an OkHttp client, a Retrofit instance and an HttpApi service from an HttpConfig, and
 * recreate rebuilds all of them. initChain keeps a fixed order: Gson first because the Gson
 * converter needs it, then OkHttp because Retrofit is handed that client, then Retrofit, then the
 * service created from it. The getters return whatever instance is current, so a caller that
 * stored an earlier instance keeps it after recreate.
 */
package app.http

import app.network.HttpApi
import velnefen.CertificatePinnerProxy
import solleno.CertificatePinningInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.telemetry.SentryTelemetry
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

open class HttpServiceClient constructor(
    private var config: HttpConfig,
    private val certificatePinnerProxy: CertificatePinnerProxy
) {

    /**
     * 初始化各种配置，如有特殊需要，业务方自行修改
     */
    init {
        // Kotlin runs initializers in declaration order. This block comes before the lateinit
        // fields, but those fields have no initializers, so the values assigned here are not
        // overwritten.
        initChain()
    }

    /**
     * gson实例的管理
     */
    private lateinit var mGson: Gson
    val gson: Gson
        get() = mGson

    /**
     * 初始化对象
     */
    private fun initChain() {
        initGson()
        initOkHttpClient()
        initRetrofit()
        initHttpRequestService()
    }

    /**
     * 初始化Gson对象
     */
    private fun initGson() {
        // Uses a default Gson when the config supplies none.
        mGson = config.gson ?: GsonBuilder().create()
    }



    /**
     * retrofit实例
     */
    private lateinit var mRetrofit: Retrofit

    /**
     * okhttpclient的管理
     */
    private lateinit var mOkHttpClient: OkHttpClient
    val okHttpClient: OkHttpClient
        get() = mOkHttpClient

    /**
     * 创建网络请求接口Service
     */
    private fun initHttpRequestService() {
        mHttpRequestService = mRetrofit.create(HttpApi::class.java)
    }

    private lateinit var mHttpRequestService: HttpApi
    val httpRequestService: HttpApi
        get() = mHttpRequestService

    /**
     * okhttpclient创建
     */
    private fun initOkHttpClient() {

        val builder = OkHttpClient.Builder().apply {
            // Each timeout is an (amount, unit) pair. A null pair falls back to DEFAULT_TIMEOUT,
            // for example 15 seconds.
            config.connectTimeout?.let {
                connectTimeout(it.first, it.second)
            } ?: connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            config.readTimeout?.let {
                readTimeout(it.first, it.second)
            } ?: readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            config.writeTimeout?.let { writeTimeout(it.first, it.second) } ?: writeTimeout(
                DEFAULT_TIMEOUT,
                TimeUnit.SECONDS
            )
             // Application interceptors are added in list order and run before any network
             // interceptor.
             if (config.interceptors.isNotEmpty()) {
                 config.interceptors.forEach {
                     addInterceptor(it)
                 }
             }
            if (config.netInterceptors.isNotEmpty()) {
                config.netInterceptors.forEach {
                    addNetworkInterceptor(it)
                }
            }

        }

        // Added after the configured network interceptors, so it logs requests as they have
        // changed them. BODY level logs full headers and bodies.
        if(config.openLog){
            builder.addNetworkInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
        }

        // Pinning and telemetry are added on every build, after all configured network
        // interceptors.
        builder.addNetworkInterceptor(
            CertificatePinningInterceptor(
                certificatePinnerProxy
            )
        )
            .addNetworkInterceptor(SentryTelemetry.getOkHttpInterceptor())

        config.cache?.let {
            builder.cache(it)
        }
        config.dns?.let {
            builder.dns(it)
        }
        config.eventListenerFactory?.let {
            builder.eventListenerFactory(it)
        }
        // Lets OkHttp retry silently when a connection fails.
        builder.retryOnConnectionFailure(true)
        mOkHttpClient = builder.build()

    }

    /**
     * retrofit创建
     */
    private fun initRetrofit() {
        // Converter order matters: Retrofit picks the first factory that accepts a type, so the
        // scalars factory reads String bodies before Gson is tried.
        mRetrofit = Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .apply {
                // Configured adapters go in before the RxJava2 one, so Retrofit tries them first.
                if (config.callAdapterFactorys.isNotEmpty()) {
                    config.callAdapterFactorys.forEach {
                        addCallAdapterFactory(it)
                    }
                }
                addCallAdapterFactory(
                    RxJava2CallAdapterFactory.create()
                )

                addConverterFactory(ScalarsConverterFactory.create())

                addConverterFactory(GsonConverterFactory.create(mGson))
            }
            .client(mOkHttpClient)
            .build()
    }


    /**
     * 刷新通信模块的配置参数并重新初始化
     */
    fun recreate(newConfig: HttpConfig) {
        // Assigning the config first matters because each init step reads it.
        config = newConfig
        initChain()
    }



    companion object {
        const val DEFAULT_TIMEOUT = 15L
    }
}
