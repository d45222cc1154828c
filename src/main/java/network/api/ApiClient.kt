/*
 * Serves ApiService's single streaming GET through a Retrofit proxy that is created once, on first
 * access to the object, and that shares HttpClients.okHttpClient.
 */
package network.api

import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Streaming
import retrofit2.http.Url

object ApiClient : ApiService {

    internal interface RetrofitApi {

        @GET
        @Streaming
        fun get(@Url url: String, @HeaderMap headers: Map<String, String>): Observable<Response<ResponseBody>>
    }

    /**
     * An absolute url passed to get replaces this base URL, and calls are subscribed on the io
     * scheduler.
     */
    private val service: RetrofitApi = Retrofit.Builder()
        .baseUrl("http://www.example.com")
        .client(HttpClients.okHttpClient)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .build()
        .create(RetrofitApi::class.java)

    override fun get(url: String, headers: Map<String, String>): Observable<Response<ResponseBody>> {
        return service.get(url, headers)
    }
}
