/*
 * Defines the task_record table, one row per download task, with the task and its progress
 * flattened into columns and the status stored through StatusConverters.
 */
package app.task.db

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.download.progress.Progress
import app.download.task.DownloadTask
import app.task.status.TaskStatus

/**
 * The id is both the primary key and a unique index, and duplicate ids are rejected either way.
 */
@Entity(tableName = "task_record", indices = arrayOf(Index(unique = true, value = ["id"])))
 class TaskRecord(
    @PrimaryKey open var id:Int,
    @Embedded open var task: DownloadTask,
    open var status: TaskStatus,
    @Embedded open var progress: Progress,
    open var abnormalExit:Boolean = false
)
