/*
 * Implements ExchangeInfoApi with ApiClient GET requests. Each request builds its URL through
 * NodeUrls and passes a Gson TypeToken that tells the client how to parse the body.
 */
package app.market

import api.response.Response
import api.response.ResponseWrapper
import app.config2.NodeUrls
import app.http.ApiClient
import com.binance.custody.market.bean.ExchangeInfo
import com.binance.custody.market.bean.ExchangeRateBean
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

class ExchangeInfoApiImpl:ExchangeInfoApi {

    /**
     *  Current exchange trading rules and symbol information
     */
    override fun getExchangeInfo(symbol: String): Observable<ResponseWrapper<ExchangeInfo>> {
        // The token here is the bare ExchangeInfo type, and the symbol is sent as the only query
        // parameter.
        return ApiClient.invoke()
            .getNotInResponse(
                NodeUrls.getBinanceUrlForApiAndSapi("api/v3/exchangeInfo"),
                params = mapOf("symbol" to symbol),
                type = object : TypeToken<ExchangeInfo>(){}.type
            )
    }


    override fun getLegalCurrency(): Observable<ResponseWrapper<List<ExchangeRateBean>>> {
        // Unlike the call above, this token wraps the list in Response, and an empty header map is
        // passed.
        return ApiClient.invoke()
            .friendlyGet(NodeUrls.getLegalCurrency(),headers = mutableMapOf(),
                type = object : TypeToken<Response<List<ExchangeRateBean>>>(){}.type)
    }

    companion object
}
