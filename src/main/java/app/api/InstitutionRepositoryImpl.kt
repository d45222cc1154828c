/*
 * Sends the institution user and wallet calls of CompanyUserService to the account node. Each
 * method builds a URL with NodeUrls, a parameter map and a tag from RequestTagFactory. It then
 * calls the matching ApiClient verb with a TypeToken subclass whose type names the generic
 * Response for parsing. getCompanyWallets differs: it uses navTo, passes no tag and maps each
 * reply through CompanyWalletMapper. That mapper stores the raw list in WalletState before
 * converting it, so WalletState.walletList changes on every wallet-list reply.
 */
package app.api

import app.bean2.InstitutionUserBean
import app.config2.NodeUrls
import app.http.ApiClient
import app.model.WalletListBean
import app.model4.InvitationResponseBean
import app.prefs.ext.WalletState
import app.status.isNotNull
import api.response.Response
import api.response.ResponseWrapper
import com.binance.custody.launcher.bean.InviteUserBean
import com.binance.custody.launcher.model.CompanyWallet
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import kotlin.jvm.internal.Lambda
import network.RequestTagFactory

internal class InstitutionRepositoryImpl : CompanyUserService {

    /**
     * A subclass is needed because a TypeToken reads its generic argument from its superclass, and
     * a plain type would lose Response<InvitationResponseBean> to erasure.
     */
    class InviteMultiUserResponseType : TypeToken<Response<InvitationResponseBean>>()

    override fun inviteMultiUser(
        twofaParams: Map<String, String>,
        institutionId: String, list: List<InviteUserBean>
    ): Observable<ResponseWrapper<InvitationResponseBean>> {
        clearTagCache()
        return ApiClient.invoke().friendlyPostJson(
            NodeUrls.navAccountTo("v1/institution/user/invitation/multitude"),
            RequestTagFactory.assembleTag(null),
            mutableMapOf<String, Any?>().apply {
                // The 2FA entries go in first, so an entry named institutionId or users would be
                // replaced by the values put after it.
                putAll(twofaParams)
                put("institutionId", institutionId)
                put("users", list)
            },
            InviteMultiUserResponseType().getType()
        )
    }

    class ReInviteUserResponseType : TypeToken<Response<Any>>()

    override fun reInviteUser(institutionUserId: String): Observable<ResponseWrapper<Any>> {
        clearTagCache()
        return ApiClient.invoke()
            .friendlyPostJson(
                NodeUrls.navAccountTo("v1/institution/user/reinvitation"),
                RequestTagFactory.assembleTag(null),
                mutableMapOf<String, Any>("institutionUserId" to institutionUserId),
                ReInviteUserResponseType().getType()
            )
    }

    class DeleteUserResponseType : TypeToken<Response<Any>>()

    override fun deleteUser(institutionUserId: String): Observable<ResponseWrapper<Any>> {
        clearTagCache()
        return ApiClient.invoke()
            .friendlyDelete(
                NodeUrls.navAccountTo("v1/institution/user"),
                RequestTagFactory.assembleTag(null),
                mutableMapOf<String, String>("institutionUserId" to institutionUserId),
                DeleteUserResponseType().getType()
            )
    }

    class EditUserRoleResponseType : TypeToken<Response<Any>>()

    override fun editUserRole(
        institutionUserId: String,
        role: String,
        limitPerOrder: String?,
        limitPerDay: String?,
        tradableSharedWalletIds: ArrayList<String>?
    ): Observable<ResponseWrapper<Any>> {
        clearTagCache()
        return ApiClient.invoke()
            .putJson(
                NodeUrls.navAccountTo("v1/institution/user"),
                RequestTagFactory.assembleTag(null),
                mutableMapOf<String, Any>().apply {
                    put("institutionUserId", institutionUserId)
                    put("role", role)
                    // Each limit is added only when non-null, so an unset limit is left out of the
                    // body rather than sent as null.
                    if (limitPerOrder.isNotNull()) {
                        put("limitPerOrder", limitPerOrder!!)
                    }
                    if (limitPerDay.isNotNull()) {
                        put("limitPerDay", limitPerDay!!)
                    }
                    // A null list and an empty one both give size 0 and leave the key out, while
                    // one or more ids send the whole list.
                    if ((tradableSharedWalletIds?.size ?: 0) > 0) {
                        put("tradableSharedWalletId", tradableSharedWalletIds!!)
                    }
                },
                EditUserRoleResponseType().getType()
            )
    }

    class CompanyUserListResponseType : TypeToken<Response<List<InstitutionUserBean>>>()

    override fun getCompanyUserList(institutionId: String): Observable<ResponseWrapper<List<InstitutionUserBean>>> {
        clearTagCache()
        return ApiClient.invoke()
            .friendlyGet(
                NodeUrls.navAccountTo("v1/institution/user"),
                RequestTagFactory.assembleTag(null),
                mutableMapOf<String, String>("institutionId" to institutionId),
                CompanyUserListResponseType().getType()
            )
    }

    class CompanyWalletListResponseType : TypeToken<Response<List<WalletListBean>>>()


    /**
     * Each emitted wrapper is rebuilt with the converted list as its result and the same httpCode
     * and cookie, and a null result stays null.
     */
    override fun getCompanyWallets(institutionId: String): Observable<ResponseWrapper<List<CompanyWallet>?>>? {
        return ApiClient.invoke()
            .friendlyGet<List<WalletListBean>?>(
                NodeUrls.navTo("v1/institution/walletList"),
                null,
                mutableMapOf<String, String>("institutionId" to institutionId),
                CompanyWalletListResponseType().getType()
            )?.map { response: ResponseWrapper<List<WalletListBean>?> ->
                ResponseWrapper(CompanyWalletMapper.instance(response.result), response.httpCode, response.cookie)
            }
    }

    private fun clearTagCache() {}

    // Stores the raw wallet list and converts each entry to a CompanyWallet.
    internal class CompanyWalletMapper private constructor() :
            Lambda<List<CompanyWallet>?>(1),
        Function1<List<WalletListBean>?, List<CompanyWallet>?> {
        companion object {
            /**
             * One shared mapper serves every call.
             */
            val instance = CompanyWalletMapper()
        }

        override fun invoke(result: List<WalletListBean>?): List<CompanyWallet>? {
            // This runs before the conversion, so the stored list is replaced even when result is
            // null, and it keeps the raw beans rather than the converted wallets.
            WalletState.walletList = result
            // Entries are converted one by one in order, and an empty list gives an empty list.
            return result?.map(CompanyWallet.WalletFactory::create)
        }
    }

    companion object
}
