package app.wallet4

import api.response.ResponseWrapper
import app.api.PelveTo
import app.translation.SubmitTranslationRequest
import com.binance.custody.wallet.beans.SubmitTranslationBean
import io.reactivex.Observable

class SubmitTranslationUseCase() {
    /**
     * Goes through the shared PelveTo instance rather than an injected one, so it cannot be
     * swapped in tests.
     */
    operator fun invoke(submitTranslationRequest: SubmitTranslationRequest): Observable<ResponseWrapper<SubmitTranslationBean>> {
        return PelveTo.postSubmitTranslation(submitTranslationRequest)
    }
}
