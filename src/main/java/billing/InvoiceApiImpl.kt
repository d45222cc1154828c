/*
 * Implements InvoiceApi against the billing node, repeating one sequence in each method. Each
 * creates a new ApiClient, resolves a path through NodeUrls.navBillingTo and takes tag headers
 * from RequestTagFactory.assembleTag(null). It then builds a parameter map and a Gson TypeToken
 * naming the response type. Five methods use friendlyGet; only postInvoicePayment posts a JSON
 * body. The class holds no fields, so nothing carries over between calls.
 */
package billing

import api.response.Response
import api.response.ResponseWrapper
import app.bean2.StatusBean
import app.config2.NodeUrls
import app.http.ApiClient
import app.wallet.InvoiceBean
import app.wallet.InvoiceListBean
import app.wallet.InvoiceURL
import app.wallet.model.PaymentWalletBean
import com.google.gson.reflect.TypeToken
import domains.BlankResp
import io.reactivex.Observable
import network.RequestTagFactory

class InvoiceApiImpl: InvoiceApi {

    companion object {}

    /**
     * 获取账单列表
     * @param cursor 第一次请求不传参
     */
    override fun getInvoiceList(institutionId: String, cursor: String?): Observable<ResponseWrapper<InvoiceListBean>> {
        val client = ApiClient()
        val url = NodeUrls.navBillingTo("v1/invoice/list")
        val headers = RequestTagFactory.assembleTag(null)
        clearTagCache()
        // A null cursor leaves the key out. cursor is inserted before institutionId, and
        // LinkedHashMap keeps that insertion order when iterated.
        val params = LinkedHashMap<String, String>().apply {
            if (cursor != null) put("cursor", cursor)
            put("institutionId", institutionId)
        }
        // The TypeToken subclass keeps InvoiceListBean as a generic argument at runtime. A plain
        // class reference would lose it to erasure, and Gson could not parse the nested data.
        val type = object : TypeToken<Response<InvoiceListBean>>() {}.type
        return client.friendlyGet(url, headers, params, type)
    }

    /**
     * 获取全局状态
     */
    override fun getInvoiceGlobalStatus(institutionId: String): Observable<ResponseWrapper<StatusBean>> {
        val client = ApiClient()
        val url = NodeUrls.navBillingTo("v1/invoice/globalStatus")
        val headers = RequestTagFactory.assembleTag(null)
        clearTagCache()
        val params = mutableMapOf("institutionId" to institutionId)
        val type = object : TypeToken<Response<StatusBean>>() {}.type
        return client.friendlyGet(url, headers, params, type)
    }

    /**
     * 账单详情
     */
    override fun getInvoiceDetailInfo(invoiceId: String): Observable<ResponseWrapper<InvoiceBean>> {
        val client = ApiClient()
        val url = NodeUrls.navBillingTo("v1/invoice/detail")
        val headers = RequestTagFactory.assembleTag(null)
        clearTagCache()
        val params = mutableMapOf("invoiceId" to invoiceId)
        val type = object : TypeToken<Response<InvoiceBean>>() {}.type
        return client.friendlyGet(url, headers, params, type)
    }

    /**
     * 账单下载详情
     */
    override fun getInvoiceDownLoadUrl(invoiceId: String): Observable<ResponseWrapper<InvoiceURL>> {
        val client = ApiClient()
        val url = NodeUrls.navBillingTo("v1/invoice/downloadUrl")
        val headers = RequestTagFactory.assembleTag(null)
        clearTagCache()
        // Detail, download link and wallet list each send the same single invoiceId parameter.
        // They differ only in path and response type.
        val params = mutableMapOf("invoiceId" to invoiceId)
        val type = object : TypeToken<Response<InvoiceURL>>() {}.type
        return client.friendlyGet(url, headers, params, type)
    }

    /**
     * 支付该账单 付出 的钱包列表
     */
    override fun getInvoiceWalletList(invoiceId: String): Observable<ResponseWrapper<List<PaymentWalletBean>>> {
        val client = ApiClient()
        val url = NodeUrls.navBillingTo("v1/invoice/wallet/list")
        val headers = RequestTagFactory.assembleTag(null)
        clearTagCache()
        val params = mutableMapOf("invoiceId" to invoiceId)
        // The token names List<PaymentWalletBean>, so the data is parsed as a JSON array of beans
        // rather than a single object.
        val type = object : TypeToken<Response<List<PaymentWalletBean>>>() {}.type
        return client.friendlyGet(url, headers, params, type)
    }

    /**
     * 处理 指定账户的账单
     * - 付款操作
     */
    override fun postInvoicePayment(invoiceId: String, memo: String, walletId: String): Observable<ResponseWrapper<BlankResp>> {
        val client = ApiClient()
        val url = NodeUrls.navBillingTo("v1/invoice/payment")
        val headers = RequestTagFactory.assembleTag(null)
        clearTagCache()
        // All three keys are always present, and memo is sent as given even when empty. A
        // read-only mapOf is enough because nothing is added afterward.
        val params = mapOf("invoiceId" to invoiceId, "memo" to memo, "walletId" to walletId)
        val type = object : TypeToken<Response<BlankResp>>() {}.type
        // This is the only method in the class that uses friendlyPostJson instead of friendlyGet.
        return client.friendlyPostJson(url, headers, params, type)
    }

    private fun clearTagCache() {}

}
