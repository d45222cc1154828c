/*
 * Turns the exchange-info response for one symbol into a TradingRule, so callers get flat trading
 * limits instead of the nested symbol and filter structure.
 */
package app.usecase2

import app.market.ExchangeInfoApi
import app.status2.toSuspend
import com.binance.custody.market.bean.ExchangeInfo
import trading.TradingRule

class GetExchangeInfoUseCase(private val repository: ExchangeInfoApi) {
    suspend operator fun invoke(symbol: String): TradingRule {
        // The lambda receives a nullable ExchangeInfo and reads only the first entry of symbols. A
        // null response, empty list or missing filter does not throw: the assets stay null.
        return repository.getExchangeInfo(symbol).toSuspend { exchangeInfo: ExchangeInfo? ->
            val baseAsset = exchangeInfo?.symbols?.firstOrNull()?.baseAsset
            val quoteAsset = exchangeInfo?.symbols?.firstOrNull()?.quoteAsset
            // minQty and stepSize both come from the LOT_SIZE filter, and each is "0" when that
            // filter or field is absent.
            val minQty = exchangeInfo?.symbols?.firstOrNull()?.filters?.firstOrNull { it.filterType == "LOT_SIZE" }?.minQty ?: "0"
            val stepSize = exchangeInfo?.symbols?.firstOrNull()?.filters?.firstOrNull { it.filterType == "LOT_SIZE" }?.stepSize ?: "0"
            val tickSize = exchangeInfo?.symbols?.firstOrNull()?.filters?.firstOrNull { it.filterType == "PRICE_FILTER" }?.tickSize ?: "0"
            val minNotional = exchangeInfo?.symbols?.firstOrNull()?.filters?.firstOrNull { it.filterType == "MIN_NOTIONAL" }?.minNotional ?: "0"
            // maxQty is read from MARKET_LOT_SIZE, not LOT_SIZE, so it can be "0" even when
            // LOT_SIZE supplied minQty.
            val maxQty = exchangeInfo?.symbols?.firstOrNull()?.filters?.firstOrNull { it.filterType == "MARKET_LOT_SIZE" }?.maxQty ?: "0"
            TradingRule(baseAsset,quoteAsset,minQty,stepSize,tickSize, minNotional, maxQty)
        }
    }

    companion object
}
