/*
 * Translates task statuses to and from the integer codes stored in the status column, so the
 * database can hold the TaskStatus types. Room applies the two converters in opposite directions,
 * and the two must agree code for code.
 */
package app.task.db

import androidx.room.TypeConverter
import app.state.Cancelled
import app.task.status.Completed
import app.task.status.Failed
import app.task.status.Idle
import app.task.status.Paused
import app.state.Pending
import app.task.status.Retrying
import app.state2.Running
import app.task.status.TaskStatus

class StatusConverters {

    companion object {
    }

    // Values persisted in the status column
    @TypeConverter
    public fun intToStatus(status: Int): TaskStatus {
        // Each read creates a fresh status object. For example, a stored 2 becomes a new Paused(),
        // and any code outside 0–7 throws instead of guessing a state.
        when (status) {
            0 -> return Idle()
            1 -> return Running()
            2 -> return Paused()
            3 -> return Failed()
            4 -> return Cancelled()
            5 -> return Completed()
            6 -> return Pending()
            7 -> return Retrying()
            else -> throw IllegalStateException("UNKNOWN STATE")
        }
    }

    @TypeConverter
    fun statusToInt(status: TaskStatus): Int {
        // The when has no else branch, so a new TaskStatus subtype needs a branch here and a
        // matching code in intToStatus.
        return when (status) {
            is Idle -> 0
            is Retrying -> 7
            is Running -> 1
            is Paused -> 2
            is Failed -> 3
            is Cancelled -> 4
            is Completed -> 5
            is Pending -> 6
        }
    }

}
