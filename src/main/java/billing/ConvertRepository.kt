/*
 * Builds the three convert requests against the convert node: price configuration, price quote and
 * order submission. Each method creates a new ApiClient, resolves its path through
 * NodeUrls.navConvertTo and builds tag headers with RequestTagFactory.assembleTag(null). It then
 * fills a parameter map and passes a Gson TypeToken so the body is parsed into the matching
 * Response type. The results are Observables, and the shown code does not subscribe to them.
 */
package billing

import api.response.Response
import api.response.ResponseWrapper
import app.config2.NodeUrls
import app.http.ApiClient
import app.model4.ConvertPrice
import app.model4.ConvertResponse
import app.model4.ConvertSubmitResponse
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import network.RequestTagFactory

/**
 * 兑换相关数据仓库
 */
object ConvertRepository {

    /**
     * 提交兑换
     */
    fun orderSubmit(
        twofaParams: Map<String, String>,
        fromAssetId: String,
        toAssetId: String,
        fromAmount: String,
        toAmount: String,
        slippageTolerance: String,
        walletId: String,
        networkFee: String,
        queryPriceNo: String,
        price: String
    ): Observable<ResponseWrapper<ConvertSubmitResponse>> {
        val client = ApiClient()
        val url = NodeUrls.navConvertTo("v1/otc/convert/order/submit")
        val headers = RequestTagFactory.assembleTag(null)
        clearTagCache()
        // The fixed fields are inserted first and twofaParams are merged last with putAll. A
        // two-factor key that equals one of these names, for example "price", therefore overwrites
        // the caller's value.
        val params = mutableMapOf<String, Any>(
            "fromAssetId" to fromAssetId,
            "toAssetId" to toAssetId,
            "fromAmount" to fromAmount,
            "toAmount" to toAmount,
            "slippageTolerance" to slippageTolerance,
            "walletId" to walletId,
            "networkFee" to networkFee,
            "queryPriceNo" to queryPriceNo,
            "price" to price
        ).also { it.putAll(twofaParams) }
        // The anonymous subclass keeps the generic argument at runtime, which Gson needs to parse
        // the nested ConvertSubmitResponse.
        val type = object : TypeToken<Response<ConvertSubmitResponse>>() {}.type
        // Only order submission posts the map as a JSON body; both query methods go through
        // friendlyGet.
        return client.friendlyPostJson(url, headers, params, type)
    }

    /**
     * 查询兑换配置
     */
    fun queryInfo(
        fromAssetId: String = "",
        toAssetId: String = "",
        walletId: String
    ): Observable<ResponseWrapper<ConvertResponse>> {
        val client = ApiClient()
        val url = NodeUrls.navConvertTo("v1/otc/convert/price/config/query")
        val headers = RequestTagFactory.assembleTag(null)
        clearTagCache()
        // walletId is always sent, and each asset id is added only when it is non-empty. With the
        // default empty strings, the request carries walletId alone.
        val params = mutableMapOf<String, String>(
            "walletId" to walletId
        ).also {
            if (fromAssetId.isNotEmpty()) it["fromAssetId"] = fromAssetId
            if (toAssetId.isNotEmpty()) it["toAssetId"] = toAssetId
        }
        val type = object : TypeToken<Response<ConvertResponse>>() {}.type
        return client.friendlyGet(url, headers, params, type)
    }

    /**
     * 查询兑换价格
     */
    fun queryPriceInfo(
        fromAssetId: String,
        toAssetId: String,
        fromAmount: String = "",
        toAmount: String = "",
        walletId: String
    ): Observable<ResponseWrapper<ConvertPrice>> {
        val client = ApiClient()
        val url = NodeUrls.navConvertTo("v1/otc/convert/price/query")
        val headers = RequestTagFactory.assembleTag(null)
        clearTagCache()
        // Both amounts default to empty and each is added only when non-empty. Passing fromAmount
        // "10" with toAmount "" sends fromAmount but no toAmount key.
        val params = mapOf(
            "fromAssetId" to fromAssetId,
            "toAssetId" to toAssetId,
            "walletId" to walletId
        ).toMutableMap().also {
            if (fromAmount.isNotEmpty()) it["fromAmount"] = fromAmount
            if (toAmount.isNotEmpty()) it["toAmount"] = toAmount
        }
        val type = object : TypeToken<Response<ConvertPrice>>() {}.type
        return client.friendlyGet(url, headers, params, type)
    }

    private fun clearTagCache() {}
}
