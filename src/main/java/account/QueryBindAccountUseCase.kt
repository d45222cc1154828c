package account

import api.response.ResponseWrapper
import app.api.CollateralService
import com.veldetix.launcher.bean.CollateralBindAccountBean
import io.reactivex.Observable

/**
 * Lists the exchange accounts bound to the company; with no wallet id the server returns the
 * bindings of every wallet.
 */
class QueryBindAccountUseCase(private val repository: CollateralService) {
    operator fun invoke(
        institutionId: String,
        walletId: String? = null
    ): Observable<ResponseWrapper<List<CollateralBindAccountBean>>> =
        repository.getBindAccount(institutionId, walletId)
}
