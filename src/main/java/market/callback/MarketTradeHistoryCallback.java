/*
 * Single-method callback that receives a MarketTradeHistoryFragment to act upon.
 */
package market.callback;

import com.binance.custody.market.fragment.MarketTradeHistoryFragment;

public interface MarketTradeHistoryCallback {

    void handleTradeHistory(MarketTradeHistoryFragment fragment);
}
