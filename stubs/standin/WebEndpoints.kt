// Stand-in for the custody server's side of the web pages the app opens: the upload slots the KYC
// page has the app ask for, the storage an image is PUT to, and the calls the KYC and company
// application pages make through the app's fetch bridge. All from StandInState.
package standin

import java.util.UUID
import standin.StandInServer.ApiError
import standin.StandInServer.Call
import standin.StandInState.Institution
import standin.StandInState.KycUpload
import standin.StandInState.User

object WebEndpoints {

    private const val USER = "ltu/capi/custody/user/api/"

    fun register(server: StandInServer) {
        val state = server.state
        server.route(USER + "v1/kyc/uploadUrl") { call ->
            val user = state.signedIn(call)
            val kycUserId = call.require("kycUserId")
            // KYC transactions are named kyc-{institution}-{user}: a user uploads only into their own
            if (!kycUserId.endsWith("-${user.userId}")) throw ApiError("300003", "No such KYC transaction")
            val upload = KycUpload(
                UUID.randomUUID().toString(), user.userId, kycUserId, call.param("institutionId").orEmpty(),
                call.require("fileName"), call.require("fileType")
            )
            state.kycUploads += upload
            mapOf("uploadUrl" to "https://${server.host}/kyc-files/${upload.fileKey}", "fileKey" to upload.fileKey)
        }
        // A pre-signed upload URL, as cloud storage gives: no session, one PUT, then it is used up.
        server.routePrefix("kyc-files/") { call ->
            if (call.request.method != "PUT") throw ApiError("405", "Method not allowed", 405)
            val upload = state.kycUploads.firstOrNull { it.fileKey == call.path.substringAfterLast('/') && it.bytes == null }
                ?: throw ApiError("403", "The upload URL has expired", 403)
            upload.bytes = call.request.body.clone().readByteArray()
            emptyMap<String, Any>()
        }
        // The KYC page (kyc/{kycTransId}) hands in the files it had uploaded; the company's KYC then
        // waits for review.
        server.routePrefix("kyc/") { call ->
            val user = pageUser(state, call)
            val kycUserId = call.path.removePrefix("kyc/").removeSuffix("/submission")
            if (!call.path.endsWith("/submission") || !kycUserId.endsWith("-${user.userId}")) {
                throw ApiError("404", "No such endpoint: ${call.path}", 404)
            }
            val keys = call.require("fileKeys").split(',').map { it.trim() }
            val files = keys.map { key ->
                state.kycUploads.firstOrNull { it.fileKey == key && it.kycUserId == kycUserId && it.bytes != null }
                    ?: throw ApiError("300004", "File $key was not uploaded")
            }
            val institution = state.institutions.firstOrNull { kycUserId == "kyc-${it.institutionId}-${user.userId}" }
            // The owner's hand-in is the company's KYC; an invited member's is their own.
            if (institution != null && institution.ownerUserId == user.userId) institution.kycStatus = "REVIEW" else user.kycStatus = "REVIEW"
            mapOf("kycTransId" to kycUserId, "files" to files.size, "status" to "REVIEW")
        }
        // The company application page: a user applies to create a company, which then waits for
        // approval.
        server.route("ltu/en/enterprise-application/submission") { call ->
            val user = pageUser(state, call)
            val name = call.require("legalEntityName")
            val id = ((state.institutions.mapNotNull { it.institutionId.toIntOrNull() }.maxOrNull() ?: 20000) + 1).toString()
            state.institutions += Institution(id, name, call.require("incorporationCountry"), user.userId, "submitted", "INITIAL")
            mapOf("institutionId" to id, "applicationStatus" to "submitted")
        }
    }

    /** A page's calls come through the app's fetch bridge, which adds the session as x-token. */
    private fun pageUser(state: StandInState, call: Call): User =
        state.userByToken(call.request.getHeader("x-token")) ?: throw ApiError("401", "Not signed in", 401)
}
