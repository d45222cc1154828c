/*
 * Declares the Retrofit endpoints the HTTP client calls, each taking its URL per call through @Url
 * rather than a fixed path. Most methods wrap a String body in an RxJava2 Result, so network
 * failures and non-2xx responses arrive as values instead of stream errors. getFile is the
 * exception and streams the raw ResponseBody.
 */
package app.network

import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.OPTIONS
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface HttpApi {
    @FormUrlEncoded
    @POST
    fun post(
        @Url url: String,
        @HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>
    ): Observable<Result<String>>

    @POST
    fun postOrigin(
        @Url url: String,
        @HeaderMap headers: Map<String, String>, @Body requestBody: RequestBody
    ): Observable<Result<String>>

    /**
     * The fixed Content-Type header marks the String body as JSON, so callers pass text that is
     * already encoded.
     */
    @Headers("Content-Type:application/json")
    @POST
    fun postJson(
        @Url url: String,
        @HeaderMap headers: Map<String, String>, @Body params: String
    ): Observable<Result<String>>

    @GET
    fun get(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, String>
    ): Observable<Result<String>>

    @GET
    @Streaming
    fun getFile(
        @Url url: String
    ): Observable<ResponseBody>

    @HTTP(method = "DELETE", hasBody = true)
    fun delete(
        @Url url: String,
        @HeaderMap headers: Map<String, String>, @Body requestBody: RequestBody
    ): Observable<Result<String>>

    @Multipart
    @POST
    fun uploadImage(@Url url: String, @Part part: MultipartBody.Part): Observable<Result<String>>

    @PUT
    fun put(
        @Url url: String,
        @HeaderMap headers: Map<String, String>, @Body requestBody: RequestBody
    ): Observable<Result<String>>

    @PUT
    fun putOrigin(
        @Url url: String,
        @HeaderMap headers: Map<String, String>, @Body requestBody: RequestBody
    ): Observable<Result<String>>

    @PATCH
    fun patch(
        @Url url: String,
        @HeaderMap headers: Map<String, String>, @Body requestBody: RequestBody
    ): Observable<Result<String>>

    /**
     * HEAD requests and responses carry no body, so params go in the query and the body type is
     * Void.
     */
    @HEAD
    fun head(
        @Url url: String,
        @HeaderMap headers: Map<String, String>, @QueryMap params: Map<String, String>
    ): Observable<Result<Void>>

    @OPTIONS
    fun options(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Observable<Result<String>>
}
