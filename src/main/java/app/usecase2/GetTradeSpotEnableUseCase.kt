/*
 * Converts ZenveFenApi's spot-trading-enabled query into a suspending Boolean result through
 * toSuspend.
 */
package app.usecase2

import app.status2.toSuspend
import zenvefen.ZenveFenApi

class GetTradeSpotEnableUseCase(private val repository: ZenveFenApi) {
    suspend operator fun invoke(): Boolean {
        return repository.getTradeSpotEnable().toSuspend()
    }
}
