/*
 * Parses a user's approval state from a string and supplies the dot drawable and label resource
 * used to display it.
 */
package com.veldetix.base.ext

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.veldetix.base.R

@Keep
enum class ApprovalUserStatus {
    APPROVED,
    PENDING,
    REJECTED,
    EXPIRED,
    UNKNOWN;

    companion object {

        private val map = values().associateBy { it.name.lowercase() }

        fun from(value: String?): ApprovalUserStatus {
            // The lookup matches lowercase names exactly: "pending" gives PENDING, while
            // "Pending", null or unlisted text give UNKNOWN.
            return map[value] ?: UNKNOWN
        }
    }

    /**
     * EXPIRED and UNKNOWN share the gray dot.
     */
    @get:DrawableRes
    val drawableId: Int
        get() = when (this) {
            ApprovalUserStatus.APPROVED -> R.drawable.dot_green
            ApprovalUserStatus.EXPIRED -> R.drawable.dot_gray
            ApprovalUserStatus.PENDING -> R.drawable.dot_yellow
            ApprovalUserStatus.REJECTED -> R.drawable.dot_red
            ApprovalUserStatus.UNKNOWN -> R.drawable.dot_gray
        }

    /**
     * This is nullable because UNKNOWN has no label, so callers must handle null before resolving
     * a string.
     */
    @get:StringRes
    val stringId: Int?
        get() = when (this) {
            ApprovalUserStatus.APPROVED -> R.string.approved_state
            ApprovalUserStatus.EXPIRED -> R.string.expired
            ApprovalUserStatus.PENDING -> R.string.pending
            ApprovalUserStatus.REJECTED -> R.string.rejected
            else -> null
        }
}
