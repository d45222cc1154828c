/*
 * Single-method callback that receives a MarketTradeInfoFragment to act upon.
 */
package market.callback;

import com.binance.custody.market.fragment.MarketTradeInfoFragment;

public interface MarketTradeInfoCallback {

    void handleTradeInfo(MarketTradeInfoFragment fragment);
}
