/*
 * Turns a withdrawal status record into the ordered list of timeline entries shown for its
 * approval process. provideProcessItems first asks provideStepList which steps apply, based on the
 * source and destination wallet types and on the current status. It then builds one entry per step
 * through a matching provide method. Each entry takes its color from getProcessType, which
 * compares the current status with the status that stands for that step, and its text lines follow
 * from that color. Every provide method reads only the passed bean and the Context resources, so
 * the class keeps no state beyond the Context.
 */
package app.approval.step

import android.content.Context
import app.adapter2.StatusColor
import app.model2.WalletType
import app.status.ApprovalStatus3 as ApprovalStatus
import app.status.toDateFormatWithToday
import app.wallet.beans.WithdrawalStatus
import app.approval2.ListItem
import approval.process.ApprovalProcessItem
import com.binance.custody.launcher.R
import com.binance.custody.launcher.model.ApprovalUser

/**
 * 转换为数据实体
 *
 */
class ProcessTimelineProvider(val context: Context) : WithdrawApprovalStepFactory {


    /**
     * 获取流程的状态。
     *
     * @param status 当前状态
     * @param step   步骤枚举值
     *
     * @return StatusColor 枚举值
     */
    private fun getProcessType(status: ApprovalStatus, step: WithdrawStep): StatusColor {

        // Maps each step to the status that stands for it, so the id comparison below can tell
        // whether the withdrawal is before, at or past that step. TRANSFER and SEND share SENDING.
        // Any other step, such as REQUEST_SUBMITTED, falls to UNKNOWN, though
        // provideRequestSubmitted never calls this method.
        val stepStatus = when (step) {
            WithdrawStep.APPROVAL -> ApprovalStatus.APPROVING
            WithdrawStep.TRANSACTION_MONITORING -> ApprovalStatus.SEND_RISK
            WithdrawStep.TREASURY_ANALYST_SIGNATURE -> ApprovalStatus.SIGNING
            WithdrawStep.TRANSFER,
            WithdrawStep.SEND -> ApprovalStatus.SENDING
            WithdrawStep.SUCCESS -> ApprovalStatus.SEND_SUCCESS
            else -> ApprovalStatus.UNKNOWN
        }

        // 风控已结束，等待交易员签名
        if (step == WithdrawStep.TREASURY_ANALYST_SIGNATURE) {
            // A soft stop or a pass from the risk check hands the withdrawal on to signing, so the
            // signature step shows yellow as waiting, whatever the id comparison would give.
            when (status) {
                ApprovalStatus.RISK_SOFT_STOP, ApprovalStatus.RISK_PASSED -> return StatusColor.YELLOW // 交易风险监控中的操作会被流转到 TREASURY_ANALYST_SIGNATURE 步骤
                else -> {
                    // 继续判断，不需要做特殊处理
                }

            }
        }


        // 已签名，等待发送
        if (step == WithdrawStep.SEND) {
            // Signed or internally transferred means the send step is the one under way, so it
            // returns yellow before any id comparison runs.
            when (status) {
                ApprovalStatus.SIGNED, ApprovalStatus.INTERNAL_TRANSFER_SUCCESS -> return StatusColor.YELLOW // 正在发送判定为黄色
                else -> {
                    // 继续判断，不需要做特殊处理
                }
            }

        }


        // 完成步骤在发送中时判定为灰色
        if (step == WithdrawStep.SUCCESS && status == ApprovalStatus.SENDING) {
            // Forces gray for the completion step while sending is under way, ahead of the id
            // comparison, so this result doesn't depend on how the two ids compare.
            return StatusColor.GRAY;
        }


        // Integer division by 10 puts status ids into groups of ten. A status in an earlier group
        // than the step's status means the step isn't reached yet (gray), and a later group means
        // it is done (green). For instance, if the status id were 23 and the step's id 31, 2 - 3 =
        // -1 gives gray. Only ids in the same group reach the enum branch.
        return when {

            //caculate status code

            (status.id / 10 - (stepStatus.id / 10)) < 0 -> StatusColor.GRAY
            (status.id / 10 - (stepStatus.id / 10)) > 0 -> StatusColor.GREEN

            //enum status code
            else -> {
                // Same group: the exact status decides. Waiting states are yellow, rejections,
                // expiries, failures and hard stops are red, and finished states are green.
                when (status) {
                    ApprovalStatus.UNKNOWN -> StatusColor.GRAY

                    //审批相关
                    ApprovalStatus.APPROVING -> StatusColor.YELLOW
                    ApprovalStatus.APPROVE_REJECT -> StatusColor.RED
                    ApprovalStatus.APPROVE_EXPIRED -> StatusColor.RED
                    ApprovalStatus.APPROVE_CANCEL -> StatusColor.RED
                    ApprovalStatus.APPROVED -> StatusColor.GREEN

                    //交易风险检查
                    ApprovalStatus.SEND_RISK -> StatusColor.YELLOW
                    // A soft stop counts as green for the monitoring step, while the signature
                    // step has already returned yellow for it above.
                    ApprovalStatus.RISK_SOFT_STOP -> StatusColor.GREEN
                    ApprovalStatus.RISK_HARD_STOP -> StatusColor.RED
                    ApprovalStatus.RISK_PASSED -> StatusColor.GREEN

                    //交易员签名
                    ApprovalStatus.SIGNING -> StatusColor.YELLOW
                    ApprovalStatus.SIGN_FAIL -> StatusColor.RED
                    ApprovalStatus.SIGN_EXPIRE -> StatusColor.RED
                    ApprovalStatus.SIGN_REJECT -> StatusColor.RED
                    ApprovalStatus.SIGNED -> StatusColor.GREEN
                    // INTERNAL_TRANSFER_SUCCESS shows yellow rather than green when it shares the
                    // step's group, in line with the SEND override above.
                    ApprovalStatus.INTERNAL_TRANSFER_SUCCESS -> StatusColor.YELLOW

                    //发送中
                    ApprovalStatus.SENDING -> StatusColor.YELLOW

                    //提币失败，内部转账失败
                    ApprovalStatus.SEND_FAIL, ApprovalStatus.INTERNAL_TRANSFER_FAILED -> StatusColor.RED

                    //提币成功
                    ApprovalStatus.SEND_SUCCESS -> StatusColor.GREEN
                    else -> StatusColor.GRAY
                }
            }

        }
    }

