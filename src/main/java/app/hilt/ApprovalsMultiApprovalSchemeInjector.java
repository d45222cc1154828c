/*
 * Declares the injection entry point for an ApprovalsMultiApprovalSchemeActivity's dependencies.
 */
package app.hilt;

import com.binance.custody.launcher.activity.ApprovalsMultiApprovalSchemeActivity;

public interface ApprovalsMultiApprovalSchemeInjector {
    void inject(ApprovalsMultiApprovalSchemeActivity approvalsMultiApprovalSchemeActivity);
}
