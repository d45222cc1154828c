// Stand-in for the custody server's company member endpoints (user/api/v1/institution/user): the
// member list is the company's creator and its invitations from StandInState; creators and admins
// invite (after an INVITE_NEW_MEMBERS two-factor check), mail invitations again, change a
// member's role and remove members. The multi-approval scheme (v1/institution/mas) is read from
// the company, and a new one, after a SET_MULTI_APPROVAL_SCHEME check, opens a mas_set approval
// that the current approvers decide on.
package standin

import com.google.gson.reflect.TypeToken
import standin.StandInServer.ApiError
import standin.StandInServer.Call
import standin.StandInServer.Companion.GSON

object CompanyEndpoints {

    private const val USER = "ltu/capi/custody/user/api/"

    /** The roles a member can be given; "creator" belongs to the company's owner alone. */
    private val ROLES = setOf("admin", "approver", "trader", "auditor", "spender")

    fun register(server: StandInServer) {
        val state = server.state
        server.route(USER + "v1/institution/user") { call ->
            when (call.request.method) {
                "PUT" -> editMember(state, call)
                "DELETE" -> {
                    val invitation = managedInvitation(state, call)
                    state.invitations.remove(invitation)
                    // A removed approver leaves the scheme too, which asks for no more approvals than it has approvers.
                    val institution = state.institutions.first { it.institutionId == invitation.institutionId }
                    if (institution.masApprovers.remove(invitation.userId)) {
                        institution.masRequired = minOf(institution.masRequired, maxOf(1, institution.masApprovers.size))
                    }
                    emptyMap<String, Any>()
                }
                else -> members(state, call)
            }
        }
        server.route(USER + "v1/institution/user/reinvitation") { call ->
            val invitation = managedInvitation(state, call)
            if (invitation.status == "accepted") throw ApiError("300011", "This user has already joined")
            invitation.status = "sent"
            invitation.timesSent++
            emptyMap<String, Any>()
        }
        server.route(USER + "v1/institution/mas") { call ->
            if (call.request.method == "POST") setScheme(state, call) else scheme(state, call)
        }
        server.route(USER + "v1/institution/user/invitation/multitude") { call ->
            val institutionId = call.require("institutionId")
            manager(state, call, institutionId)
            state.checkTwofa(call, "INVITE_NEW_MEMBERS")
            val users: List<Map<String, Any?>> = GSON.fromJson(call.require("users"), object : TypeToken<List<Map<String, Any?>>>() {}.type)
            mapOf("invitationResps" to users.map { invite(state, institutionId, it) })
        }
    }

    private fun members(state: StandInState, call: Call): List<Map<String, Any?>> {
        val user = state.signedIn(call)
        val institutionId = call.require("institutionId")
        state.roleIn(user, institutionId)
        val institution = state.institutions.first { it.institutionId == institutionId }
        val owner = state.users.first { it.userId == institution.ownerUserId }
        return listOf(
            mapOf(
                "userId" to owner.userId, "displayName" to owner.displayName, "email" to owner.email,
                "institutionId" to institutionId, "invitationStatus" to "accepted", "kycStatus" to owner.kycStatus,
                "role" to "creator", "approver" to (owner.userId in institution.masApprovers)
            )
        ) + state.invitations.filter { it.institutionId == institutionId && it.status != "rejected" }.map { invitation ->
            val member = state.users.firstOrNull { it.userId == invitation.userId }
            mapOf(
                "userId" to invitation.invitationId, "displayName" to (member?.displayName ?: ""),
                "email" to (member?.email ?: invitation.email), "institutionId" to institutionId,
                "invitationStatus" to invitation.status, "kycStatus" to (member?.kycStatus ?: "INITIAL"),
                "role" to invitation.role, "approver" to (invitation.userId in institution.masApprovers),
                "limitPerOrder" to invitation.limitPerOrder, "limitPerDay" to invitation.limitPerDay,
                "tradableSharedWalletId" to invitation.tradableSharedWalletId
            )
        }
    }

    /** The people who may approve: the company's creator and the members who joined, by user id. */
    private fun approverCandidates(state: StandInState, institutionId: String): List<Pair<StandInState.User, String>> {
        val institution = state.institutions.first { it.institutionId == institutionId }
        val owner = state.users.first { it.userId == institution.ownerUserId }
        return listOf(owner to "creator") + state.invitations
            .filter { it.institutionId == institutionId && it.status == "accepted" }
            .map { invitation -> state.users.first { it.userId == invitation.userId } to invitation.role }
    }

    private fun scheme(state: StandInState, call: Call): Map<String, Any?> {
        val user = state.signedIn(call)
        val institutionId = call.require("institutionId")
        state.roleIn(user, institutionId)
        val institution = state.institutions.first { it.institutionId == institutionId }
        return mapOf(
            "required" to institution.masRequired, "total" to institution.masApprovers.size,
            "users" to approverCandidates(state, institutionId).map { (member, role) ->
                mapOf(
                    "userId" to member.userId, "displayName" to member.displayName, "email" to member.email,
                    "institutionId" to institutionId, "invitationStatus" to "accepted", "kycStatus" to member.kycStatus,
                    "role" to role, "approver" to (member.userId in institution.masApprovers)
                )
            }
        )
    }