    /**
     * Builds one entry per step in the order provideStepList gives, so the timeline's length and
     * order come entirely from that list. Each step value goes to its own provide method, and all
     * of them read the same bean.
     */
    override fun provideProcessItems(bean: WithdrawalStatus): List<ApprovalProcessItem> {
        val stepList: List<WithdrawStep> = provideStepList(bean)
        val list: MutableList<ApprovalProcessItem> = mutableListOf()
        for (step in stepList) {
            when (step) {
                WithdrawStep.REQUEST_SUBMITTED -> {
                    list.add(provideRequestSubmitted(bean))
                }
                WithdrawStep.APPROVAL -> {
                    list.add(provideApproval(bean))
                }
                WithdrawStep.TRANSACTION_MONITORING -> {
                    list.add(provideTransactionMonitoring(bean))
                }
                WithdrawStep.TREASURY_ANALYST_SIGNATURE -> {
                    list.add(provideTreasuryAnalystSignature(bean))
                }
                WithdrawStep.TRANSFER -> {
                    list.add(provideTransfer(bean))
                }
                WithdrawStep.SEND -> {
                    list.add(provideSend(bean))
                }
                WithdrawStep.SUCCESS -> {
                    list.add(provideSuccess(bean))
                }
            }
        }
        return list
    }


    // 提交
    private fun provideRequestSubmitted(bean: WithdrawalStatus): ApprovalProcessItem {

        // The submission step is always green and is never marked as the end of the timeline.
        val statusColor = StatusColor.GREEN

        val builder = ApprovalProcessItem.Builder()
        builder.processType = statusColor
        builder.title = context.getString(R.string.request_submitted)
        builder.isLast = false  // 非终点

        // Two lines: the initiator's display name formatted into the string resource, followed by
        // the email in parentheses, then the request time in parentheses, formatted by
        // toDateFormatWithToday.
        val items = listOf(
            ListItem.Information(context.getString(
                R.string.text_has_been_submitted_by,
                bean.initiatorDisplayName
            ) + " (" + bean.initiatorEmail + ")"),

            ListItem.Information("(" + toDateFormatWithToday(bean.requestTime, context) + ")")
        )


        builder.itemList = items

        val build = builder.build()

        return build
    }

