/*
 * Passes an institution id to the service's company-wallet request and returns its Observable as
 * is, even a null one, with no mapping.
 */
package app.usecase

import api.response.ResponseWrapper
import app.api.CompanyUserService
import com.binance.custody.launcher.model.CompanyWallet
import io.reactivex.Observable

class GetCompanyWalletsUseCase(private val repository: CompanyUserService) {
    operator fun invoke(institutionId: String): Observable<ResponseWrapper<List<CompanyWallet>?>>? {
        return repository.getCompanyWallets(institutionId)
    }
}
