/*
 * Declares the one method used to inject dependencies into an ApprovalApiKeyActivity.
 */
package app.hilt;

import com.binance.custody.launcher.activity.ApprovalApiKeyActivity;

public interface ApprovalApiKeyInjector {
    void injectApprovalApiKey(ApprovalApiKeyActivity approvalApiKeyActivity);
}
