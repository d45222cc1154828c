/*
 * Loads an institution's users and turns each InstitutionUserBean into a CompanyUserInfo, keeping
 * the response's httpCode and cookie. The call returns null when the service returns null, because
 * map is reached through a safe call.
 */
package app.usecase

import api.response.ResponseWrapper
import app.api.CompanyUserService
import app.bean2.InstitutionUserBean
import com.binance.custody.launcher.model.CompanyUserInfo
import io.reactivex.Observable

class GetCompanyUserListUseCase(private val companyRepository: CompanyUserService) {
    operator fun invoke(institutionId: String): Observable<ResponseWrapper<List<CompanyUserInfo>?>>? {
        return companyRepository.getCompanyUserList(
            institutionId
        )?.map { response -> toCompanyUserList(response) }
    }

    private fun toCompanyUserList(response: ResponseWrapper<*>): ResponseWrapper<List<CompanyUserInfo>?> {
        var companyUser: MutableList<CompanyUserInfo>? = null
        // This is an unchecked cast. A null result gives a null list in the wrapper, not an empty
        // one, and an element of the wrong type fails only when the loop reads it.
        val institutionUserList: List<InstitutionUserBean>? = response.result as List<InstitutionUserBean>?
        if (institutionUserList != null) {
            // Presizes to the source size.
            val companyUserList = ArrayList<CompanyUserInfo>(institutionUserList.size)
            val `iterator` = institutionUserList.iterator()
            while (`iterator`.hasNext()) {
                val user = `iterator`.next()
                // Copies nine fields one to one, in constructor order, and keeps the source order
                // of the entries.
                companyUserList.add(CompanyUserInfo(user.userId, user.displayName, user.email, user.invitationStatus, user.kycStatus, user.role, user.tradableSharedWalletId, user.limitPerOrder, user.limitPerDay))
            }
            companyUser = companyUserList
        }
        return ResponseWrapper(companyUser, response.httpCode, response.cookie)
    }
}
