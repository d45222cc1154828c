/*
 * Contract for building one process item from an approval flow step and a detail model.
 */
package app.approval.step

import approval.process.ApprovalProcessItem
import com.binance.custody.launcher.model.ApprovalDetailModel

interface ApprovalItemProvider {
    fun provideProcessItem(step: ApprovalFlowStep, detail: ApprovalDetailModel): ApprovalProcessItem
}
