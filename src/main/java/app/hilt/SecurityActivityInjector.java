/*
 * The generated component is cast to this in SecurityBaseActivity.inject.
 */
package app.hilt;

import com.binance.custody.launcher.activity.SecurityActivity;

public interface SecurityActivityInjector {
  void injectSecurityActivity(SecurityActivity activity);
}
