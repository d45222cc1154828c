/*
 * Single-method callback that receives a MarketTradeDetailFragment to act upon.
 */
package market.callback;

import com.binance.custody.market.fragment.MarketTradeDetailFragment;

public interface MarketTradeDetailCallback {

    void handleTradeDetail(MarketTradeDetailFragment fragment);
}
