// Stand-in for the custody server's two-factor endpoints (user/api/v1/mfa): a request for a scene
// names the factors to give, an email code goes to the log, and the guarded action then checks the
// codes it is sent with through StandInState.checkTwofa.
package standin

object TwofaEndpoints {

    private const val USER = "ltu/capi/custody/user/api/"

    fun register(server: StandInServer) {
        val state = server.state
        server.route(USER + "v1/mfa/request") { call ->
            state.twofaRequestJson(state.newTwofaRequest(state.signedIn(call), call.require("scene")))
        }
        server.route(USER + "v1/mfa/email/code") { call ->
            val request = state.twofaRequests[call.require("requestId")]
                ?: throw StandInServer.ApiError("200002", "The verification request has expired")
            state.sendEmailCode(request.user.email, request.requestId)
            emptyMap<String, Any>()
        }
    }
}
