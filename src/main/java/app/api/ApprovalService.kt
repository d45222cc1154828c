/*
 * Declares the approval and convert calls that ApprovalRepository implements, each returning an
 * RxJava Observable of a ResponseWrapper around the parsed body. The approval reads take limits, a
 * status filter list and an optional paging cursor. The action, confirm and cancel writes declare
 * their body only as Any?.
 */
package app.api

import api.response.ResponseWrapper
import app.model4.ConvertPrice
import approval.ApprovalDetailBean
import approval.ApprovalHomePageBean
import approval.ApprovalListBean
import billing.ConvertConfirmRequest
import io.reactivex.Observable

interface ApprovalService {

    fun getApprovalHomepage(
        pendingLimit: Int,
        requestLimit: Int
    ): Observable<ResponseWrapper<ApprovalHomePageBean>>

    fun getApprovalList(
        initiator: Boolean,
        detailStatus: List<String>,
        cursor: String?
    ): Observable<ResponseWrapper<ApprovalListBean>>

    fun getApprovalDetail(approvalId: String): Observable<ResponseWrapper<ApprovalDetailBean>>

    /**
     * twofaParams may be null, and in that case only action and approvalId are sent.
     */
    fun postApprovalAction(
        action: String,
        approvalId: String,
        twofaParams: Map<String, String>?
    ): Observable<ResponseWrapper<Any?>>

    fun getConvertRefresh(orderViewId: String): Observable<ResponseWrapper<ConvertPrice>>

    fun postConvertConfirm(
        request: ConvertConfirmRequest
    ): Observable<ResponseWrapper<Any?>>

    fun postConvertCancel(orderViewId: String): Observable<ResponseWrapper<Any?>>
}
