/*
 * Forwards approver-list queries and multi-approval submissions to the injected ApproverRemoteData
 * and returns its Observables unchanged.
 */
package billing

import api.response.ResponseWrapper
import app.bean2.MultiApprovalBean
import app.model4.MultiApprovalSchemeResponseBean
import remote.ApproverRemoteData
import io.reactivex.Observable

class ApproverRepository(private val remoteData: ApproverRemoteData) {


    /**
     * 获取 审批人列表
     */
    fun queryApproveList(): Observable<ResponseWrapper<MultiApprovalBean>> {
        return remoteData.queryApproveList()
    }

    /**
     * 提交多重审批名单
     */
    fun submitApprover(twofaParams: Map<String, String>, approverList: List<Long>, twofaType: Int, approveType: Int): Observable<ResponseWrapper<MultiApprovalSchemeResponseBean>> {
        // Arguments pass through in the same order; the repository adds no checks or defaults of
        // its own.
        return remoteData.submitApprover(twofaParams, approverList, twofaType, approveType)
    }

}
