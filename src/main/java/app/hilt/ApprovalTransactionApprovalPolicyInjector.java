/*
 * Declares the injection entry point that fills an ApprovalTransactionApprovalPolicyActivity's
 * dependencies.
 */
package app.hilt;

import com.binance.custody.launcher.activity.ApprovalTransactionApprovalPolicyActivity;

public interface ApprovalTransactionApprovalPolicyInjector {
    void inject(ApprovalTransactionApprovalPolicyActivity approvalTransactionApprovalPolicyActivity);
}
