/*
 * Describes a bare trade-history list with no Response envelope, for Gson decoding.
 */
package app.market

import com.binance.custody.market.bean.MarketTradeHistoryResponse
import com.google.gson.reflect.TypeToken

class TradeHistoryTypeToken : TypeToken<List<MarketTradeHistoryResponse>>()
