/*
 * Scheme(required = 2, total = 3) means any two of three approvers must agree.
 */
package com.veldetix.launcher.model

import androidx.annotation.Keep

/**
 * Content of a multi-approval-scheme change: required and total approvers before and after.
 */
@Keep
data class ApprovalMASItem(
    val before: Scheme,
    val after: Scheme
) {
    @Keep
    data class Scheme(
        val required: Int,
        val total: Int
    )
}
