// Stand-in for the custody server's user endpoints (user/api): app config, sessions and companies.
package standin

import standin.StandInServer.ApiError
import standin.StandInServer.Call
import standin.StandInServer.Companion.GSON

object AccountEndpoints {

    private const val USER = "ltu/capi/custody/user/api/"

    fun register(server: StandInServer) {
        val state = server.state
        fun terms(user: StandInState.User) = state.terms.map {
            mapOf("id" to it.id, "type" to it.type, "url" to it.url, "version" to it.version, "needAgreed" to (it.id !in user.agreedTermIds))
        }
        server.route(USER + "v1/appConfig") { call ->
            // The terms documents are listed to a signed-in user only, each saying whether they must agree again.
            val user = state.userByToken(call.token)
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
                "userTerms" to (user?.let { terms(it) } ?: emptyList())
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
            emptyMap<String, Any>()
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
        server.route(USER + "v1/enum/blockedSignupEmailDomain") { state.blockedEmailDomains.toList() }
        server.route(USER + "v2/preLogin") { call ->
            val user = state.userByEmail(call.require("email"))
            checkCaptcha(state, call, "custody_login")
            if (user == null || user.password != call.param("password")) throw ApiError("010001", "Incorrect email or password")
            state.twofaRequestJson(state.newTwofaRequest(user, "LOGIN"))
        }
        server.route(USER + "v2/confirmLogin") { call ->
            val request = state.checkTwofa(call, "LOGIN")
            call.responseHeaders["x-auth-token"] = state.newSession(request.user)
            emptyMap<String, Any>()
        }
        server.route(USER + "v1/myinfo") { call ->
            val user = state.signedIn(call)
            mapOf(
                "id" to user.userId, "email" to user.email, "displayName" to user.displayName,
                "institutions" to state.companiesOf(user).map { (institution, role) -> mapOf("id" to institution.institutionId, "role" to role) },
                "kycStatus" to user.kycStatus, "totpBound" to (user.authenticatorSecret != null), "emailBound" to user.emailVerified,
                "pinCodeConfigured" to false, "country" to user.country, "countryIcon" to "",
                "terms" to terms(user)
            )
        }
        server.route(USER + "v1/userTerms/agreement") { call ->
            val user = state.signedIn(call)
            val ids = GSON.fromJson(call.require("userTermsIds"), Array<Int>::class.java)
            user.agreedTermIds += ids.filter { id -> state.terms.any { it.id == id } }
            emptyMap<String, Any>()
        }
        server.route(USER + "v1/user/displayName") { call ->
            state.signedIn(call).displayName = call.require("displayName")
            emptyMap<String, Any>()
        }
        server.route(USER + "v1/signup/verificationEmail") { call ->
            val email = call.require("email")
            checkCaptcha(state, call, "custody_register")
            if (state.userByEmail(email) != null) throw ApiError("010101", "This email is already registered")
            if (email.substringAfter('@').lowercase() in state.blockedEmailDomains) throw ApiError("010102", "This email domain can't be used")
            state.sendEmailCode(email, "signup")
            emptyMap<String, Any>()
        }
        server.route(USER + "v1/signup") { call ->
            val email = call.require("email")
            if (state.userByEmail(email) != null) throw ApiError("010101", "This email is already registered")
            if (!state.takeEmailCode(email, "signup", call.param("emailVerificationCode"))) {
                throw ApiError("010103", "The email verification code is wrong")
            }
            val user = StandInState.User((10001 + state.users.size).toString(), email, call.require("password"), email.substringBefore('@'), null,
                // The sign-up page links the current terms, so signing up agrees to them.
                agreedTermIds = state.terms.map { it.id }.toMutableSet())
            state.users += user
            call.responseHeaders["x-auth-token"] = state.newSession(user)
            emptyMap<String, Any>()
        }
        server.route(USER + "v1/password/forgot/email") { call ->
            val email = call.require("email")
            checkCaptcha(state, call, "custody_forget_password")
            // Unknown addresses get the same answer, so the form tells nobody who has an account.
            if (state.userByEmail(email) != null) state.sendEmailCode(email, "forgot_password")
            emptyMap<String, Any>()
        }
        server.route(USER + "v2/password/forgot/email/verification") { call ->
            val email = call.require("email")
            val user = state.userByEmail(email)
            if (user == null || !state.takeEmailCode(email, "forgot_password", call.param("emailVerificationCode"))) {
                throw ApiError("010103", "The email verification code is wrong")
            }
            state.twofaRequestJson(state.newTwofaRequest(user, "RESET_PASSWORD"))
        }
        server.route(USER + "v2/password/forgot/password") { call ->
            val password = call.require("password")
            val user = state.checkTwofa(call, "RESET_PASSWORD").user
            user.password = password
            // A new password ends every session of the account.
            state.sessions.values.removeAll { it == user.userId }
            emptyMap<String, Any>()
        }
        server.route("ltu/capi/custody/dorado/admin/api/v1/token/login") { call ->
            state.pushTokens[call.require("thirdToken")] = call.param("extra")
            true
        }
        server.route(USER + "v1/logout") { call ->
            state.sessions.remove(call.token)
            emptyMap<String, Any>()
        }
    }

    /** A scene that asks for a captcha refuses a call that comes without its token. */
    private fun checkCaptcha(state: StandInState, call: Call, bizId: String) {
        if (bizId in state.captchaNeeded && state.captchaTokens.remove(call.param("captchaToken").orEmpty()) != bizId) {
            throw ApiError("010201", "Please complete the captcha")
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
