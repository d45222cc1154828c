/*
 * Fetches a score for one domain with an HTTPS GET. It adds the current time in milliseconds as a
 * query parameter and parses the body as a DataScore response.
 */
package app.probe

import app.api.model.Response
import app.api.model.ResponseWrapper
import com.ashe.android.probe.DataScore
import com.google.gson.reflect.TypeToken
import app.aquarius.Aquarius
import io.reactivex.Observable

class ProbeService {

    fun probe(domain: String): Observable<ResponseWrapper<DataScore>> {
        return Aquarius.client.get(
            "https://$domain/bapi/composite/v2/public/common/config/stub/score?timestamp=${System.currentTimeMillis()}",
            type = object : TypeToken<Response<DataScore>>() {}.type
        )
    }
}
