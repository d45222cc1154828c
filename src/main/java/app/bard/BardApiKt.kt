/*
 * Extension functions on JSFetchPlugin send GET, POST, PUT and DELETE requests through a new
 * ApiClient's httpRequestService. Each Observable<Result<String>> then goes through
 * analyzeBardResponse, which turns every Result into a BardFetchResponse with status, headers,
 * body and status text. Replies with error status codes therefore arrive as normal emissions, and
 * only a Result without a response becomes an error.
 */
package app.bard

import app.http.ApiClient
import com.veldetix.network.factory.GsonFactory
import io.reactivex.Observable
import hybrid.plugins.JSFetchPlugin
import retrofit2.adapter.rxjava2.Result
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

fun analyzeBardResponse(resultObservable: Observable<Result<String>>): Observable<BardFetchResponse> {
    return resultObservable.flatMap { analyzeBardResponse(it) };
}

/**
 * Without a response, the result's error goes to Observable.error instead of building a
 * BardFetchResponse.
 */
private fun analyzeBardResponse(result: Result<String>): Observable<BardFetchResponse> {
    val response = result.response();
    return if (response != null) {
        val status = response.code();
        val headers = response.headers().toMultimap() ?: emptyMap();
        // For an error reply body() is null, so the error body text is used instead, with an empty
        // string as the last fallback; a 404, for example, keeps its error page as the body.
        val body = response.body() ?: (response.errorBody()?.string() ?: "");
        val statusText = (response.message() ?: "");
        Observable.just(
            BardFetchResponse(
                status = status,
                headers = headers,
                body = body,
                statusText = statusText
            )
        )
    } else {
        Observable.error(result.error());
    }
}

fun JSFetchPlugin.bardGet(url: String, headers: Map<String,String> = emptyMap()): Observable<BardFetchResponse> {
    return analyzeBardResponse(ApiClient().httpRequestService.get(url, headers, emptyMap()));
}

fun JSFetchPlugin.bardPost(url: String, headers: Map<String,String> = emptyMap<_, _>(), body: String): Observable<BardFetchResponse> {
    // A missing, blank or unparseable Content-Type gives a null media type, so the body is sent
    // without one.
    val mediaType = headers.get("Content-Type")?.let { contentType ->
        if(contentType.isBlank()) return@let null;
        contentType.toMediaTypeOrNull();
    }
    return analyzeBardResponse(ApiClient().httpRequestService.postOrigin(url, headers, body.toRequestBody(mediaType)));
}
fun JSFetchPlugin.bardPut(url: String, headers: Map<String,String>, params: Map<String,String>? = null): Observable<BardFetchResponse> {
    // The body is always params serialized as JSON with a UTF-8 JSON media type, whatever
    // Content-Type the headers name.
    return analyzeBardResponse(ApiClient().httpRequestService.put(url, headers, GsonFactory.getExposed().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())));
}
fun JSFetchPlugin.bardDelete(url: String, headers: Map<String,String>, params: Map<String,String>? = null): Observable<BardFetchResponse> {
    return analyzeBardResponse(ApiClient().httpRequestService.delete(url, headers, GsonFactory.getExposed().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())));
}
