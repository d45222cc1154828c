/*
 * Abstraction for a header-carrying GET that emits the raw HTTP response.
 */
package network.api

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response

interface ApiService {

    fun get(url: String, headers: Map<String, String>): Observable<Response<ResponseBody>>
}
