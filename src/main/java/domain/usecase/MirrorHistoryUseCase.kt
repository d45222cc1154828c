/*
 * Pages through mirror history for one bind and coin, filtered by an integer status; the Int
 * cursor may be null, and every argument goes to CollateralService.getMirrorHistory in order.
 */
package domain.usecase

import api.response.PagingItem
import api.response.ResponseWrapper
import app.api.CollateralService
import com.veldetix.launcher.model.CollateralLoanInfo
import io.reactivex.Observable

class MirrorHistoryUseCase(private val repository: CollateralService) {

    operator fun invoke(
        bindId: String,
        coinId: String,
        size: Int,
        cursor: Int?,
        status: Int,
    ): Observable<ResponseWrapper<PagingItem<CollateralLoanInfo>>> {
        return repository.getMirrorHistory(bindId, coinId, size, cursor, status)
    }
}
