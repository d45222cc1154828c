package app.api

import api.response.ResponseWrapper
import app.bean2.InstitutionUserBean
import app.model4.InvitationResponseBean
import com.binance.custody.launcher.bean.InviteUserBean
import com.binance.custody.launcher.model.CompanyWallet
import reactive.Observable

/**
 * Company wallet and user management calls. Each returns the server envelope as an Observable.
 */
interface CompanyUserService {
    fun getCompanyWallets(
        institutionId: String
    ): Observable<ResponseWrapper<List<CompanyWallet>>>

    fun getCompanyUserList(
        institutionId: String
    ): Observable<ResponseWrapper<List<InstitutionUserBean>>>

    /**
     * Several users are invited in one call, and the call carries 2FA params.
     */
    fun inviteMultiUser(
        twofaParams: Map<String, String>,
        institutionId: String,
        users: List<InviteUserBean>
    ): Observable<ResponseWrapper<InvitationResponseBean>>

    fun reInviteUser(userId: String): Observable<ResponseWrapper<Any>>
    fun deleteUser(userId: String): Observable<ResponseWrapper<Any>>
    /**
     * roles is an ArrayList, not a read-only List; callers must pass that concrete type.
     */
    fun editUserRole(
        userId: String,
        userName: String,
        userAccountType: String,
        walletId: String,
        roles: ArrayList<String>
    ): Observable<ResponseWrapper<Any>>
}
