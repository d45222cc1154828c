/*
 * Declares a Retrofit service of generic HTTP calls in which every request takes its target from a
 * per-call URL and its headers from a per-call map. Callers pick the method by verb and body kind:
 * query map, form fields, raw JSON text, or a prebuilt RequestBody. All calls except the file
 * download emit Result<String>, which wraps either the response or the error, so network failures
 * arrive as values rather than terminating the stream.
 */
package app.aquarius

import io.reactivex.Observable
import retrofit2.adapter.rxjava2.Result
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.OPTIONS
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface HttpService {

    /**
     * A relative url is resolved against the base URL and an absolute one is used as is; each
     * params entry becomes a query parameter.
     */
    @GET
    fun get(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, String>
    ): Observable<Result<String>>

    /**
     * Sends the RequestBody unchanged, so its own content type is the one used.
     */
    @POST
    fun postOrigin(
        @Url url: String, @HeaderMap headers: Map<String, String>, @Body body: RequestBody
    ): Observable<Result<String>>

    @FormUrlEncoded
    @POST
    fun post(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @FieldMap params: Map<String, String>
    ): Observable<Result<String>>


    /**
     * The caller must pass already serialized JSON text; the static header is sent along with the
     * per-call headers.
     */
    @Headers("Content-Type:application/json")
    @POST
    fun postJson(
        @Url url: String, @HeaderMap headers: Map<String, String>, @Body params: String
    ): Observable<Result<String>>


    @HTTP(method = "DELETE", hasBody = true)
    fun delete(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, String>,
        @Body body: String
    ): Observable<Result<String>>


    /**
     * Overload that differs only in body type; Kotlin picks it by the static type of the argument.
     */
    @HTTP(method = "DELETE", hasBody = true)
    fun delete(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, String>,
        @Body body: RequestBody
    ): Observable<Result<String>>

    /**
     * DELETE with neither query parameters nor a body.
     */
    @DELETE
    fun delete(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): Observable<Result<String>>


    @PUT
    fun put(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, String>,
        @Body body: String
    ): Observable<Result<String>>

    /**
     * Same as the String variant, but the prebuilt body keeps its own content type.
     */
    @PUT
    fun put(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, String>,
        @Body body: RequestBody
    ): Observable<Result<String>>


    /**
     * Since PUT is a body-carrying method, Retrofit sends an empty body here.
     */
    @PUT
    fun put(@Url url: String, @HeaderMap headers: Map<String, String>
    ): Observable<Result<String>>

    @HEAD
    fun head(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): Observable<Result<String>>

    @OPTIONS
    fun options(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): Observable<Result<String>>


    @GET
    @Streaming
    fun getFile(@Url url: String): Observable<ResponseBody>
}
