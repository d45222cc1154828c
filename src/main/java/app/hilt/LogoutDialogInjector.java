/*
 * Declares the one method used to inject dependencies into a LogoutDialogActivity.
 */
package app.hilt;

import com.binance.custody.launcher.activity.LogoutDialogActivity;

public interface LogoutDialogInjector {
    void injectLogoutDialog(LogoutDialogActivity logoutDialogActivity);
}
