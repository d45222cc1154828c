package app.usecase

import api.response.ResponseWrapper
import app.api.CompanyUserService
import io.reactivex.Observable

class EditUserRoleUseCase(private val companyRepository: CompanyUserService) {
    /**
     * Nullable limits and shared wallet ids are forwarded as null, not defaulted.
     */
    operator fun invoke(institutionUserId : String,role : String, limitPerOrder: String?, limitPerDay: String?, tradableSharedWalletIds :ArrayList<String>? ) : Observable<ResponseWrapper<Any>>{
        return companyRepository.editUserRole(institutionUserId, role,limitPerOrder, limitPerDay, tradableSharedWalletIds)
    }
}
