/*
 * Holds the shared OkHttpClient and a helper that builds a Retrofit service for any interface,
 * with defaults matching ApiClient's setup.
 */
package network.api

import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

object HttpClients {

    /**
     * Connects within 15 seconds; reads and writes may each stay idle for up to 120 seconds before
     * failing.
     */
    val okHttpClient: OkHttpClient =
        OkHttpClient()
            .newBuilder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .build()

    /**
     * Inline and reified so that create<T>() gets the interface class; each call builds a new
     * Retrofit and proxy, so repeated calls repeat that work.
     */
    inline fun <reified T : Any> request(
        baseUrl: String = "http://www.example.com",
        client: OkHttpClient = okHttpClient,
        callAdapterFactory: CallAdapter.Factory = RxJava2CallAdapterFactory.createWithScheduler(
            Schedulers.io()
        ),
        converterFactory: Converter.Factory = GsonConverterFactory.create(Gson())
    ) =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(callAdapterFactory)
            .addConverterFactory(converterFactory)
            .build()
            .create<T>()
}
