/*
 * Suspends on the collateral service's mirrored coin list for one wallet id and returns that list
 * unchanged.
 */
package app.usecase

import app.api.CollateralService
import com.binance.custody.launcher.bean.MirroredCoinBean

class GetMirroredCoinListUseCase(private val repository: CollateralService) {
    suspend operator fun invoke(walletId: String): List<MirroredCoinBean> {
        return repository.getMirroredCoinList(walletId)
    }
}
