// Stand-in for the custody server's user endpoints (user/api): app config, sessions and companies.
package standin

import standin.StandInServer.ApiError
import standin.StandInServer.Call

object AccountEndpoints {

    private const val USER = "ltu/capi/custody/user/api/"

    fun register(server: StandInServer) {
        val state = server.state
        server.route(USER + "v1/appConfig") {
            mapOf(
                "captchaWebviewDomain" to mapOf("domain" to server.host, "key" to ""),
                "newCaptchaWebviewDomain" to null,
                "webviewDomainWhitelist" to listOf(server.host),
                "versionInfo" to mapOf(
                    "needMandatoryUpgrade" to state.mandatoryUpgrade,
                    "suggestUpgrade" to state.suggestUpgrade,
                    "suggestUpgradeContent" to if (state.suggestUpgrade) "A new version is out." else "",
                    "suggestVersion" to if (state.suggestUpgrade || state.mandatoryUpgrade) "1.17.0" else ""
                ),
                "userTerms" to emptyList<Any>()
            )
        }
        server.route(USER + "v1/institution") { call ->
            val user = state.signedIn(call)
            mapOf(
                "createdInstitutions" to state.institutions.filter { it.ownerUserId == user.userId }
                    .map { institutionJson(it, null) },
                "invitedInstitutions" to state.invitations.filter { it.userId == user.userId && it.status != "rejected" }
                    .map { inv -> institutionJson(state.institutions.first { it.institutionId == inv.institutionId }, inv) }
            )
        }
        server.routePrefix(USER + "v1/invitation/") { call ->
            val invitation = invitationOf(state, call)
            when {
                call.path.endsWith("/acception") -> invitation.status = "accepted"
                call.path.endsWith("/rejection") -> invitation.status = "rejected"
                else -> throw ApiError("404", "No such endpoint: ${call.path}", 404)
            }
            true
        }
        server.route(USER + "v1/kyc/url") { call ->
            val user = state.signedIn(call)
            val institutionId = call.require("institutionId")
            val kycType = call.require("kycType")
            val allowed = when (kycType) {
                "ENTERPRISE" -> state.institutions.any { it.institutionId == institutionId && it.ownerUserId == user.userId }
                "USER" -> state.invitations.any { it.institutionId == institutionId && it.userId == user.userId }
                else -> false
            }
            if (!allowed) throw ApiError("300002", "No KYC for this company")
            val transId = "kyc-$institutionId-${user.userId}"
            mapOf("kycTransId" to transId, "pageUrl" to "https://${server.host}/kyc/$transId", "timestamp" to System.currentTimeMillis())
        }
        server.route(USER + "v1/public/captcha/need") {
            listOf("custody_login", "custody_register", "custody_forget_password")
                .map { mapOf("bizId" to it, "needed" to (it in state.captchaNeeded)) }
        }
        server.route(USER + "v1/logout") { call ->
            state.sessions.remove(call.token)
            true
        }
    }

    /** The user's invitation with the id in the path .../invitation/{id}/... */
    private fun invitationOf(state: StandInState, call: Call): StandInState.Invitation {
        val user = state.signedIn(call)
        val id = call.path.substringAfter("/invitation/").substringBefore('/')
        return state.invitations.firstOrNull { it.invitationId == id && it.userId == user.userId && it.status == "sent" }
            ?: throw ApiError("300001", "The invitation is no longer open")
    }

    private fun institutionJson(institution: StandInState.Institution, invitation: StandInState.Invitation?) = mapOf(
        "applicationStatus" to institution.applicationStatus,
        "applicationTime" to institution.applicationTime,
        "incorporationCountry" to institution.incorporationCountry,
        "institutionId" to institution.institutionId,
        "invitationId" to invitation?.invitationId,
        "invitationStatus" to (invitation?.status ?: ""),
        "kycStatus" to institution.kycStatus,
        "legalEntityName" to institution.legalEntityName,
        "countryIcon" to ""
    )
}

/** The user of the call's session; a missing or unknown token is answered with HTTP 401. */
fun StandInState.signedIn(call: Call): StandInState.User =
    userByToken(call.token) ?: throw ApiError("010003", "Please log in again", 401)
