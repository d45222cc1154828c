/*
 * Settles a coin amount for a bind through CollateralService, turning amount into a string via
 * Float.toString (1.5f becomes "1.5", 1.0E7f becomes "1.0E7") and the channel into its key.
 */
package domain.usecase

import api.response.ResponseWrapper
import app.api.CollateralService
import com.veldetix.launcher.model.ChannelType
import io.reactivex.Observable

class SettleUseCase(private val repository: CollateralService) {

    operator fun invoke(
        coinId: String,
        amount: Float,
        bindId: String,
        channel: ChannelType,
        twofaParams: Map<String, String>,
    ): Observable<ResponseWrapper<Boolean>> {

        return repository.settle(
            coinId,
            amount.toString(),
            bindId,
            channel.key,
            twofaParams
        )
    }
}
