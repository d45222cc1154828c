/*
 * Turns one ApprovalTransferStatusBean into the process rows of a transfer: a submitted row, an
 * approval row, then optionally a transfer row and a final row. provideProcessItems first asks
 * provideStepList which steps the current status allows, then maps each step to a builder method
 * that picks a color from the status code, a localized title and its information lines. Every row
 * is built through ApprovalProcessItem.Builder and takes its strings and date formatting from the
 * held Context, so that Context must carry the app's resources. Each builder method reads the
 * status code again from the bean; nothing is kept between calls.
 */
package app.approval.step

import android.content.Context
import app.adapter2.StatusColor as ProcessColor
import app.approval.ApprovalTransferStatusBean
import app.approval2.ListItem
import app.status.toDateFormatWithToday
import app.status.TransferStatus
import app.status.TransferStatus.*
import approval.process.ApprovalProcessItem
import com.binance.custody.launcher.R
import com.binance.custody.launcher.model.ApprovalUser

class DefaultProcessItemProvider(val context: Context): ProcessItemProvider {

    /**
     * The returned order follows provideStepList, and each listed step yields exactly one item
     * because every handled branch returns a non-null item.
     */
    override fun provideProcessItems(bean: ApprovalTransferStatusBean): List<ApprovalProcessItem> {

        val provideStepList = provideStepList(bean)

        return provideStepList.mapNotNull { type ->
            when(type){
                ProcessStepType.REQUEST_SUBMITTED -> provideRequestSubmitted(bean)
                ProcessStepType.APPROVAL -> provideApproval(bean)
                ProcessStepType.TRANSFER_TO_BINANCE -> provideTransferToBinance(bean)
                ProcessStepType.SUCCESS -> provideSuccess(bean)
                else -> null
            }
        }
    }

    /**
     * Submitted and approval are always present, FAILED or FAILED_NOT_ENOUGH stops after the
     * transfer step, and any other status not cut off at approval gets all four. Example: FAILED
     * gives REQUEST_SUBMITTED, APPROVAL, TRANSFER_TO_BINANCE, while SUCCESS gives all four steps.
     */
    private fun provideStepList(bean: ApprovalTransferStatusBean): List<ProcessStepType> {
        val status = TransferStatus.from(bean.exchangeStatusDesc.code)

        return mutableListOf<ProcessStepType>().apply {

            add(ProcessStepType.REQUEST_SUBMITTED)
            add(ProcessStepType.APPROVAL)

            /* 승인 단계에서 문제가 생긴 경우. (승인 거절 / 취소 / 기간 만료) - 이 경우에 Transfer 관련 item은 숨김. */
            if (status != APPROVE_REJECT &&
                status != APPROVE_CANCEL &&
                status != APPROVE_EXPIRED){

                add(ProcessStepType.TRANSFER_TO_BINANCE)

                if (
                    status != FAILED &&
                    status != FAILED_NOT_ENOUGH){
                    add(ProcessStepType.SUCCESS)
                }
            }

        }
    }

    // 1
    private fun provideRequestSubmitted(bean: ApprovalTransferStatusBean): ApprovalProcessItem {
        // The submitted step is always green and never flagged last, whatever the status.
        val processType = ProcessColor.GREEN

        // Two lines: the initiator text with the email appended in parentheses, then the request
        // time in parentheses.
        fun getRequest(): List<ListItem> = listOf(
            ListItem.Information(context.getString(R.string.cap_transfer_detai_initiated_by_text, bean.initiatorDisplayName) +
                " (${bean.initiatorEmail})"),
            ListItem.Information("(${toDateFormatWithToday(bean.requestTime, context)})")
        )

        return ApprovalProcessItem.Builder()
            .apply {
                this.processType = processType
                this.title = context.getString(R.string.cap_view_event_detail_summary_event_request_submitted)
                this.isLast = false
                this.itemList = getRequest()
            }
            .build()
    }

