/*
 * Suspends while PelveTo returns the convert-to coin list for an asset id, unchanged.
 */
package app.usecase

import app.api.PelveTo
import app.model.CoinBean

class GetConvertToCoinListUseCase {
    suspend operator fun invoke(assetId: String): List<CoinBean> {
        return PelveTo.getCovertToCoinList(
            assetId
        )
    }
}
