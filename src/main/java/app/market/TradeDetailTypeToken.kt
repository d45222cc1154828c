/*
 * Gives getMarketTradeDetail the Response-wrapped list of trade details for Gson decoding.
 */
package app.market

import com.binance.custody.market.bean.MarketTradeDetailResponse
import com.google.gson.reflect.TypeToken
import api.response.Response

class TradeDetailTypeToken : TypeToken<Response<List<MarketTradeDetailResponse>>>()
