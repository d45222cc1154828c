/*
 * Declares the Room queries for task_record, with every call returning an AsyncResult. Records are
 * inserted, updated in bulk or by extraInfo alone, deleted, and read whole, by id, by status or by
 * page.
 */
package app.task.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.task.status.TaskStatus
import reactive.AsyncResult

@Dao
interface TaskRecordDao {

    /**
     * An insert whose id already exists is skipped rather than replacing the row, and Room then
     * reports -1 as the row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(taskRecord: TaskRecord): AsyncResult<Long>

    @Update
    fun update(taskRecord: TaskRecord): AsyncResult<Int>

    @Update
    fun update(taskRecords: List<TaskRecord>):AsyncResult<Int> //  TaskRecord 对象作为参数

    /**
     * Touches only the extraInfo column added by MIGRATION_1_2, leaving status and progress
     * unchanged.
     */
    @Query("UPDATE task_record SET extraInfo = :extraInfo WHERE id = :id")
    fun update(id: Int,extraInfo:String) : AsyncResult<Int>

    @Delete
    fun delete( taskRecord: TaskRecord):AsyncResult<Int>

    @Query("SELECT * FROM task_record")
    fun getAll(): AsyncResult<List< TaskRecord>>

    /**
     * Each status passed is turned into its integer code by StatusConverters before the IN match.
     * For example, Running and Paused query codes 1 and 2.
     */
    @Query("SELECT * FROM task_record WHERE status IN(:status)")
    fun getAllWithStatus(vararg status:TaskStatus):AsyncResult<List<TaskRecord>>

    @Query("SELECT * FROM task_record WHERE id = :id")
    fun get(id:Int):AsyncResult<TaskRecord>

    @Query("SELECT * FROM task_record WHERE id IN(:id)")
    fun get(vararg id:Int):AsyncResult<List<TaskRecord>>

    /**
     * size caps the row count and start skips rows. For example, page(20, 40) returns at most 20
     * rows after the first 40.
     */
    @Query("SELECT * FROM task_record LIMIT :size OFFSET :start")
    fun page(size:Int,start:Int):AsyncResult<List<TaskRecord>>

    @Query("SELECT * FROM task_record WHERE status IN(:status) LIMIT :size OFFSET :start")
    fun pageWithStatus(size:Int,start:Int,vararg status:TaskStatus):AsyncResult<List<TaskRecord>>
}
