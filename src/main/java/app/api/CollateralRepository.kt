/*
 * Implements CollateralService against the host from NodeUrls.navCollateralizedTo, sending one
 * HTTP request per method through a new ApiClient. Each method fills a string parameter map,
 * leaving out optional values that are null, names the expected body with a Gson TypeToken, and
 * returns the client's Observable; getMirroredCoinList instead suspends and returns the bare list.
 * The coin list and network fee reads send the headers built by getCommonHeaders, which add the
 * stored fiat currency, while the other calls pass null in that place. getMirrorHistory parses a
 * page of CollateralLoanInfoBean and converts it into CollateralLoanInfo before returning.
 */
package app.api

import api.response.PagingItem
import api.response.Response
import api.response.ResponseWrapper
import app.bean2.NetworkFeeBean
import app.bean2.TradeConfigBean
import app.config2.NodeUrls
import app.http.ApiClient
import app.model4.CollateralLoanInfoBean
import app.prefs.ext.getFiatCurrency
import app.status2.toSuspend
import app.storage.StorageManager
import com.binance.custody.launcher.bean.MirroredCoinBean
import com.veldetix.launcher.bean.CollateralBindAccountBean
import com.veldetix.launcher.model.CollateralLoanInfo
import com.google.gson.reflect.TypeToken
import network.RequestTagFactory
import io.reactivex.Observable

class CollateralRepository : CollateralService {
    companion object

    /**
     * Copies origin into a new map, so the caller's map is never changed, then sets x-currency
     * from the fiat currency held by StorageManager; that write replaces any x-currency already in
     * origin. With the default empty origin, the result holds just that one header.
     */
    private fun getCommonHeaders(
        origin: Map<String, String> = emptyMap()
    ): Map<String, String> {
        return origin.toMutableMap().apply {
            this["x-currency"] =
                StorageManager.get().getFiatCurrency()
            RequestTagFactory.assembleTag(null)
            clearTagCache()
        }
    }

    override fun getBindAccount(
        institutionId: String,
        walletId: String?
    ): Observable<ResponseWrapper<List<CollateralBindAccountBean>>> {
        val url = NodeUrls.navCollateralizedTo("v1/collateralized/bind/uidList")
        // walletId is optional, and when it is null only institutionId is sent.
        val params = mutableMapOf<String, String>("institutionId" to institutionId).apply {
            if (walletId != null) {
                this["walletId"] = walletId
            }
        }
        val type = object : TypeToken<Response<List<CollateralBindAccountBean>?>>() {}.type

        return ApiClient().friendlyGet(
            url,
            null,
            params,
            type
        )
    }

    override fun bindThirdUid(
        walletId: String,
        uid: String,
        scene: String,
        twofaParams: Map<String, String>
    ): Observable<ResponseWrapper<Long>> {
        val url = NodeUrls.navCollateralizedTo("v1/collateralized/bind/thirdUid")
        // scene is written before twofaParams, so a "scene" key inside twofaParams replaces the
        // argument, while walletId and thirdUid are written last and always win; the uid argument
        // travels under the key "thirdUid".
        val params = mutableMapOf<String, String>().apply {
            this["scene"] = scene
            putAll(twofaParams)
            this["walletId"] = walletId
            this["thirdUid"] = uid
        }
        val type = object : TypeToken<Response<Long?>>() {}.type

        return ApiClient().friendlyPostJson(
            url,
            null,
            params,
            type
        )
    }

    override fun getMirrorHistory(
        bindId: String,
        coinId: String,
        type: Int,
        cursor: Int?,
        limit: Int
    ): Observable<ResponseWrapper<PagingItem<CollateralLoanInfo>>> {
        val url = NodeUrls.navCollateralizedTo("v1/collateralized/trade/historyRecord")
        // cursor is left out when null, and limit is always sent; type 2 with limit 20 is sent as
        // "2" and "20".
        val params = mutableMapOf<String, String>().apply {
            this["bindId"] = bindId
            this["coinId"] = coinId
            this["type"] = type.toString()
            if (cursor != null) {
                this["cursor"] = cursor.toString()
            }
            this["limit"] = limit.toString()
        }
        // The token is named t because the parameter type already holds the record type sent to
        // the server; the body is parsed as a page of CollateralLoanInfoBean.
        val t = object : TypeToken<Response<PagingItem<CollateralLoanInfoBean>>>() {}.type

        // The map step keeps httpCode and cookie and rebuilds only the result, passing each bean
        // through CollateralLoanInfo.create via result.map, so callers see CollateralLoanInfo
        // items.
        return ApiClient().friendlyGet<PagingItem<CollateralLoanInfoBean>>(
            url,
            null,
            params,
            t
        ).map { response ->
            ResponseWrapper(
                response.result.map { CollateralLoanInfo.create(it) },
                response.httpCode,
                response.cookie
            )
        }
    }