    // 审批
    private fun provideApproval(bean: WithdrawalStatus): ApprovalProcessItem {

        val builder = ApprovalProcessItem.Builder()
        // The status code is turned into an ApprovalStatus on each call. Every provide method
        // repeats this conversion instead of sharing one result.
        builder.processType =
                getProcessType(ApprovalStatus.from(bean.statusDesc.code), WithdrawStep.APPROVAL)
        builder.title = context.getString(R.string.text_approval)

        // isLast follows the color alone: only a red approval step is marked as the end.
        val isLast = (builder.processType == StatusColor.RED)
        builder.isLast = isLast

        // Lines are added in this order: a reason when red, the approved count, the request time
        // when red, then one row per approver.
        val items = mutableListOf<ListItem>()

        // 根据提币状态，判断要显示几行文字
        // 【审批不通过】
        //  * 完结
        //  *  --审批人数 ===> 已审批人个数/审批总人数
        if (builder.processType == StatusColor.RED) {

            // Only the three approval outcomes below get a reason line. Any other status that came
            // out red adds nothing here.
            when (ApprovalStatus.from(bean.statusDesc.code)) {
                ApprovalStatus.APPROVE_EXPIRED -> {
                    items.add(ListItem.Information(context.getString(R.string.text_aproval_expired)))
                }
                ApprovalStatus.APPROVE_CANCEL -> {
                    items.add(ListItem.Information(context.getString(R.string.text_has_been_cancelled))) // 手动取消
                }
                ApprovalStatus.APPROVE_REJECT -> {
                    items.add(ListItem.Information(context.getString(R.string.text_request_been_rejected)))
                }
                else -> {
                }
            }

        }

        /**
         * 审批总人数
         */

        items.add(
            ListItem.Information(
                context.getString(
                    R.string.text_x_approved_x,
                    bean.approverNum,
                    bean.approvalNum
                )
            )
        )


        // 如果是不通过，需要显示 请求时间
        if (builder.processType == StatusColor.RED) {
            // The time appears only for a red step, after the count line, the same way the other
            // failure entries end with the request time.
            items.add(ListItem.Information("(" + toDateFormatWithToday(bean.requestTime, context) + ")"))
        }

        /**
         * 显示各个审批人的信息
         */
        bean.approvers?.let { approvals ->
            items.addAll(approvals.map { info -> ListItem.Approver(ApprovalUser.create(info)) })
        }


        // If approvers is null, the list ends with the count line and the optional time line, with
        // no approver rows.
        builder.itemList = items
        return builder.build()
    }


    // 交易风险监控
    private fun provideTransactionMonitoring(bean: WithdrawalStatus): ApprovalProcessItem {

        val builder = ApprovalProcessItem.Builder()
        builder.processType =
                getProcessType(ApprovalStatus.from(bean.statusDesc.code), WithdrawStep.TRANSACTION_MONITORING)
        builder.title = context.getString(R.string.transaction_risk_monitoring)

        builder.isLast = builder.processType == StatusColor.RED

        // Text follows the color: green says risk passed, yellow says waiting, and red gives the
        // refusal plus the request time. Gray leaves the entry with no lines.
        val items: List<ListItem> = when (builder.processType) {
            StatusColor.GREEN -> {
                // 【风险通过】&&【已完成】
                // * 完结
                // * 显示 风控通过 字样
                listOf(ListItem.Information(context.getString(R.string.risk_passed)))
            }
            StatusColor.YELLOW -> {
                //【风险监控中】&&【已提交】
                // * 完结
                // * 显示 等待中 字样
                listOf(ListItem.Information(context.getString(R.string.monitoring_description_waiting)))
            }
            StatusColor.RED -> {
                // 【风险拒绝】&&【失败】
                //  * 完结
                //  *  --风控拒绝 ===> Risk rejected
                //  *  --时间
                listOf(
                    ListItem.Information(context.getString(R.string.risk_refused)),
                    ListItem.Information("(" + toDateFormatWithToday(bean.requestTime, context) + ")")
                )

            }
            else -> {
                listOf<ListItem>()
            }
        }

        builder.itemList = items
        return builder.build()
    }

