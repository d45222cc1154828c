/*
 * Groups the home page's pending and requested approval lists with their more-to-load flags and
 * pending total.
 */
package com.veldetix.launcher.model

import app.order.ApprovalItem

data class ApprovalHomePageModel(
    val hasMorePendings: Boolean,
    val hasMoreRequests: Boolean,
    val totalPendings: Int,
    val myPending: List<ApprovalItem>,
    val myRequest: List<ApprovalItem>
)
