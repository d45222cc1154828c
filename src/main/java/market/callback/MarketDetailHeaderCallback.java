/*
 * Single-method callback that receives a MarketDetailHeaderFragment to act upon.
 */
package market.callback;

import com.binance.custody.market.fragment.MarketDetailHeaderFragment;

public interface MarketDetailHeaderCallback {

    void handleDetailHeader(MarketDetailHeaderFragment fragment);

}
