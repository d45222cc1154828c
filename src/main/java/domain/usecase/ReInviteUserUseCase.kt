/*
 * Re-sends an invitation for the given institution through CompanyUserService, returning an
 * untyped ResponseWrapper<Any>.
 */
package domain.usecase

import api.response.ResponseWrapper
import app.api.CompanyUserService
import io.reactivex.Observable

class ReInviteUserUseCase(
    private val companyRepository: CompanyUserService
) {
    operator fun invoke(
        institutionId: String,
    ): Observable<ResponseWrapper<Any>> {
        return companyRepository.reInviteUser(institutionId)
    }
}
