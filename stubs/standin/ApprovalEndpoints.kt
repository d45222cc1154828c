// Stand-in for the custody server's approval endpoints (user/api/v1/approval): the approvals tab,
// the full lists and one request's detail come from StandInState.approvals, and an approve,
// reject or cancel changes it through StandInState.decideApproval after the two-factor check of
// the scene that the request's type names. The company's transaction approval policies
// (tap/list/pagination) come page by page from StandInState.policies.
package standin

import standin.StandInServer.Call

object ApprovalEndpoints {

    private const val APPROVAL = "ltu/capi/custody/user/api/v1/approval/"

    /** The two-factor scene that each type's screen opens before it acts on a request. */
    val SCENES = mapOf(
        "withdrawal" to "CRYPTO_WITHDRAW_APPROVE",
        "add_whitelist" to "APPROVE_WHITELISTED_ADDRESS",
        "mas_set" to "APPROVE_MULTI_APPROVAL_SCHEME",
        "convert" to "APPROVE_CONVERT",
        "create_api_key" to "APPROVE_API_KEY",
        "defi" to "APPROVE_TX_FROM_DAPP",
        "batch_edit_tap" to "APPROVE_TAP_MODIFICATION",
        "exchange" to "CRYPTO_TRANSFER_APPROVE"
    )

    fun register(server: StandInServer) {
        val state = server.state
        server.route(APPROVAL + "homepage") { call ->
            val user = state.signedIn(call)
            val mine = state.approvalsOf(user)
            val pendings = mine.filter { state.decisionOf(it, user) == "pending" }
            val requests = mine.filter { it.initiatorId == user.userId && it.status == "processing" }
            val pendingLimit = call.param("pendingLimit")?.toIntOrNull() ?: 5
            val requestLimit = call.param("requestLimit")?.toIntOrNull() ?: 5
            mapOf(
                "hasHistory" to mine.any { it.status != "processing" },
                "hasMorePendings" to (pendings.size > pendingLimit), "hasMoreRequests" to (requests.size > requestLimit),
                "totalPendings" to pendings.size,
                "pendings" to pendings.take(pendingLimit).map { item(state, it, user) },
                "requests" to requests.take(requestLimit).map { item(state, it, user) }
            )
        }
        server.route(APPROVAL + "list") { call ->
            val user = state.signedIn(call)
            // detailStatus holds the viewer's own decisions to list, joined with ", "; my requests
            // send none and get all of theirs.
            val statuses = call.param("detailStatus").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
            val all = if (call.param("initiator") == "true") {
                state.approvalsOf(user).filter { it.initiatorId == user.userId }
            } else {
                state.approvalsOf(user).filter { a -> state.decisionOf(a, user)?.let { statuses.isEmpty() || it in statuses } == true }
            }
            val from = call.param("cursor")?.toIntOrNull() ?: 0
            val limit = call.param("limit")?.toIntOrNull() ?: 50
            val page = all.drop(from).take(limit)
            val more = from + page.size < all.size
            mapOf("hasMore" to more, "cursor" to if (more) (from + page.size).toString() else null, "total" to all.size,
                "data" to page.map { item(state, it, user) })
        }
        server.route(APPROVAL + "detail") { call ->
            val user = state.signedIn(call)
            detail(state, approvalOf(state, call, user), user)
        }
        server.route(APPROVAL + "tap/list/pagination") { call ->
            val user = state.signedIn(call)
            val institutionId = call.require("institutionId")
            state.roleIn(user, institutionId)
            val all = state.policies.filter { it.institutionId == institutionId }
            val pageNo = call.param("pageNo")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val pageSize = call.param("pageSize")?.toIntOrNull()?.coerceAtLeast(1) ?: 10
            val page = all.drop((pageNo - 1) * pageSize).take(pageSize)
            mapOf(
                "data" to page.map { tap(state, it, all.indexOf(it) + 1) }, "hasMore" to (pageNo * pageSize < all.size),
                "pageNo" to pageNo, "pageSize" to pageSize, "total" to all.size
            )
        }
        server.route(APPROVAL + "action") { call ->
            val user = state.signedIn(call)
            val approval = approvalOf(state, call, user)
            val action = call.require("action")
            // Approving always needs the codes of the type's scene; a reject or cancel is checked
            // too when the screen sends codes with it.
            if (action == "approved" || call.param("requestId") != null) state.checkTwofa(call, SCENES[approval.type])
            state.decideApproval(user, approval.approvalId, action)
            // The app reads any answer as done, but an empty one would leave it waiting.
            true
        }
    }

