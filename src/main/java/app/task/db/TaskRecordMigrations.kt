/*
 * Builds task records from download tasks, upgrades the schema from version 1 to 2, and repairs
 * statuses after an abnormal exit.
 */
package app.task.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.download.task.DownloadTask
import app.task.status.Idle
import app.task.status.TaskStatus

/**
 * The record id is the task's hashCode, so equal tasks get the same id, and the IGNORE insert then
 * keeps only the first. The progress is read from the status.
 */
fun DownloadTask.map(status: TaskStatus = Idle()): TaskRecord {
    return TaskRecord(this.hashCode(), this, status, status.progress)
}

val MIGRATION_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // NOT NULL on an added column requires a default, which fills every existing row.
        database.execSQL("ALTER TABLE task_record ADD COLUMN extraInfo TEXT NOT NULL DEFAULT \"\" ")
    }
}

// Marks tasks left running (1) or paused (2) as failed (3) after an abnormal exit
fun fixAbnormalState(db: SupportSQLiteDatabase) {
    // Both updates commit together, or neither does if either fails.
    db.beginTransaction()
    try {
        db.execSQL("UPDATE task_record SET status = 3, abnormalExit = \"1\" WHERE status = 1")
        db.execSQL("UPDATE task_record SET status = 3, abnormalExit = \"1\" WHERE status = 2")
        db.setTransactionSuccessful()
    } finally {
        db.endTransaction()
    }
}
