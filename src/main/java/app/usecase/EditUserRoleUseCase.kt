package app.usecase

import api.response.ResponseWrapper
import app.api.CompanyUserService
import io.reactivex.Observable

class EditUserRoleUseCase(private val companyRepository: CompanyUserService) {
    /**
     * Nullable role name, institution and tranche ids are forwarded as null, not defaulted.
     */
    operator fun invoke(institutionUserId : String,role : String, roleName: String?, institutionId: String?, trancheIds :ArrayList<String>? ) : Observable<ResponseWrapper<Any?>>{
        return companyRepository.editUserRole(institutionUserId, role,roleName, institutionId, trancheIds)
    }
}
