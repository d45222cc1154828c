/*
 * Declares two exchange-data requests returning Rx Observables of ResponseWrapper: trading rules
 * for one symbol, and legal-currency exchange rates.
 */
package app.market

import com.binance.custody.market.bean.ExchangeInfo
import com.binance.custody.market.bean.ExchangeRateBean
import io.reactivex.Observable
import api.response.ResponseWrapper

interface ExchangeInfoApi {
    fun getExchangeInfo(symbol: String): Observable<ResponseWrapper<ExchangeInfo>>
    fun getLegalCurrency(): Observable<ResponseWrapper<List<ExchangeRateBean>>>
}
