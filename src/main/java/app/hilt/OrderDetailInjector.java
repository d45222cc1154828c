/*
 * Declares the injection entry point for an OrderDetailActivity's dependencies.
 */
package app.hilt;

import com.binance.custody.launcher.activity.OrderDetailActivity;

public interface OrderDetailInjector {
    void inject(OrderDetailActivity orderDetailActivity);
}
