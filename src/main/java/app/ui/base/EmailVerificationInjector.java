/*
 * Lets the activity component inject an EmailVerificationActivity instance.
 */
package app.ui.base;

import com.binance.custody.account.activity.EmailVerificationActivity;

public interface EmailVerificationInjector {
    void injectEmailVerificationActivity(EmailVerificationActivity activity);
}
