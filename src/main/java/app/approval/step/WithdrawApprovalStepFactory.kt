/*
 * Turns one withdrawal status into the full list of timeline items.
 */
package app.approval.step

import app.wallet.beans.WithdrawalStatus
import approval.process.ApprovalProcessItem

interface WithdrawApprovalStepFactory {

    fun provideProcessItems(withdrawalStatus: WithdrawalStatus): List<ApprovalProcessItem>
}
