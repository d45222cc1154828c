/*
 * Hilt entry point that injects dependencies into the trade history fragment.
 */
package ui.hilt;

import com.binance.custody.trade.ui.ordermanagement.TradeHistoryFragment;

public interface TradeHistoryFragmentInjector {
    void inject(TradeHistoryFragment tradeHistoryFragment);
}
