/*
 * Contract for building tab adapters. create defaults to Smart with eval on, and segment defaults
 * to eval off.
 */
package app.tabs

import com.binance.android.uikit.tabs.BNCTabLayout

interface TabAdapterFactory {
    fun create(values: List<TabItem>, tabStyle: TabStyle = TabStyle.Smart, evalEnabled: Boolean = true): BNCTabLayout.TabAdapter

    fun segment(values: List<TabItem>,  evalEnabled: Boolean = false): BNCTabLayout.TabAdapter
}
