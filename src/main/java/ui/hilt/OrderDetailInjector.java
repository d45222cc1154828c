/*
 * Hilt entry point that injects dependencies into the order detail activity.
 */
package ui.hilt;

import com.binance.custody.trade.ui.ordermanagement.OrderDetailActivity;

public interface OrderDetailInjector {
    void injectOrderDetail(OrderDetailActivity orderDetailActivity);
}
