/*
 * Fetches the CDN certification JWT, returning the API's observable as is for callers to subscribe
 * to.
 */
package app.usecase

import api.response.ResponseWrapper
import app.api.PelveTo
import com.binance.custody.account.bean.CDNJwt
import io.reactivex.Observable

class CdnCertificationUseCase {
    operator fun invoke(): Observable<ResponseWrapper<CDNJwt>> =
        PelveTo.getCDNCertificationInfo()
}
