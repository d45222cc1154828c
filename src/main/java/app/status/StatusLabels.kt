/*
 * Maps a status code string to a localized label and to a colored dot drawable, checking a fixed
 * list of codes first and otherwise deferring to ApprovalDisplayStatus.from.
 */
package app.status

import android.content.Context
import com.veldetix.base.R

object StatusLabels {
    /**
     * Several codes share one label: submitted, approving and risk_passed show in_approval, while
     * approved, risk_HARD_stop and processing show processing; matching is case-sensitive.
     */
    fun getString(status: String?, context: Context): String {
        // Known status codes
        when (status) {
            "success" -> return context.getString(R.string.success)
            "failed" -> return context.getString(R.string.failed)
            "expired" -> return context.getString(R.string.expired)
            "canceled" -> return context.getString(R.string.cancelled)
            "submitted" -> return context.getString(R.string.in_approval)
            "approving" -> return context.getString(R.string.in_approval)
            "risk_passed" -> return context.getString(R.string.in_approval)
            "approved" -> return context.getString(R.string.processing)
            "risk_HARD_stop" -> return context.getString(R.string.processing)
            "processing" -> return context.getString(R.string.processing)
        }

        // Fall back to the key of the matching display status
        val displayStatus = ApprovalDisplayStatus.from(status)
        // Unlike the branches above, this returns the display status's key field rather than a
        // resource string.
        return if (displayStatus != ApprovalDisplayStatus.UNKNOWN) {
            displayStatus.key
        } else {
            ""
        }
    }

    /**
     * Returns the dot drawable resource id for the given status code.
     */
    fun getDrawableId(status: String?): Int {
        // Known status codes
        when (status) {
            "success" -> return R.drawable.dot_green
            "failed", "canceled" -> return R.drawable.dot_red
            "expired" -> return R.drawable.dot_gray
        }

        // The literal "expired" is caught above and gets gray, but any other status that resolves
        // here to EXPIRED gets red.
        val display = ApprovalDisplayStatus.from(status)
        return when (display) {
            ApprovalDisplayStatus.SUCCESS -> R.drawable.dot_green
            ApprovalDisplayStatus.FAILED,
            ApprovalDisplayStatus.CANCELLED,
            ApprovalDisplayStatus.EXPIRED,
            ApprovalDisplayStatus.REJECTED,
            ApprovalDisplayStatus.APPROVE_FAILED -> R.drawable.dot_red
            // This branch and else both return yellow, so every status not matched as green or
            // red, UNKNOWN included, shows a yellow dot.
            ApprovalDisplayStatus.APPROVING,
            ApprovalDisplayStatus.PROCESSING -> R.drawable.dot_yellow
            else -> R.drawable.dot_yellow
        }
    }
}
