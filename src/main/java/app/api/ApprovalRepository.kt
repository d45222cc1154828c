/*
 * Implements ApprovalService by turning each call into one HTTP request through a new ApiClient.
 * The approval homepage, list, detail and action calls resolve against NodeUrls.navAccountTo, and
 * the three convert price calls resolve against navConvertTo. Each method builds a string
 * parameter map, a Gson TypeToken for the Response envelope it expects, and a request tag from
 * RequestTagFactory, then returns the client's Observable. Reads go through friendlyGet and writes
 * through friendlyPostJson. The methods keep no state of their own, so they can be called in any
 * order.
 */
package app.api

import api.response.Response
import api.response.ResponseWrapper
import app.config2.NodeUrls
import app.http.ApiClient
import app.model4.ConvertPrice
import approval.ApprovalDetailBean
import approval.ApprovalHomePageBean
import approval.ApprovalListBean
import billing.ConvertConfirmRequest
import com.google.gson.reflect.TypeToken
import network.RequestTagFactory
import io.reactivex.Observable

class ApprovalRepository : ApprovalService {
    companion object {}

    override fun getApprovalHomepage(
        pendingLimit: Int,
        requestLimit: Int
    ): Observable<ResponseWrapper<ApprovalHomePageBean>> {
        val url = NodeUrls.navAccountTo("v1/approval/homepage")
        // Both limits are sent as decimal strings, so pendingLimit 5 becomes "5"; no range check
        // is made here.
        val params = mapOf(
            "pendingLimit" to pendingLimit.toString(),
            "requestLimit" to requestLimit.toString()
        )
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<ApprovalHomePageBean> at runtime, which Gson needs because a plain class
        // reference loses the type argument to erasure; each method below repeats this pattern for
        // its own body type.
        val type = object : TypeToken<Response<ApprovalHomePageBean>>() {}.type

        // The tag from assembleTag(null) is passed as the second argument; also runs clearTagCache
        // after the tag is built but returns the tag itself, so the call has no effect on what is
        // sent.
        return ApiClient().friendlyGet(
            url,
            RequestTagFactory.assembleTag(null).also { clearTagCache() },
            params,
            type
        )
    }

    override fun getApprovalList(
        initiator: Boolean,
        detailStatus: List<String>,
        cursor: String?
    ): Observable<ResponseWrapper<ApprovalListBean>> {
        val url = NodeUrls.navAccountTo("v1/approval/list")
        // joinToString uses its default ", " separator, so ["PENDING", "DONE"] is sent as
        // "PENDING, DONE" and an empty list is sent as an empty string.
        val params = mutableMapOf(
            "initiator" to initiator.toString(),
            "detailStatus" to detailStatus.joinToString()
        )
        // The page size is fixed at 50 for every call, and callers have no way to change it.
        params["limit"] = "50"
        // A null or empty cursor leaves the key out entirely; any other value is sent as given so
        // the list continues from it.
        if (cursor.isNullOrEmpty() == false) {
            params["cursor"] = cursor.toString()
        }
        val type = object : TypeToken<Response<ApprovalListBean>>() {}.type

        return ApiClient().friendlyGet(
            url,
            RequestTagFactory.assembleTag(null).also { clearTagCache() },
            params,
            type
        )
    }

    /**
     * Sends only approvalId as a query parameter, and an empty id is passed through unchecked.
     */
    override fun getApprovalDetail(approvalId: String): Observable<ResponseWrapper<ApprovalDetailBean>> {
        val url = NodeUrls.navAccountTo("v1/approval/detail")
        val params = mutableMapOf("approvalId" to approvalId)
        val type = object : TypeToken<Response<ApprovalDetailBean>>() {}.type

        return ApiClient().friendlyGet(
            url,
            RequestTagFactory.assembleTag(null).also { clearTagCache() },
            params,
            type
        )
    }

    override fun postApprovalAction(
        action: String,
        approvalId: String,
        twofaParams: Map<String, String>?
    ): Observable<ResponseWrapper<Any?>> {
        val url = NodeUrls.navAccountTo("v1/approval/action")
        val params = mutableMapOf<String, String>()
        // twofaParams go in first so that action and approvalId, written after them, replace any
        // entries with the same keys; a null twofaParams adds nothing.
        if (twofaParams != null) {
            params.putAll(twofaParams)
        }
        params["action"] = action
        params["approvalId"] = approvalId

        // The body is read as Response<Any>, so the caller gets whatever the JSON result holds,
        // typed only as Any?.
        val type = object : TypeToken<Response<Any>>() {}.type

        return ApiClient().friendlyPostJson(
            url,
            RequestTagFactory.assembleTag(null).also { clearTagCache() },
            params,
            type
        )
    }

    override fun getConvertRefresh(orderViewId: String): Observable<ResponseWrapper<ConvertPrice>> {
        // Unlike the approval calls, the convert calls resolve their URL through navConvertTo.
        val url = NodeUrls.navConvertTo("v1/otc/convert/price/refresh")
        val params = mutableMapOf("orderViewId" to orderViewId)
        val type = object : TypeToken<Response<ConvertPrice>>() {}.type

        return ApiClient().friendlyGet(
            url,
            RequestTagFactory.assembleTag(null).also { clearTagCache() },
            params,
            type
        )
    }

    override fun postConvertConfirm(
        request: ConvertConfirmRequest
    ): Observable<ResponseWrapper<Any?>> {
        val url = NodeUrls.navConvertTo("v1/otc/convert/price/confirm")
        // Each of the ten request fields is copied under a key of the same name, and the request
        // is not validated here.
        val params = mutableMapOf(
            "fromAmount" to request.fromAmount,
            "fromAssetId" to request.fromAssetId,
            "networkFee" to request.networkFee,
            "orderViewId" to request.orderViewId,
            "price" to request.price,
            "queryPriceNo" to request.queryPriceNo,
            "slippageTolerance" to request.slippageTolerance,
            "toAmount" to request.toAmount,
            "toAssetId" to request.toAssetId,
            "walletId" to request.walletId
        )
        val type = object : TypeToken<Response<Any>>() {}.type

        return ApiClient().friendlyPostJson(
            url,
            RequestTagFactory.assembleTag(null).also { clearTagCache() },
            params,
            type
        )
    }

    override fun postConvertCancel(orderViewId: String): Observable<ResponseWrapper<Any?>> {
        val url = NodeUrls.navConvertTo("v1/otc/convert/order/cancel")
        val params = mutableMapOf("orderViewId" to orderViewId)
        val type = object : TypeToken<Response<Any>>() {}.type

        return ApiClient().friendlyPostJson(
            url,
            RequestTagFactory.assembleTag(null).also { clearTagCache() },
            params,
            type
        )
    }

    // No-op.
    private fun clearTagCache() {}

}
