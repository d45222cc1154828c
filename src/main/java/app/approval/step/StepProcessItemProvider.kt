/*
 * Turns an approval's detail model into one display row per transfer stage, for a flow that runs
 * from order submission through authorization, trading and sending to receiving.
 * provideProcessItem picks the stage, and each private builder reads the single convertStatus
 * string from the model's content. From it the builder chooses icons and localized lines, a
 * StatusColor and a title, then hands them to ProcessItem.Builder. Because every stage reads the
 * same status, a status from a later phase marks earlier stages as complete, while a status a
 * stage does not list leaves its line list empty. The only shared state is the Context used to
 * resolve strings.
 */
package app.approval.step

import android.content.Context
import app.adapter2.StatusColor
import app.status.toDateFormatWithToday
import com.binance.custody.launcher.model.ApprovalDetailModel
import com.veldetix.launcher.model.ApprovalContentConvert
import com.veldetix.launcher.model.ProcessItem
import com.veldetix.launcher.model.ProcessStepContentItem

/**
 * Holds no mutable state of its own; each call creates a fresh builder and list, so calls for
 * different stages are independent and may come in any order.
 */
class StepProcessItemProvider(val context: Context) : TransferItemProvider {
    /**
     * Builds the authorization stage: a quota line, a details line and, for terminal outcomes, a
     * failure line. Requires model.content to be an ApprovalContentConvert, as do the trading,
     * sending and receiving builders; any other type makes the cast throw ClassCastException.
     */
    private fun provideStepAuthorization(model: ApprovalDetailModel): ProcessItem {
        val convert = model.content as ApprovalContentConvert
        val builder = ProcessItem.Builder()
        val stepContentItemList = mutableListOf<ProcessStepContentItem>()
        ProcessStepContentItem(
            R.drawable.ic_success,
            context.getString(R.string.text_transfer_auth_used, model.masRequired, model.approvedNum)
        ).apply {
            stepContentItemList.add(this)
        }
        // The transparent resource in the icon slot leaves this row without a visible status dot,
        // setting it apart from the quota line above it.
        ProcessStepContentItem(
            R.color.transparent,
            context.getString(R.string.details),
            true
        ).apply {
            stepContentItemList.add(this)
        }
        // Rejected, cancelled and expired end the flow at this stage, so a third line names the
        // outcome and the stage turns red. Every status from approval_approved onward means
        // authorization is already done, so the stage is green. A status not listed adds no line
        // and leaves processType at the builder's default.
        when (convert.convertStatus) {
            "approval_rejected",
            "approval_cancelled",
            "approval_expired" -> {
                // The inner when only ever sees the three values of the enclosing branch, so its
                // else arm stands for approval_rejected alone.
                ProcessStepContentItem(
                    R.drawable.ic_failed,
                    when (convert.convertStatus) {
                        "approval_cancelled" -> context.getString(R.string.process_authorization_cancelled)

                        "approval_expired" -> context.getString(R.string.process_authorization_expired)
                        else -> context.getString(R.string.process_authorization_reject)
                    }
                ).apply {
                    stepContentItemList.add(this)
                }
                builder.processType = StatusColor.RED
            }

            "approval_processing" -> {
                builder.processType = StatusColor.YELLOW
                // Index 0 is always the quota line, since two lines are added before the when
                // runs. While approval is still processing, its success icon is swapped for the
                // wait icon, e.g. the list becomes [quota line with wait icon, details line].
                stepContentItemList[0].contentDotResId = R.drawable.ic_wait
            }

            "approval_approved",
            "trade_failed",
            "trade_canceled",
            "trade_trading",
            "trade_confirming",
            "trade_confirmed",
            "signing_signing",
            "signing_signed",
            "signing_rejected",
            "signing_failed",
            "sending_sending",
            "sending_success",
            "sending_failed",
            "receiving_receiving",
            "receiving_success",
            "receiving_failed" -> {
                builder.processType = StatusColor.GREEN
            }
        }
        // Title and list are assigned after the when, so every status branch, including unlisted
        // ones, gets the same title and at least the two leading lines.
        builder.title = context.getString(R.string.text_transfer_auth_detail, model.approvedNum, model.masRequired)
        builder.itemList = stepContentItemList
        return builder.build()
    }

