package com.veldetix.launcher.model

import androidx.annotation.Keep

/**
 * Content of an add-whitelisted-address approval, as far as its list row shows it.
 */
@Keep
data class ApprovalAddWhiteListItem(
    val symbol: String?,
    val address: String?
)
