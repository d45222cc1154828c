/*
 * Holds approval items with a nullable string cursor, total and more-flag.
 */
package com.veldetix.launcher.model

import app.order.ApprovalItem

data class ApprovalListModel(val hasMore: Boolean, val cursor: String?, val total: Int, val data: MutableList<ApprovalItem>)
