/*
 * Declares the injection entry point for an ApprovalWithdrawActivity's dependencies.
 */
package app.hilt;

import com.binance.custody.launcher.activity.ApprovalWithdrawActivity;

public interface ApprovalWithdrawInjector {
    void inject(ApprovalWithdrawActivity approvalWithdrawActivity);
}
