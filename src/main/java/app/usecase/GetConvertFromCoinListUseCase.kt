/*
 * Suspends while PelveTo returns the convert-from coin list for an asset id, unchanged.
 */
package app.usecase

import app.api.PelveTo
import app.model.CoinBean

class GetConvertFromCoinListUseCase {
    suspend operator fun invoke(assetId: String): List<CoinBean> {
        return PelveTo.getCovertFromCoinList(
            assetId
        )
    }
}
