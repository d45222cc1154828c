/*
 * Gives getMarketPairs the Response-wrapped MarketPairBean type for Gson decoding.
 */
package app.market

import com.binance.custody.market.bean.MarketPairBean
import com.google.gson.reflect.TypeToken
import api.response.Response

class MarketPairTypeToken : TypeToken<Response<MarketPairBean>>()
