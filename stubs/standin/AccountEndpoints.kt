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
