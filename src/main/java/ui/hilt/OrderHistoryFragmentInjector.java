/*
 * Hilt entry point that injects dependencies into the order history fragment.
 */
package ui.hilt;

import com.binance.custody.trade.ui.ordermanagement.OrderHistoryFragment;

public interface OrderHistoryFragmentInjector {
    void inject(OrderHistoryFragment orderHistoryFragment);
}