    // 2
    private fun provideApproval(bean: ApprovalTransferStatusBean): ApprovalProcessItem {

        // These two counts go into cap_approved_out_of in this order, approverNum first.
        val approverNum = bean.approverNum
        val approvalNum = bean.approvalNum

        // The parsed status only picks the reason line, while the color below switches on the raw
        // code.
        val status = TransferStatus.from(bean.exchangeStatusDesc.code)

        // APPROVING is yellow, any code from APPROVE_EXPIRED.id through APPROVE_CANCEL.id
        // inclusive is red, and every other code, including later transfer codes, is green.
        val type =
            when(bean.exchangeStatusDesc.code){
                APPROVING.id ->{
                    ProcessColor.YELLOW
                }
                in APPROVE_EXPIRED.id..APPROVE_CANCEL.id ->{
                    ProcessColor.RED
                }else ->{
                    ProcessColor.GREEN
                }
            }

        // Line order: for red the reason comes first, then the approved count for every color,
        // then for red the request time in parentheses, then one Approver entry per approver when
        // the list is not null.
        val getRequest = {
            val list = mutableListOf<ListItem>()

            if (type == ProcessColor.RED){
                // A red code whose parsed status is none of these three adds no reason line but
                // still shows the count.
                when (status) {
                    APPROVE_REJECT -> {
                        // approval rejected description
                        list.add(ListItem.Information(context.getString(2131820639)))
                    }
                    APPROVE_CANCEL -> {
                        // approval canceled description
                        list.add(ListItem.Information(context.getString(2131820637)))
                    }
                    APPROVE_EXPIRED -> {
                        // approval expired description
                        list.add(ListItem.Information(context.getString(2131820638)))
                    }
                    else -> {}
                }
            }

            // status 결과가 실패한 어떤 경우라도 승인 단계 에서는 남은뭐시기를 보여주자.

            list.add(ListItem.Information(context.getString(R.string.cap_approved_out_of, approverNum, approvalNum)))

            if (type == ProcessColor.RED)
                list.add(ListItem.Information("(${toDateFormatWithToday(bean.requestTime, context)})"))

            bean.approvers?.let { aps -> list.addAll(aps.map { ListItem.Approver(ApprovalUser.create(it)) }) }

            list
        }

        return ApprovalProcessItem.Builder()
            .apply {
                this.processType = type
                this.title = context.getString(R.string.cap_events_tab_transfer_status_wait_for_approval)
                this.isLast = type == ProcessColor.RED
                this.itemList = getRequest()
            }
            .build()
    }

    // 3
    private fun provideTransferToBinance(bean: ApprovalTransferStatusBean): ApprovalProcessItem {

        // Branches are checked top to bottom, so a code inside the APPROVED..SAPI_TRANSFER_SUCCESS
        // range stays yellow even if it matches a later constant; FAILED and FAILED_NOT_ENOUGH are
        // red, SUCCESS green, anything else gray.
        val type =
            when(bean.exchangeStatusDesc.code){
                in APPROVED.id..SAPI_TRANSFER_SUCCESS.id ->{
                    ProcessColor.YELLOW
                }
                FAILED.id ->{
                    ProcessColor.RED
                }
                SUCCESS.id ->{
                    ProcessColor.GREEN
                }
                FAILED_NOT_ENOUGH.id ->{
                    ProcessColor.RED
                }
                else ->{
                    ProcessColor.GRAY
                }
            }

        // Only a red transfer row is flagged isLast.
        var last: Boolean
            last = type == ProcessColor.RED

        // The same title is used for every color; only the lines beneath it change.
        val title = context.getString(R.string.cap_events_tab_transfer_status_waiting_for_sending)

        // Green and yellow get one message line each, red a failure line plus the request time in
        // parentheses, and gray an empty list.
        val getRequest = {
            when (type) {
                ProcessColor.GREEN -> {
                    listOf(
                        ListItem.Information(
                            context.getString(
                                R.string.cap_events_tab_transfer_status_sending_success_msg
                            )
                        )
                    )
                }
                ProcessColor.YELLOW -> {
                    listOf(
                        ListItem.Information(
                            context.getString(
                                R.string.cap_events_tab_transfer_status_sending_approve_msg
                            )
                        )
                    )
                }
                ProcessColor.RED -> {
                    listOf(
                        // transfer failed description
                        ListItem.Information(
                            context.getString(
                                2131820710
                            )
                        ),
                        ListItem.Information(
                            "(${
                                toDateFormatWithToday(
                                    bean.requestTime,
                                    context
                                )
                            })"
                        )
                    )
                }
                else -> {
                    emptyList()
                }
            }
        }

        return ApprovalProcessItem.Builder()
            .apply {
                this.processType = type
                this.title = title
                this.isLast = last
                this.itemList = getRequest()
            }
            .build()
    }

    private fun provideSuccess(bean: ApprovalTransferStatusBean): ApprovalProcessItem {

        // Green only on an exact SUCCESS code; every other code, including in-progress ones, shows
        // gray.
        val type =
            if (bean.exchangeStatusDesc.code == SUCCESS.id) { ProcessColor.GREEN }
            else{ ProcessColor.GRAY }

        // Always flagged last, since this is the final step provideStepList can add.
        val last = true
        val title = context.getString(R.string.cap_transfer_status_name)

        val builder = ApprovalProcessItem.Builder()
            .apply {
                this.processType = type
                this.title = title
                this.isLast = last
            }

        // only a finished transfer gets its time shown
        if (type == ProcessColor.GREEN) {
            builder.itemList = (listOf(ListItem.Information(toDateFormatWithToday(bean.requestTime, context))))
        }

        return builder.build()
    }
}
