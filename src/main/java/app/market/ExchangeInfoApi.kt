package app.market

import com.binance.custody.market.bean.ExchangeInfo
import com.binance.custody.market.bean.ExchangeRateBean
import fi.l_2
import api.response.ResponseWrapper

interface ExchangeInfoApi {
    /**
     * Trading rules and symbol information for the given symbol.
     */
    fun getExchangeInfo(symbol: String): l_2<ResponseWrapper<ExchangeInfo>>
    fun getLegalCurrency(): l_2<ResponseWrapper<List<ExchangeRateBean>>>
}
