/*
 * The generated component is cast to this in SettingsBaseActivity.inject.
 */
package app.hilt;

import com.binance.custody.launcher.activity.SettingsActivity;

public interface SettingsActivityInjector {
  void injectSettingsActivity(SettingsActivity activity);
}
