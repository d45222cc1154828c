/*
 * Single-method callback that receives a SkyLineFragment to act upon.
 */
package market.callback;

import com.binance.custody.market.fragment.SkyLineFragment;

public interface SkyLineCallback {

    void handleSkyLine(SkyLineFragment fragment);
}
