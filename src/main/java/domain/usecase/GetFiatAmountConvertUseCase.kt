package domain.usecase

import api.response.ResponseWrapper
import app.api.WalletService
import app.model4.FiatConvert
import io.reactivex.Observable

class GetFiatAmountConvertUseCase(private val repository: WalletService) {

    /**
     * coinAmount stays a String, so no numeric rounding happens here.
     */
    operator fun invoke(
        coinId: String,
        coinAmount: String
    ): Observable<ResponseWrapper<FiatConvert?>> {
        // The repository widens the wrapper to nullable; the call never emits a null wrapper.
        @Suppress("UNCHECKED_CAST")
        return repository.getFiatAmountConvert(coinId, coinAmount) as Observable<ResponseWrapper<FiatConvert?>>
    }
}
