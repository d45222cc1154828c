/*
 * Contract for building one process item from a transfer stage and a detail model.
 */
package app.approval.step

import com.binance.custody.launcher.model.ApprovalDetailModel
import com.veldetix.launcher.model.ProcessItem

interface TransferItemProvider {
    fun provideProcessItem(stage: TransferStage, detail: ApprovalDetailModel): ProcessItem
}
