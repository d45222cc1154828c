package app.api

import api.response.ResponseWrapper
import app.bean2.InstitutionUserBean
import app.model4.InvitationResponseBean
import com.binance.custody.launcher.bean.InviteUserBean
import com.binance.custody.launcher.model.CompanyWallet
import io.reactivex.Observable

/**
 * Company wallet and user management calls. Each returns the server envelope as an Observable.
 */
interface CompanyUserService {
    fun getCompanyWallets(
        institutionId: String
    ): Observable<ResponseWrapper<List<CompanyWallet>?>>?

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
     * The shared wallet ids are an ArrayList, not a read-only List; callers must pass that concrete
     * type. Limits and wallets left null are not sent.
     */
    fun editUserRole(
        institutionUserId: String,
        role: String,
        limitPerOrder: String?,
        limitPerDay: String?,
        tradableSharedWalletIds: ArrayList<String>?
    ): Observable<ResponseWrapper<Any>>
}