    /**
     * Always green and never reads model.content or convertStatus, so it works for any content
     * type. The first line joins the initiator's display name and email, and the second is the
     * initiator's time formatted relative to today, or an empty string when the initiator or its
     * time is null.
     */
    private fun provideStepOrderSubmitted(model: ApprovalDetailModel): ProcessItem {
        val builder = ProcessItem.Builder()
        builder.processType = StatusColor.GREEN
        builder.title = context.getString(R.string.text_transfer_schedule_title)
        return builder.apply {
            itemList = arrayListOf(
                ProcessStepContentItem(
                    R.drawable.ic_success,
                    "${context.getString(R.string.text_transfer_order_master, model.initiator?.displayName)} (${model.initiator?.email})"
                ),
                ProcessStepContentItem(
                    R.color.transparent,
                    model.initiator?.time?.let { toDateFormatWithToday(it, context) } ?: ""
                )
            )
        }.build()
    }

    /**
     * Builds the receiving stage, shown with the destination asset; it is the only builder that
     * sets isLast, marking it as the final row.
     */
    private fun provideStepReceiving(model: ApprovalDetailModel): ProcessItem {
        val convert = model.content as ApprovalContentConvert
        val builder = ProcessItem.Builder()
        val stepContentItemList = mutableListOf<ProcessStepContentItem>()
        // Only the receiving_* statuses and sending_success produce a colour here. sending_success
        // sets yellow with no lines, so receiving appears pending once sending has finished; any
        // other status leaves the list empty.
        when (convert.convertStatus) {
            "receiving_receiving" -> {
                ProcessStepContentItem(
                    R.drawable.ic_wait,
                    context.getString(R.string.process_trade_confirmed)
                ).apply {
                    stepContentItemList.add(this)
                }
                builder.processType = StatusColor.YELLOW
            }
            "receiving_failed" -> {
                ProcessStepContentItem(
                    R.drawable.ic_wait,
                    context.getString(R.string.process_receiving_failed)
                ).apply {
                    stepContentItemList.add(this)
                }
                builder.processType = StatusColor.YELLOW
            }
            "receiving_success" -> {
                // The line shows confirmed over required network confirmations after the label,
                // e.g. 12 confirmed of 12 required renders as "(12/12)".
                ProcessStepContentItem(
                    R.drawable.ic_success,
                    "${context.getString(R.string.text_transfer_network_confirmation)} (${convert.receiving?.networkConfirmationConfirmed}/${convert.receiving?.networkConfirmationRequired})"
                ).apply {
                    stepContentItemList.add(this)
                }
                // The copyable TxID row is added only when a txId exists, so a success without one
                // shows just the confirmation line.
                convert.receiving?.txId?.let {
                    ProcessStepContentItem(
                        R.color.transparent,
                        "TxID:$it",
                        false,
                        R.mipmap.ic_copy
                    ).apply {
                        stepContentItemList.add(this)
                    }
                }
                builder.processType = StatusColor.GREEN
            }
            "sending_success" -> {
                builder.processType = StatusColor.YELLOW
            }
        }
        // Title is the label plus the symbol and protocol when present. For example, symbol "ABC"
        // and protocol "XYZ" give "<label> ABC (XYZ)", while an empty symbol and a null protocol
        // give the bare label.
        val title = StringBuilder(context.getString(R.string.text_transfer_symbol))
        if (convert.toAsset.symbol.isNotEmpty()) {
            title.append(" ${convert.toAsset.symbol}")
        }
        if (!convert.toAsset.protocol.isNullOrEmpty()) {
            title.append(" (${convert.toAsset.protocol})")
        }
        builder.title = title.toString()
        return builder.apply {
            isLast = true
            itemList = stepContentItemList
        }.build()
    }

