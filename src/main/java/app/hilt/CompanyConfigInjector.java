/*
 * Single-method contract for injecting a CompanyConfigActivity instance.
 */
package app.hilt;

import com.binance.custody.launcher.activity.CompanyConfigActivity;

public interface CompanyConfigInjector {
  void injectCompanyConfigActivity(CompanyConfigActivity activity);
}
