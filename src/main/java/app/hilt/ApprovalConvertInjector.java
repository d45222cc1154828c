/*
 * Declares the one method used to inject dependencies into an ApprovalConvertActivity.
 */
package app.hilt;

import com.binance.custody.launcher.activity.ApprovalConvertActivity;

public interface ApprovalConvertInjector {
    void injectApprovalConvert(ApprovalConvertActivity approvalConvertActivity);
}