    /**
     * Builds the sending stage, titled with the source asset. Signing states give one line each;
     * once sending has started, a signed line comes first, followed by network confirmation
     * progress and an optional TxID row.
     */
    private fun provideStepSending(model: ApprovalDetailModel): ProcessItem {
        val convert = model.content as ApprovalContentConvert
        val builder = ProcessItem.Builder()
        val stepContentItemList = mutableListOf<ProcessStepContentItem>()
        // Statuses from the approval or trade phases, and signing_signed, match no branch here, so
        // the stage gets a title but no lines.
        when (convert.convertStatus) {
            "signing_rejected" -> {
                ProcessStepContentItem(
                    R.drawable.ic_wait,
                    context.getString(R.string.process_sending_signing_rejected)
                ).apply {
                    stepContentItemList.add(this)
                }
                builder.processType = StatusColor.RED
            }
            "signing_signing" -> {
                ProcessStepContentItem(
                    R.drawable.ic_wait,
                    context.getString(R.string.process_sending_signing)
                ).apply {
                    stepContentItemList.add(this)
                }
                builder.processType = StatusColor.YELLOW
            }
            "signing_failed" -> {
                ProcessStepContentItem(
                    R.drawable.ic_wait,
                    context.getString(R.string.process_sending_signing_failed)
                ).apply {
                    stepContentItemList.add(this)
                }
                builder.processType = StatusColor.YELLOW
            }
            "sending_sending" -> {
                ProcessStepContentItem(
                    R.drawable.ic_success,
                    context.getString(R.string.process_sending_analyst_signed)
                ).apply {
                    stepContentItemList.add(this)
                }
                // Same confirmation format as the completed case below, but with the wait icon
                // while the transaction is still being sent.
                ProcessStepContentItem(
                    R.drawable.ic_wait,
                    "${context.getString(R.string.text_transfer_network_confirmation)} (${convert.sending?.networkConfirmationConfirmed}/${convert.sending?.networkConfirmationRequired})"
                ).apply {
                    stepContentItemList.add(this)
                }
                convert.sending?.txId?.let {
                    ProcessStepContentItem(
                        R.color.transparent,
                        "TxID:$it",
                        false,
                        R.mipmap.ic_copy
                    ).apply {
                        stepContentItemList.add(this)
                    }
                }
                builder.processType = StatusColor.YELLOW
            }
            "sending_success",
            "receiving_success",
            "receiving_failed",
            "receiving_receiving" -> {
                ProcessStepContentItem(
                    R.drawable.ic_success,
                    context.getString(R.string.process_sending_analyst_signed)
                ).apply {
                    stepContentItemList.add(this)
                }
                ProcessStepContentItem(
                    R.drawable.ic_success,
                    "${context.getString(R.string.text_transfer_network_confirmation)} (${convert.sending?.networkConfirmationConfirmed}/${convert.sending?.networkConfirmationRequired})"
                ).apply {
                    stepContentItemList.add(this)
                }
                convert.sending?.txId?.let {
                    ProcessStepContentItem(
                        R.color.transparent,
                        "TxID:$it",
                        false,
                        R.mipmap.ic_copy
                    ).apply {
                        stepContentItemList.add(this)
                    }
                }
                builder.processType = StatusColor.GREEN
            }
            "sending_failed" -> {
                // A sending failure keeps the signed line as a success, adds a failure line with
                // no TxID row, and turns the stage red.
                ProcessStepContentItem(
                    R.drawable.ic_success,
                    context.getString(R.string.process_sending_analyst_signed)
                ).apply {
                    stepContentItemList.add(this)
                }
                ProcessStepContentItem(
                    R.drawable.ic_wait,
                    context.getString(R.string.process_sending_failed)
                ).apply {
                    stepContentItemList.add(this)
                }
                builder.processType = StatusColor.RED
            }
        }
        val title = StringBuilder(context.getString(R.string.text_transfer_withdraw))
        if (convert.fromAsset.symbol.isNotEmpty()) {
            title.append(" ${convert.fromAsset.symbol}")
        }
        if (!convert.fromAsset.protocol.isNullOrEmpty()) {
            title.append(" (${convert.fromAsset.protocol})")
        }
        builder.title = title.toString()
        return builder.apply {
            itemList = stepContentItemList
        }.build()
    }

