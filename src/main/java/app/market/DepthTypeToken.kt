/*
 * Captures the DepthBean type so Gson can decode the getDepth response.
 */
package app.market

import com.binance.custody.market.bean.DepthBean
import com.google.gson.reflect.TypeToken

class DepthTypeToken : TypeToken<DepthBean>()
