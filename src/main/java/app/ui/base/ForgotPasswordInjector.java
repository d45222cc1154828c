/*
 * Entry point the component uses to inject a ForgotPasswordActivity.
 */
package app.ui.base;

import com.binance.custody.account.activity.ForgotPasswordActivity;

public interface ForgotPasswordInjector {
    void injectForgotPasswordActivity(ForgotPasswordActivity activity);
}
