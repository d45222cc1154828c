/*
 * Sends a batch of user invitations and reshapes the response into one InviteUserInfo per invitee.
 * Each input item is narrowed to an InviteUserBean for the request; each response entry becomes an
 * InviteUserInfo with null text fields turned into empty strings, keeping the HTTP code and
 * cookie.
 */
package app.usecase

import app.api.CompanyUserService
import app.model4.InvitationResponseBean
import api.response.ResponseWrapper
import com.binance.custody.launcher.bean.InviteUserBean
import com.binance.custody.launcher.model.InviteUserInfo

class InviteUserUseCase(private val companyRepository: CompanyUserService) {
    /**
     * The result is cast to InvitationResponseBean; if it or its entry list is null, the new
     * wrapper carries an empty list rather than null.
     */
    private fun mapInvitationResult(invitationResult: ResponseWrapper<*>) =
        ResponseWrapper(arrayListOf<InviteUserInfo>().apply {
            (invitationResult.result as InvitationResponseBean?)?.invitationResps?.map {
                InviteUserInfo(
                    email = it.email.orEmpty(),
                    role = it.role.orEmpty(),
                    success = it.success,
                    message = it.message.orEmpty()
                )
            }?.let { addAll(it) }
        }, invitationResult.httpCode, invitationResult.cookie)

    operator fun invoke(
        twofaParams: Map<String, String>,
        institutionId: String,
        list: List<InviteUserInfo>
    ) = companyRepository.inviteMultiUser(
        twofaParams, institutionId, list.map {
            // Only email, role, both limits and the shared wallet id are sent; success and message
            // are not.
            InviteUserBean(
                email = it.email,
                role = it.role,
                limitPerOrder = it.limitPerOrder,
                limitPerDay = it.limitPerDay,
                tradableSharedWalletId = it.tradableSharedWalletId
            )
        }
    )?.map { mapInvitationResult(it) }
}