    /**
     * Builds the trading stage; unlike sending and receiving, its title is fixed and does not
     * depend on either asset.
     */
    private fun provideStepTrading(model: ApprovalDetailModel): ProcessItem {
        val convert = model.content as ApprovalContentConvert
        val builder = ProcessItem.Builder()
        val stepContentItemList = mutableListOf<ProcessStepContentItem>()
        // Each trade_* status gets its own line. Any signing, sending or receiving status means
        // the trade already finished, so it shows the confirmed line in green. approval_* statuses
        // add no line.
        when (convert.convertStatus) {
            "trade_canceled" -> {
                ProcessStepContentItem(
                    R.drawable.ic_cancel,
                    context.getString(R.string.process_trade_cancelled)
                ).apply {
                    stepContentItemList.add(this)
                }
            }
            "trade_confirming" -> {
                ProcessStepContentItem(
                    R.drawable.ic_wait,
                    context.getString(R.string.process_trade_confirm_price)
                ).apply {
                    stepContentItemList.add(this)
                }
                builder.processType = StatusColor.YELLOW
            }
            "trade_confirmed" -> {
                ProcessStepContentItem(
                    R.drawable.ic_success,
                    context.getString(R.string.process_trade_confirmed)
                ).apply {
                    stepContentItemList.add(this)
                }
                builder.processType = StatusColor.GREEN
            }
            "trade_trading" -> {
                ProcessStepContentItem(
                    R.drawable.ic_wait,
                    context.getString(R.string.process_trade_in_trading)
                ).apply {
                    stepContentItemList.add(this)
                }
                builder.processType = StatusColor.YELLOW
            }
            "trade_failed" -> {
                ProcessStepContentItem(
                    R.drawable.ic_failed,
                    context.getString(R.string.process_trade_failed)
                ).apply {
                    stepContentItemList.add(this)
                }
                builder.processType = StatusColor.RED
            }
            "signing_signing",
            "signing_signed",
            "signing_rejected",
            "signing_failed",
            "sending_sending",
            "sending_success",
            "sending_failed",
            "receiving_receiving",
            "receiving_success",
            "receiving_failed" -> {
                ProcessStepContentItem(
                    R.drawable.ic_success,
                    context.getString(R.string.process_trade_confirmed)
                ).apply {
                    stepContentItemList.add(this)
                }
                builder.processType = StatusColor.GREEN
            }
        }
        return builder.apply {
            title = context.getString(R.string.transfile_exchange_detail)
            itemList = stepContentItemList
        }.build()
    }

    /**
     * The when is an expression over the TransferStage enum with no else arm, so it must cover
     * every value; adding a stage will not compile until a branch is added here.
     */
    override fun provideProcessItem(step: TransferStage, approvalDetailModel: ApprovalDetailModel): ProcessItem {
        return when (step) {
            TransferStage.ORDER_SUBMITTED -> provideStepOrderSubmitted(approvalDetailModel)

            TransferStage.AUTHORIZATION -> provideStepAuthorization(approvalDetailModel)

            TransferStage.TRADING -> provideStepTrading(approvalDetailModel)

            TransferStage.SENDING -> provideStepSending(approvalDetailModel)

            TransferStage.RECEIVING -> provideStepReceiving(approvalDetailModel)
        }
    }
}
