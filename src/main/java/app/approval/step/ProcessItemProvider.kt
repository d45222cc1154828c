/*
 * Contract turning one transfer status bean into a list of process items.
 */
package app.approval.step

import app.approval.ApprovalTransferStatusBean
import approval.process.ApprovalProcessItem

interface ProcessItemProvider {
    fun provideProcessItems(bean: ApprovalTransferStatusBean): List<ApprovalProcessItem>
}
