/*
 * Deletes a company user by id through the company user service and returns its Observable as is.
 */
package app.usecase

import api.response.ResponseWrapper
import app.api.CompanyUserService
import io.reactivex.Observable

class DeleteUserUseCase(private val companyRepository: CompanyUserService) {
    operator fun invoke(userId : String) : Observable<ResponseWrapper<Any>>{
        return companyRepository.deleteUser(userId)

    }
}
