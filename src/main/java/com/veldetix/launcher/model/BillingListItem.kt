package com.veldetix.launcher.model

/**
 * A row of the billing list: a year header holds only the issue date of the first invoice under
 * it; an invoice row also has the invoice's id, status and number.
 */
data class BillingListItem(
    val issueDate: Long?,
    val id: String? = null,
    val billingStatus: String? = null,
    val invoiceNumber: String? = null
)
