/*
 * Parses a status string by lowercase enum name, so "approved" gives APPROVED, while "Approved",
 * null or any unlisted text gives UNKNOWN.
 */
package com.veldetix.base.ext

import androidx.annotation.Keep

@Keep
enum class ApprovalStatus {
    APPROVED,
    PROCESSING,
    CANCELLED,
    REJECTED,
    EXPIRED,
    UNKNOWN;

    companion object {

        private val map = values().associateBy { it.name.lowercase() }

        fun from(value: String?): ApprovalStatus {
            return map[value] ?: UNKNOWN
        }
    }
}
