/*
 * Applies a ticker update to the fragment's last-price and percentage displays.
 */
package com.binance.custody.trade.ui.zenvefen

import com.binance.custody.market.bean.TickerBean

class TickerUpdater(
    private val fragment: ZenveFenFragment
) {
    suspend operator fun invoke(ticker: TickerBean?) {
        // A null ticker leaves both displays unchanged rather than clearing them.
        if (ticker != null) {
            fragment.updateLastPrice(ticker)
            fragment.updatePercentage(ticker)
        }
    }
}
