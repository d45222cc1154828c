/*
 * ViewPager2 adapter that builds one market list per quote tab. It remembers each page it builds,
 * keyed by position. That lets updateSorting push a new sort to live pages while also storing the
 * sort for pages built later.
 */
package market.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.model2.SortField
import com.binance.custody.market.fragment.MarketListFragment
import com.binance.custody.market.model.TradingPair

/**
 * One [MarketListFragment] page per quote-asset tab, in the order of [tabs], each started with the
 * pairs of its tab and the current sort.
 */
class MarketPagerAdapter(
    private val tabs: List<String>,
    private val tradingPairsMap: Map<String, List<TradingPair>>,
    private var sortType: SortField,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    // Pages made so far, so a new sort reaches the lists already on screen.
    private val pages = HashMap<Int, MarketListFragment>()

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        val tab = tabs[position]
        // A tab missing from the map starts with an empty list; a page rebuilt at a position
        // replaces the older one in pages.
        return MarketListFragment.newInstance(tab, sortType, tradingPairsMap[tab].orEmpty())
            .also { pages[position] = it }
    }

    fun updateSorting(sort: SortField) {
        // Stored first, so pages created after this call start with the new sort.
        sortType = sort
        pages.values.forEach { page ->
            // A page whose view is not created yet reads the sort from its arguments instead.
            if (page.view != null) page.updateSortType(sort)
        }
    }
}
