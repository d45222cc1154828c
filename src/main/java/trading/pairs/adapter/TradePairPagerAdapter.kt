/*
 * Feeds ViewPager2 one trading-pair list fragment per tab and records each created fragment under
 * its tab name, so a later sort change can reach it. The favorites tab gets its own fragment type,
 * and every other tab gets a plain list fragment.
 */
package trading.pairs.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.config.ClientConfig
import app.model2.SortField
import com.binance.custody.market.model.TradingPair
import com.binance.custody.trade.ui.spotsearch.TradeSearchListFavoritesFragment
import com.binance.custody.trade.ui.spotsearch.TradeSearchListFragment
import com.veldetix.base.fragment.FluctuationCoinListFragment

class TradePairPagerAdapter(
    private val tabs: List<String>,
    private val tradingPairsMap: Map<String, List<TradingPair>>,
    private var sortType: SortField,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    // 只限在这个地方加入
    val fragmentMap = mutableMapOf<String, FluctuationCoinListFragment>()

    /**
     * A tab titled with the localized favorite string gets the favorites fragment, which may
     * receive null pairs. Every other tab name must be a key in tradingPairsMap, or the !! throws.
     * A recreated page replaces the earlier map entry for its tab.
     */
    override fun createFragment(position: Int): Fragment {
        val tabName = tabs[position]

        val likeString = ClientConfig.appContext.getString(R.string.trade_favorite)
        return when (tabName) {
            likeString -> {
                TradeSearchListFavoritesFragment.newInstance(
                    tabName,
                    sortType,
                    tradingPairsMap[ClientConfig.appContext.getString(R.string.trade_favorite)]
                ).also { fragmentMap[tabName] = it }
            }

            else -> TradeSearchListFragment.newInstance(
                tabName,
                sortType,
                tradingPairsMap[tabName]!!
            ).also {
                // 如果需要存储的是其他Fragment
                // 一定要在这里将fragment和对应的名称形成映射关系
                // 因为下面会用到这里的映射关系
                fragmentMap[tabName] = it
            }
        }
    }

    /**
     * The stored value makes pages created later start with the new sort, while the loop updates
     * pages that already exist.
     */
    fun updateSorting(sortType: SortField) {
        this.sortType = sortType

        // 更新所有已经创建的fragment
        fragmentMap.values.forEach { fluctuationCoinListFragment ->
            fluctuationCoinListFragment.updateSortType(sortType)
        }
    }

    /**
     * The page count comes from the map's keys, so tabs needs at least that many entries for
     * tabs[position] to work.
     */
    override fun getItemCount(): Int = tradingPairsMap.keys.size
}
