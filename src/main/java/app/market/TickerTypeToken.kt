/*
 * Captures the TickerBean type for Gson decoding in TickerFlowCollector.
 */
package app.market

import com.binance.custody.market.bean.TickerBean
import com.google.gson.reflect.TypeToken

class TickerTypeToken : TypeToken<TickerBean>()
