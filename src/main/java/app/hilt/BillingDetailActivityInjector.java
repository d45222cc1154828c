/*
 * Single-method contract for injecting a BillingDetailActivity instance.
 */
package app.hilt;

import com.binance.custody.launcher.activity.BillingDetailActivity;

public interface BillingDetailActivityInjector {
  void injectBillingDetailActivity(BillingDetailActivity activity);
}
