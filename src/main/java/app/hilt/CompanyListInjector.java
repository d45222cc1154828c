/*
 * Single-method contract for injecting a CompanyListActivity instance.
 */
package app.hilt;

import com.binance.custody.launcher.activity.CompanyListActivity;

public interface CompanyListInjector {
  void injectCompanyListActivity(CompanyListActivity activity);
}
