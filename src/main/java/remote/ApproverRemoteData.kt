/*
 * Remote source for approval schemes. The read goes through PelveTo and the submit posts a JSON
 * body through ApiClient. Both take the institution id from WalletState at the moment they are
 * called.
 */
package remote

import api.response.Response
import api.response.ResponseWrapper
import app.api.PelveTo
import app.bean2.MultiApprovalBean
import app.config2.NodeUrls
import app.http.ApiClient
import app.model4.MultiApprovalSchemeResponseBean
import app.prefs.ext.WalletState
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import network.RequestTagFactory

/**
 * The current company's multi-approval scheme on the server (user/api/v1/institution/mas): read
 * it, or ask for a new one, which the server opens as an approval request.
 */
class ApproverRemoteData {

    /**
     * A named TypeToken subclass keeps the generic response type available at runtime, so Gson can
     * parse into it.
     */
    class SubmitApproverToken : TypeToken<Response<MultiApprovalSchemeResponseBean>>()

    fun queryApproveList(): Observable<ResponseWrapper<MultiApprovalBean>> =
        PelveTo.getMultiApprovalScheme(WalletState.mInstitutionId)

    /** required and total are the counts of the new scheme, approverList its approvers' user ids. */
    fun submitApprover(twofaParams: Map<String, String>, approverList: List<Long>, required: Int, total: Int): Observable<ResponseWrapper<MultiApprovalSchemeResponseBean>> =
        ApiClient.invoke().friendlyPostJson(
            NodeUrls.navAccountTo("v1/institution/mas"),
            RequestTagFactory.assembleTag(null),
            mutableMapOf<String, Any?>().apply {
                /**
                 * The 2FA entries go in first, so a 2FA key that clashes with a fixed key is
                 * overwritten. For example, required 2 and total 3 send those two numbers
                 * alongside the approvers list.
                 */
                putAll(twofaParams)
                put("institutionId", WalletState.mInstitutionId)
                put("required", required)
                put("total", total)
                put("approvers", approverList)
            },
            SubmitApproverToken().type
        )
}