    /** One request with its people and decisions, seen by viewer (also a DApp order's approval part). */
    fun detail(state: StandInState, approval: StandInState.Approval, viewer: StandInState.User) = mapOf(
        "id" to approval.approvalId, "type" to approval.type, "status" to approval.status,
        "initiator" to person(state, approval.initiatorId, approval.initiatorRole, viewer, null, approval.createdAt),
        "approvers" to approval.approvers.map { person(state, it.userId, it.role, viewer, it.status, it.time) },
        "isInitiator" to (approval.initiatorId == viewer.userId),
        "masRequired" to approval.required, "masTotal" to approval.approvers.size,
        "approvedNum" to approval.approvers.count { it.status == "approved" },
        "rejectedNum" to approval.approvers.count { it.status == "rejected" },
        "content" to StandInServer.GSON.toJson(approval.content), "permissionConfig" to null,
        "initiateTime" to approval.createdAt, "actionTime" to approval.actionTime
    )

    /** A policy as the list shows it, at its place in the company's order. */
    private fun tap(state: StandInState, policy: StandInState.Policy, index: Int) = mapOf(
        "id" to policy.policyId.toLong(), "index" to index, "sequence" to index, "institutionID" to policy.institutionId.toLong(),
        "approvalType" to "withdrawal", "name" to "Policy $index", "description" to "", "createTime" to policy.createTime,
        "updateTime" to policy.createTime,
        "rule" to mapOf(
            "template" to mapOf(
                "id" to policy.policyId.toLong(), "name" to "Policy $index", "description" to "",
                "args" to policy.conditions.map { (name, value) -> mapOf("name" to name, "bizBlobValue" to value, "bizLabel" to value, "dataType" to "string", "rawLabel" to value) },
                "action" to mapOf(
                    "action" to policy.action,
                    "masRequired" to policy.masRequired.takeIf { policy.action == "mas" },
                    "masTotal" to policy.approverIds.size.takeIf { policy.action == "mas" },
                    "approvers" to policy.approverIds.map { id ->
                        val user = state.users.first { it.userId == id }
                        mapOf("displayName" to user.displayName, "email" to user.email, "userID" to id, "iuid" to id)
                    }
                )
            )
        )
    )

    private fun approvalOf(state: StandInState, call: Call, user: StandInState.User): StandInState.Approval =
        state.approvalsOf(user).firstOrNull { it.approvalId == call.require("approvalId") }
            ?: throw StandInServer.ApiError("500001", "No such approval")

    /** One request as the lists show it, seen by viewer. */
    private fun item(state: StandInState, approval: StandInState.Approval, viewer: StandInState.User) = mapOf(
        "id" to approval.approvalId, "type" to approval.type, "status" to approval.status,
        "detailStatus" to state.decisionOf(approval, viewer),
        "content" to StandInServer.GSON.toJson(approval.content), "initiateTime" to approval.createdAt,
        "initiator" to person(state, approval.initiatorId, approval.initiatorRole, viewer, null, approval.createdAt),
        "isInApproverList" to approval.approvers.any { it.userId == viewer.userId },
        "isInitiator" to (approval.initiatorId == viewer.userId), "traceId" to "trace-${approval.approvalId}"
    )

    private fun person(state: StandInState, userId: String, role: String, viewer: StandInState.User, status: String?, time: Long?): Map<String, Any?> {
        val user = state.users.first { it.userId == userId }
        return mapOf(
            "userId" to userId, "displayName" to user.displayName, "email" to user.email, "isMe" to (userId == viewer.userId),
            "status" to status, "time" to time, "role" to role
        )
    }
}
