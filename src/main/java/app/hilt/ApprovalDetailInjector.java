/*
 * Declares the one method used to inject dependencies into an ApprovalDetailActivity.
 */
package app.hilt;

import com.binance.custody.launcher.activity.ApprovalDetailActivity;

public interface ApprovalDetailInjector {
    void injectApprovalDetail(ApprovalDetailActivity approvalDetailActivity);
}
