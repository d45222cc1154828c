/*
 * Asks CollateralService for the bind accounts of one institution, optionally narrowed by coin,
 * and hands back its Observable unchanged, leaving threading and subscription to the caller.
 */
package domain.usecase

import api.response.ResponseWrapper
import app.api.CollateralService
import com.veldetix.launcher.bean.CollateralBindAccountBean
import io.reactivex.Observable

class BindAccountListUseCase(private val repository: CollateralService) {

    /**
     * coinId defaults to null and is forwarded as null.
     */
    operator fun invoke(
        institutionId: String,
        coinId: String? = null,
    ): Observable<ResponseWrapper<List<CollateralBindAccountBean>>> {
        return repository.getBindAccount(institutionId, coinId)
    }
}