    //交易员签名
    private fun provideTreasuryAnalystSignature(bean: WithdrawalStatus): ApprovalProcessItem {
        val builder = ApprovalProcessItem.Builder()
        builder.processType =
                getProcessType(ApprovalStatus.from(bean.statusDesc.code), WithdrawStep.TREASURY_ANALYST_SIGNATURE)
        builder.title = context.getString(R.string.treasury_analyst_signature) // 交易员签名

        builder.isLast = builder.processType == StatusColor.RED


        val items = mutableListOf<ListItem>()
        // Signature entries follow the same pattern as monitoring, but red splits by the exact
        // signing failure. A red status that isn't one of the three signing failures still gets
        // the time line but no reason.
        when (builder.processType) {
            StatusColor.GREEN -> {
                // * 完结
                // --[下方箭头] 交易员签名成功。 text_signature_succeed
                items.add(ListItem.Information(context.getString(R.string.text_signature_succeed)))
            }
            StatusColor.YELLOW -> {
                // * 完结
                // --[下方箭头] 等待签名。 signature_description_waiting
                items.add(ListItem.Information(context.getString(R.string.signature_description_waiting)))
            }
            StatusColor.RED -> {
                // * 失败要根据是什么原因，根据这3个原因而定
                // --原因1：签名不通过，描述文字：交易签名失败 text_simature_rejected
                // --原因2：签名过期，描述文字： 交易签名已过期 text_sign_expire
                // --原因3：签名失败，描述文字：交易签名失败 text_sign_fail

                // --时间

                when (ApprovalStatus.from(bean.statusDesc.code)) {
                    ApprovalStatus.SIGN_FAIL -> items.add(ListItem.Information(context.getString(R.string.text_sign_fail)))
                    ApprovalStatus.SIGN_EXPIRE -> items.add(ListItem.Information(context.getString(R.string.text_sign_expire)))
                    ApprovalStatus.SIGN_REJECT -> items.add(ListItem.Information(context.getString(R.string.text_simature_rejected)))
                    else -> {
                    }
                }

                // The time shown is the bean's request time, formatted the same way as in the
                // other entries.
                items.add(ListItem.Information("(" + toDateFormatWithToday(bean.requestTime, context) + ")"))
            }
            else -> {
            }
        }


        builder.itemList = items
        return builder.build()
    }

    // 【转账】
    private fun provideTransfer(bean: WithdrawalStatus): ApprovalProcessItem {
        val builder = ApprovalProcessItem.Builder()
        // TRANSFER is checked against SENDING, the same status as SEND, so whichever of the two
        // ends the list gets the same color for the same status.
        builder.processType = getProcessType(ApprovalStatus.from(bean.statusDesc.code), WithdrawStep.TRANSFER)
        builder.title = context.getString(R.string.transfer)

        builder.isLast = builder.processType == StatusColor.RED

        // Green reports the internal transfer as done, yellow as updating, and red as failed plus
        // the request time. Gray gives no lines.
        val items: List<ListItem> = when (builder.processType) {
            StatusColor.GREEN -> {
                // * 完结
                // * 描述：内部转账完成
                listOf(ListItem.Information(context.getString(R.string.text_internal_completed_transfer)))
            }
            StatusColor.YELLOW -> {
                // * 完结
                // * 描述：更新中
                listOf(ListItem.Information(context.getString(R.string.transfer_description_updating)))
            }
            StatusColor.RED -> {
                // * 完结
                // * 描述：内部转账失败
                // * 时间：时间
                listOf(
                    ListItem.Information(context.getString(R.string.text_internal_transfer_failed)),
                    ListItem.Information("(" + toDateFormatWithToday(bean.requestTime, context) + ")")
                )
            }
            else -> {
                listOf<ListItem>()
            }
        }

        builder.itemList = items
        return builder.build()
    }

