/*
 * Declares the one method used to inject dependencies into an ApprovalDappTxActivity.
 */
package app.hilt;

import com.binance.custody.launcher.activity.ApprovalDappTxActivity;

public interface ApprovalDappTxInjector {
    void injectApprovalDappTx(ApprovalDappTxActivity approvalDappTxActivity);
}