    /**
     * A new scheme: required of total approvers, the total naming exactly the members chosen. It
     * waits for the current approvers other than the caller, as many as the current scheme
     * requires; with none of them left it passes at once.
     */
    private fun setScheme(state: StandInState, call: Call): Map<String, Any?> {
        val institutionId = call.require("institutionId")
        val user = manager(state, call, institutionId)
        val required = call.require("required").toIntOrNull() ?: throw ApiError("100002", "required must be a number")
        val total = call.require("total").toIntOrNull() ?: throw ApiError("100002", "total must be a number")
        val chosen = GSON.fromJson(call.require("approvers"), Array<Long>::class.java).map { it.toString() }.distinct()
        val candidates = approverCandidates(state, institutionId)
        if (required < 1 || required > total || chosen.size != total) throw ApiError("300020", "The scheme needs $total approvers and at most that many approvals")
        if (chosen.any { id -> candidates.none { it.first.userId == id } }) throw ApiError("300021", "Approvers must be members of the company")
        state.checkTwofa(call, "SET_MULTI_APPROVAL_SCHEME")
        val institution = state.institutions.first { it.institutionId == institutionId }
        fun scheme(required: Int, ids: List<String>) = mapOf(
            "required" to required, "total" to ids.size,
            "dataList" to ids.map { id ->
                val (member, role) = candidates.first { it.first.userId == id }
                mapOf("userId" to id, "displayName" to member.displayName, "email" to member.email, "role" to role)
            }
        )
        val deciders = institution.masApprovers.filter { it != user.userId }
        val approval = StandInState.Approval(
            ((state.approvals.maxOfOrNull { it.approvalId.toLong() } ?: 50000L) + 1).toString(), institutionId, "mas_set",
            "processing", user.userId, state.roleIn(user, institutionId),
            deciders.map { id -> StandInState.ApprovalDecision(id, candidates.firstOrNull { it.first.userId == id }?.second ?: "approver") },
            institution.masRequired.coerceAtMost(deciders.size), System.currentTimeMillis(),
            mutableMapOf(
                "before" to scheme(institution.masRequired, institution.masApprovers.filter { id -> candidates.any { it.first.userId == id } }),
                "after" to scheme(required, chosen), "masRequired" to institution.masRequired, "masTotal" to institution.masApprovers.size
            )
        )
        state.approvals += approval
        if (deciders.isEmpty()) {
            approval.status = "approved"
            state.settle(approval)
        }
        return mapOf("approvalId" to approval.approvalId)
    }

    /** A new role for a member; a trader keeps limits left out and needs shared wallets of the company. */
    private fun editMember(state: StandInState, call: Call): Map<String, Any> {
        val invitation = managedInvitation(state, call)
        val role = call.require("role")
        if (role !in ROLES) throw ApiError("100002", "Unknown role")
        if (role == "trader") {
            val wallets = call.param("tradableSharedWalletId")?.let { GSON.fromJson(it, Array<String>::class.java).toList() }
                ?: invitation.tradableSharedWalletId
            if (wallets.isEmpty() || wallets.any { id -> state.wallets.none { it.walletId == id && it.institutionId == invitation.institutionId && it.shared } }) {
                throw ApiError("300012", "A trader needs shared wallets of the company")
            }
            invitation.tradableSharedWalletId = wallets
            call.param("limitPerOrder")?.let { invitation.limitPerOrder = it }
            call.param("limitPerDay")?.let { invitation.limitPerDay = it }
        } else {
            invitation.tradableSharedWalletId = emptyList()
            invitation.limitPerOrder = null
            invitation.limitPerDay = null
        }
        invitation.role = role
        return emptyMap()
    }

    /** One invitee of a batch: a new invitation, or a refusal saying why. */
    private fun invite(state: StandInState, institutionId: String, entry: Map<String, Any?>): Map<String, Any?> {
        val email = entry["email"]?.toString().orEmpty()
        val role = entry["role"]?.toString().orEmpty()
        fun refuse(message: String) = mapOf("email" to email, "role" to role, "success" to false, "message" to message)
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) return refuse("Invalid email address")
        if (role !in ROLES) return refuse("Unknown role")
        val account = state.userByEmail(email)
        val institution = state.institutions.first { it.institutionId == institutionId }
        val already = account?.userId == institution.ownerUserId || state.invitations.any {
            it.institutionId == institutionId && it.status != "rejected" && it.status != "expired" &&
                ((account != null && it.userId == account.userId) || it.email.equals(email, ignoreCase = true))
        }
        if (already) return refuse("This user is already a member or invited")
        @Suppress("UNCHECKED_CAST")
        val wallets = (entry["tradableSharedWalletId"] as? List<Any?>)?.map { it.toString() }.orEmpty()
        val id = ((state.invitations.maxOfOrNull { it.invitationId.toLong() } ?: 30000L) + 1).toString()
        state.invitations += StandInState.Invitation(
            id, institutionId, account?.userId ?: "", "sent", role, email = if (account == null) email else null,
            limitPerOrder = entry["limitPerOrder"]?.toString(), limitPerDay = entry["limitPerDay"]?.toString(),
            tradableSharedWalletId = wallets
        )
        return mapOf("email" to email, "role" to role, "success" to true, "message" to "")
    }

    /** The caller, who must be allowed to change the company's settings. */
    private fun manager(state: StandInState, call: Call, institutionId: String): StandInState.User {
        val user = state.signedIn(call)
        if (state.roleIn(user, institutionId) !in setOf("creator", "admin")) {
            throw ApiError("300010", "Your role can't manage the company's users")
        }
        return user
    }

    /** The member named by institutionUserId, in a company the caller manages. */
    private fun managedInvitation(state: StandInState, call: Call): StandInState.Invitation {
        state.signedIn(call)
        val invitation = state.invitations.firstOrNull { it.invitationId == call.require("institutionUserId") }
            ?: throw ApiError("300013", "No such member")
        manager(state, call, invitation.institutionId)
        return invitation
    }
}
