/*
 * Parses a lowercase status key into an approval status and gives each status a label string and a
 * colored dot drawable for display.
 */
package app.status

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.veldetix.base.R

enum class ApprovalStatus2 {
    UNKNOWN,
    ACTIVE,
    INACTIVE,
    APPROVING,
    EXPIRED,   // 已过期
    CANCELLED; // 已取消

    /**
     * UNKNOWN returns -1, which is no resource id, so callers must check for it before passing the
     * result to getString.
     */
    @StringRes
    fun getStringId() : Int {
        return when(this) {
            ACTIVE -> R.string.active
            INACTIVE -> R.string.inactive
            APPROVING -> R.string.approving
            EXPIRED -> R.string.expired
            CANCELLED -> R.string.cancelled

            UNKNOWN -> -1
        }
    }

    @DrawableRes
    fun getDrawableId(): Int {
        return when(this) {
            ACTIVE -> R.drawable.dot_green
            INACTIVE -> R.drawable.dot_red
            APPROVING -> R.drawable.dot_yellow

            else -> R.drawable.dot_gray
        }
    }

    companion object {
        /**
         * Keys are the lowercased names, so "expired" matches but "EXPIRED" or null gives UNKNOWN.
         */
        private val lookup = values().associateBy { it.name.lowercase() }
        fun from(key: String?): ApprovalStatus2 = lookup[key] ?: UNKNOWN
    }
}
