/*
 * Declares the 24-hour ticker request, returned as an Observable of a wrapped ticker list.
 */
package app.market2

import api.response.ResponseWrapper
import com.binance.custody.market.bean.H24TickerBean
import io.reactivex.Observable

interface MarketApiService {


    fun get24HrTicker(): Observable<ResponseWrapper<List<H24TickerBean>>>

}
