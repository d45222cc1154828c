/*
 * Hilt entry point that injects dependencies into the order management activity.
 */
package ui.hilt;

import com.binance.custody.trade.ui.ordermanagement.OrderManagementActivity;

public interface OrderManagementInjector {
    void inject(OrderManagementActivity orderManagementActivity);
}
