/*
 * Assigns executor cells to serial groups. A running group keeps one single-thread cell, whose
 * end-of-task hook asks the scheduler for that group's next task. Finished groups return their
 * cell to a small cache that later groups draw from, and the cache is trimmed when no serial task
 * waits.
 */
package com.binance.elasticexecutor.scheduler

import com.binance.elasticexecutor.LogUtils
import com.binance.elasticexecutor.executorcell.ArteryExecutorCell
import com.binance.elasticexecutor.task.ElasticTask

/**
 * One single-thread cell per running serial group, so a group's tasks never overlap. Used from the
 * scheduler thread only.
 */
class SerialExecutorManager {

    private val workingCells = HashMap<String, ArteryExecutorCell>()

    /**
     * Idle cells kept for the next group, so a group starting soon after another ended reuses its
     * thread.
     */
    private val cachedCells = ArrayDeque<ArteryExecutorCell>()

    /**
     * A group with no cell yet gets one only while fewer than MAX_WORKING_CELL_COUNT groups run;
     * otherwise it stays waiting until a running group drains.
     */
    fun execute(elasticTask: ElasticTask): Boolean {
        // A group already running reuses its cell. A new group takes a cached or new cell and
        // registers it before the task is offered.
        val cell = workingCells[elasticTask.groupName]
            ?: obtainCell()?.also { workingCells[elasticTask.groupName] = it }
            ?: return false
        return cell.execute(elasticTask)
    }

    /**
     * Called once the group has no task left; its cell is idle by then.
     */
    fun recycleExecutorCell(groupName: String) {
        // Cells are added at the end and taken from the end, so the most recently used cell is
        // reused first and trimming shuts down the oldest.
        workingCells.remove(groupName)?.let { cachedCells.addLast(it) }
    }

    /**
     * Called when no serial task is waiting, so cells beyond the small cache are not needed soon.
     */
    fun trimExecutorCachePool() {
        while (cachedCells.size > MAX_CACHED_CELL_COUNT) {
            cachedCells.removeFirst().shutdown()
        }
        LogUtils.d(TAG, "trimExecutorCachePool, working ${workingCells.size}, cached ${cachedCells.size}")
    }

    private fun obtainCell(): ArteryExecutorCell? {
        // Example: with four groups running, a fifth group's first task is refused here and its
        // queue stays waiting.
        if (workingCells.size >= MAX_WORKING_CELL_COUNT) {
            return null
        }
        return cachedCells.removeLastOrNull() ?: ArteryExecutorCell(1) {
            // The group is read from the task, so a cached cell can serve any group.
            ElasticTaskScheduler.postScheduleSerialTask(it.groupName)
        }
    }

    companion object {
        private const val TAG = "SerialExecutorManager"

        private const val MAX_WORKING_CELL_COUNT = 4
        private const val MAX_CACHED_CELL_COUNT = 2
    }
}
