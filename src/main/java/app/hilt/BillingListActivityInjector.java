/*
 * Single-method contract for injecting a BillingListActivity instance.
 */
package app.hilt;

import com.binance.custody.launcher.activity.BillingListActivity;

public interface BillingListActivityInjector {
  void injectBillingListActivity(BillingListActivity activity);
}