    // 【提交】
    private fun provideSend(bean: WithdrawalStatus): ApprovalProcessItem {

        // The source wallet type picks which text set is used below. The source wallet is
        // optional, so a null type may be passed to isQualifyWallet.
        val isInnerTransfer = WalletType.isQualifyWallet(bean.fromWallet?.type)

        val builder = ApprovalProcessItem.Builder()
        builder.processType =
                getProcessType(ApprovalStatus.from(bean.statusDesc.code), WithdrawStep.SEND)

        // The title is the send label, a space and the symbol, plus the protocol in parentheses
        // when it is neither null nor empty. For example, symbol BTC with no protocol gives just
        // the label followed by BTC.
        val titleBuilder = StringBuilder(context.getString(R.string.text_send))
            .append(' ').append(bean.symbol)
        // 添加链名称
        if (!bean.protocol.isNullOrEmpty()) {
            titleBuilder.append(" (${bean.protocol})")
        }

        builder.title = titleBuilder.toString()

        builder.isLast = builder.processType == StatusColor.RED


        // The two branches differ only in their green and red texts. In both, yellow shows the
        // transferred message and the transaction hash once txId is non-empty, and the in-progress
        // text otherwise.
        val items: List<ListItem> = if (isInnerTransfer) {
            when (builder.processType) {
                StatusColor.GREEN -> {
                    // * 完结
                    // * 描述：[String]     链名称 已成功转账 ===> N/A
                    // * Tx Hash
                    listOf(
                        ListItem.Information(context.getString(R.string.n_a_chain_name_successfully_transferred)),
                        ListItem.Information(context.getString(R.string.text_tx_hash) + ": " + bean.txId)
                    )
                }
                StatusColor.YELLOW -> {
                    //* 完结
                    //* 描述：[如果有哈希值展示]：
                    // 1. [String] 链名称 已成功转账 ===> N/A
                    // 2. Tx Hash

                    // 1. [如果没有哈希值展示]：
                    //展示 正在进行中
                    if (!bean.txId.isNullOrEmpty()) {
                        listOf(
                            ListItem.Information(context.getString(R.string.n_a_chain_name_successfully_transferred)),
                            ListItem.Information(context.getString(R.string.text_tx_hash) + ": " + bean.txId)
                        )
                    } else {
                        listOf(ListItem.Information(context.getString(R.string.in_progress)))
                    }
                }
                StatusColor.RED -> {
                    // * 完结
                    // * 描述：失败
                    // * 时间
                    listOf(
                        ListItem.Information(context.getString(R.string.failed)),
                        ListItem.Information("(" + toDateFormatWithToday(bean.requestTime, context) + ")")
                    )
                }
                else -> {
                    listOf<ListItem>()
                }
            }
        } else {
            // For a non-qualifying source, green shows the confirmed text with the hash, and red
            // shows the chain transaction failure with the request time.
            when (builder.processType) {
                StatusColor.GREEN -> {
                    // * 完结
                    // * 描述：[String]     链名称 发送成功
                    // * Tx Hash
                    listOf(
                        ListItem.Information(context.getString(R.string.wallet_description_confirmed)),
                        ListItem.Information(context.getString(R.string.text_tx_hash) + ": " + bean.txId)
                    )
                }
                StatusColor.YELLOW -> {
                    //* 完结
                    //* 描述：[如果有哈希值展示]：
                    // 1. [String] 链名称 已成功发送 ===> N/A
                    // 2. Tx Hash

                    // 1. [如果没有哈希值展示]：
                    //展示 正在进行中
                    if (!bean.txId.isNullOrEmpty()) {
                        listOf(
                            ListItem.Information(context.getString(R.string.n_a_chain_name_successfully_transferred)),
                            ListItem.Information(context.getString(R.string.text_tx_hash) + ": " + bean.txId)
                        )
                    } else {
                        listOf(ListItem.Information(context.getString(R.string.in_progress)))
                    }
                }
                StatusColor.RED -> {
                    // * 完结
                    // * 描述：
                    // --真实提币的失败 --链上转账的失败
                    // * 时间：时间
                    listOf(
                        ListItem.Information(context.getString(R.string.txt_chain_name_transaction_failed)),
                        ListItem.Information("(" + toDateFormatWithToday(bean.requestTime, context) + ")")
                    )
                }
                else -> {
                    listOf<ListItem>()
                }
            }
        }

        builder.itemList = items
        return builder.build()
    }