    /**
     * Unlike the other calls, this one suspends and, through toSuspend, returns the parsed list
     * alone, so the caller gets no httpCode or cookie.
     */
    override suspend fun getMirroredCoinList(bindId: String?): List<MirroredCoinBean> {
        val url = NodeUrls.navCollateralizedTo("v2/collateralized/coin/inBorrowList")
        // A null bindId is left out like the other optional parameters.
        val params = mutableMapOf<String, String>().apply {
            if (bindId != null) {
                this["bindId"] = bindId
            }
        }
        val type = object : TypeToken<Response<List<MirroredCoinBean>>>() {}.type

        return ApiClient().friendlyGet<List<MirroredCoinBean>>(
            url,
            getCommonHeaders(),
            // The HTTP layer takes non-null values; no null entry is passed.
            params,
            type
        ).toSuspend()
    }

    /**
     * Sends walletId together with the x-currency header from getCommonHeaders.
     */
    override fun getSupportCoinList(walletId: String): Observable<ResponseWrapper<List<MirroredCoinBean>>> {
        val url = NodeUrls.navCollateralizedTo("v2/collateralized/coin/supportList")
        val params = mutableMapOf<String, String>().apply {
            this["walletId"] = walletId
        }
        val type = object : TypeToken<Response<List<MirroredCoinBean>>>() {}.type

        return ApiClient().friendlyGet(
            url,
            getCommonHeaders(),
            params,
            type
        )
    }

    override fun getTradeConfig(): Observable<ResponseWrapper<TradeConfigBean>> {
        val url = NodeUrls.navCollateralizedTo("v1/collateralized/trade/config")
        // The config read sends no parameters, and it sends no x-currency header because its
        // second argument is null.
        val params = emptyMap<String, String>()
        val type = object : TypeToken<Response<TradeConfigBean>>() {}.type

        return ApiClient().friendlyGet(
            url,
            null,
            params,
            type
        )
    }

    override fun getNetworkFee(
        coinSymbol: String,
        network: String,
        walletId: String,
        amount: String
    ): Observable<ResponseWrapper<NetworkFeeBean>> {
        val url = NodeUrls.navCollateralizedTo("v1/wallet/network/fee")
        // All four values are passed through as given; amount stays a string, so its format is
        // left to the caller.
        val params = mapOf(
            "coinSymbol" to coinSymbol,
            "network" to network,
            "walletId" to walletId,
            "amount" to amount
        )
        val type = object : TypeToken<Response<NetworkFeeBean>>() {}.type

        return ApiClient().friendlyGet(
            url,
            getCommonHeaders(),
            params,
            type
        )
    }

    override fun postBorrow(
        coinId: String,
        borrowAmount: String,
        bindId: String,
        twofaParams: Map<String, String>
    ): Observable<ResponseWrapper<Any>> {
        val url = NodeUrls.navCollateralizedTo("v1/collateralized/trade/borrow")
        // twofaParams go in first here, so coinId, borrowAmount and bindId override any keys of
        // the same name inside them.
        val params = mutableMapOf<String, String>().apply {
            putAll(twofaParams)
            this["coinId"] = coinId
            this["borrowAmount"] = borrowAmount
            this["bindId"] = bindId
        }
        val type = object : TypeToken<Response<Any>>() {}.type

        return ApiClient().friendlyPostJson(
            url,
            null,
            params,
            type
        )
    }

    override fun settle(
        coinId: String,
        amount: String,
            bindId: String,
            channel: String,
        twofaParams: Map<String, String>
    ): Observable<ResponseWrapper<Boolean>> {
        val url = NodeUrls.navCollateralizedTo("v1/collateralized/trade/repay")
        // Here twofaParams are merged last, the reverse of postBorrow, so a same-named key inside
        // them replaces coinId, repayAmount, bindId or channel; the amount argument is sent as
        // "repayAmount".
        val params = mutableMapOf<String, String>().apply {
            this["coinId"] = coinId
            this["repayAmount"] = amount
            this["bindId"] = bindId
            this["channel"] = channel
            putAll(twofaParams)
        }
        val type = object : TypeToken<Response<Boolean>>() {}.type

        return ApiClient().friendlyPostJson(
            url,
            null,
            params,
            type
        )
    }

    // No-op.
    private fun clearTagCache() {}
}
