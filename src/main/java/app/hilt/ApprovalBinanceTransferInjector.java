/*
 * Declares the one method used to inject dependencies into the approval transfer activity in its
 * signature.
 */
package app.hilt;

import com.binance.custody.launcher.activity.ApprovalBinanceTransferActivity;

public interface ApprovalBinanceTransferInjector {
    void injectApprovalBinanceTransfer(ApprovalBinanceTransferActivity approvalBinanceTransferActivity);
}
