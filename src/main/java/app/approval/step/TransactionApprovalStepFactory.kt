/*
 * Builds one timeline item for the given ApprovalStep from an approval's detail model.
 */
package app.approval.step

import com.binance.custody.launcher.model.ApprovalDetailModel
import approval.process.ApprovalProcessItem

interface TransactionApprovalStepFactory {
    fun provideProcessItem(
        step: ApprovalStep,
        approvalDetailModel: ApprovalDetailModel
    ): ApprovalProcessItem
}
