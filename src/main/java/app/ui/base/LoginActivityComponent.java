/*
 * The activity passed in is filled in place; nothing is returned.
 */
package app.ui.base;

import com.binance.custody.account.activity.LoginActivity;

/**
 * Implemented by the generated component that injects LoginActivity.
 */
public interface LoginActivityComponent {
    void injectLoginActivity(LoginActivity activity);
}