    /**
     * The completion entry closes every timeline that reaches it.
     */
    private fun provideSuccess(bean: WithdrawalStatus): ApprovalProcessItem {
        val builder = ApprovalProcessItem.Builder()

        builder.processType =
                getProcessType(ApprovalStatus.from(bean.statusDesc.code), WithdrawStep.SUCCESS)
        builder.title = context.getString(R.string.text_completed)  // 完成
        // The completion step is always marked last, even when gray, because provideStepList
        // appends it only as the final entry.
        builder.isLast = true  // 总显示为 Last


        // Only a green completion gets a line: the request time without parentheses. For other
        // colors itemList is left as the builder holds it.
        if (builder.processType == StatusColor.GREEN) {
            val items: List<ListItem> =
                listOf(ListItem.Information(toDateFormatWithToday(bean.requestTime, context)))
            builder.itemList = items
        }

        return builder.build()
    }

    private fun provideStepList(bean: WithdrawalStatus): List<WithdrawStep> {
        // The source wallet type decides whether the monitoring and signing steps appear. The
        // destination type decides whether the final move is TRANSFER or SEND.
        val isLocalKeyWallet = WalletType.isQualifyWallet(bean.fromWallet?.type)
        val isToShareWallet = WalletType.isShareWallet(bean.toWallet?.type)


        // Each early return below cuts the list at the step where the withdrawal ended, so later
        // steps never show for a request that stopped earlier.
        val status = ApprovalStatus.from(bean.statusDesc.code)

        val stepList = mutableListOf<WithdrawStep>()

        // 提交
        stepList.add(WithdrawStep.REQUEST_SUBMITTED)

        // 审批
        stepList.add(WithdrawStep.APPROVAL)

        // A rejected, cancelled or expired approval leaves just submission and approval.
        if (status == ApprovalStatus.APPROVE_REJECT
            || status == ApprovalStatus.APPROVE_CANCEL
            || status == ApprovalStatus.APPROVE_EXPIRED
        ) {
            return stepList
        }

        /**
         * 本地钱包资产地址
         */
        if (isLocalKeyWallet) {

            // 交易风险监控
            stepList.add(WithdrawStep.TRANSACTION_MONITORING)
            // SEND_RISK：正在进行交易风险监控，所以就是黄色的
            if (status == ApprovalStatus.RISK_HARD_STOP) {
                // 风控拒绝
                return stepList
            }

            // 交易员签名
            stepList.add(WithdrawStep.TREASURY_ANALYST_SIGNATURE)

            // A failed, rejected or expired signature leaves the list ending at the signature
            // step. These checks, like the RISK_HARD_STOP check above, run only when
            // isLocalKeyWallet is true. For other source wallets those statuses fall through to
            // the final steps.
            if (status == ApprovalStatus.SIGN_FAIL
                || status == ApprovalStatus.SIGN_REJECT
                || status == ApprovalStatus.SIGN_EXPIRE
            ) {
                return stepList
            }
        }

        // Exactly one of TRANSFER or SEND is added, chosen by the destination wallet type.
        if (isToShareWallet) {
            stepList.add(WithdrawStep.TRANSFER)
        } else {
            // 提交
            stepList.add(WithdrawStep.SEND)
        }

        // A send failure or an internal transfer failure leaves out the completion step. Every
        // other status, including ones still in progress, keeps it, so the timeline shows what is
        // still to come. Example: status APPROVED, a source for which isQualifyWallet is false and
        // a non-share destination give submission, approval, send and success.
        if (status != ApprovalStatus.SEND_FAIL && status != ApprovalStatus.INTERNAL_TRANSFER_FAILED) {
            // 完成
            stepList.add(WithdrawStep.SUCCESS)
        }

        // The list always starts with submission and approval and holds at most six steps, since
        // TRANSFER and SEND never both appear.
        return stepList
    }
}
