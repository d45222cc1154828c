/*
 * Builds the market screen's data by fetching spot pairs, 24-hour tickers and favourites from
 * MarketStreamApi and joining each pair to its ticker by symbol. The joined pairs are grouped by
 * quote asset, and the favourites are added under a localized key. Any pair with no matching
 * ticker is left out of both.
 */
package app.usecase2

import app.binance.MarketType
import app.market.MarketStreamApi
import app.util.AppContext
import com.binance.custody.market.bean.TradingPairBean
import com.binance.custody.market.model.TradingPair

/**
 * 用例：获取分组后的交易对列表和收藏列表
 *
 * @property repository 市场Api接口实现类
 */
class GetTradingPairsFavoriteMapUseCase(private val repository: MarketStreamApi) {
    /**
     * Holds the joined spot pairs from the latest invoke. It stays null until the first call
     * completes and is replaced on every call.
     */
    var tradingPairList: List<TradingPair>? = null

    /**
     * 用例：获取分组后的交易对列表和收藏列表
     *
     * @param refresh 是否刷新
     * @return Map<String, List<TradingPair>> 分组后的交易对列表和收藏列表
     */
    suspend operator fun invoke(refresh: Boolean = false): Map<String, List<TradingPair>> {
        // Only getTradingPairs receives refresh; the ticker and favourites calls run the same way
        // regardless.
        val all = ArrayList<TradingPairBean>()
        all.addAll(
            repository.getTradingPairs(
                MarketType.SPOT.id,
                refresh
            )
        )
        val data24 = repository.get24HrTicker()
        val data2 = repository.getTradingPairsFavorite()

        val tempFavoriteTradingPairList: MutableList<TradingPair> = ArrayList()
        // Each favourite finds its ticker by a linear firstOrNull search, so the cost grows with
        // favourites times tickers.
        for (bean in data2) {
            val ticker = data24.firstOrNull { it.symbol == bean.symbol }
            val temp = ticker?.let { TradingPair.Factory.create(bean, it) }
            if (temp != null) {
                tempFavoriteTradingPairList.add(temp)
            }
        }
        val tempTradingPairList: MutableList<TradingPair> = ArrayList()
        // For example, if BTCUSDT and ETHBTC have tickers but XYZUSDT does not, only the first two
        // are kept.
        for (bean in all) {
            val ticker = data24.firstOrNull { it.symbol == bean.symbol }

            val temp = ticker?.let { TradingPair.Factory.create(bean, it) }
            if (temp != null) {
                tempTradingPairList.add(temp)
            }
        }
        tradingPairList = tempTradingPairList
        // Grouping by quoteAsset turns BTCUSDT and ETHBTC into the keys USDT and BTC, each holding
        // its pairs in fetch order.
        val map = tempTradingPairList
            .filter { list -> tradingPairList!!.any { it.symbol == list.symbol } }
            .groupBy { it.quoteAsset }
            .toMutableMap()

        // Inserted after grouping, so a quote asset whose name equals the favourites label would
        // have its group replaced.
        map[AppContext.getContext().getString(R.string.favorites)] = tempFavoriteTradingPairList
        return map
    }
}
