/*
 * Built from the response bean by create, which copies the plain fields and turns the type,
 * channel and status codes into enums.
 */
package com.veldetix.launcher.model

import app.model4.CollateralLoanInfoBean

/**
 * One mirror or settle record as the history list shows it. Codes the app does not know map to
 * null, so the row hides its status instead of showing a wrong one.
 */
data class CollateralLoanInfo(
    val id: String,
    val type: CollateralType?,
    val channel: ChannelType?,
    val createTimeInMillis: Long,
    val amount: String,
    val amountScale: Int,
    val coinId: String,
    val orderSource: Int,
    val status: CollateralStatus?
) {
    companion object {
        /**
         * Status 2 becomes SUCCESS, while 5 or a negative code is out of range and gives null; an
         * unmatched channel string or type code gives null too.
         */
        fun create(bean: CollateralLoanInfoBean) = CollateralLoanInfo(
            id = bean.id,
            type = CollateralType.of(bean.type),
            channel = ChannelType.values().firstOrNull { it.key == bean.channel },
            createTimeInMillis = bean.createTimeInMillis,
            amount = bean.amount,
            amountScale = bean.amountScale,
            coinId = bean.coinId,
            orderSource = bean.orderSource,
            // The server numbers the states in the order CollateralStatus declares them.
            status = CollateralStatus.values().getOrNull(bean.status)
        )
    }
}
