/*
 * A thin ArrayDeque wrapper that stamps each task with its enqueue time and lets the scheduler
 * peek at the head before deciding to remove it.
 */
package com.binance.elasticexecutor.queue

import android.os.SystemClock
import com.binance.elasticexecutor.task.ElasticTask

/**
 * FIFO of waiting tasks: one per serial group, and one per priority for concurrent tasks. Only
 * the scheduler thread touches it, so it needs no locking.
 */
class ElasticQueue {

    private val tasks = ArrayDeque<ElasticTask>()

    fun addTask(elasticTask: ElasticTask) {
        // Uptime is used so the wait logged by ArteryExecutorCell is not thrown off by wall-clock
        // changes.
        elasticTask.enqueueTime = SystemClock.uptimeMillis()
        tasks.addLast(elasticTask)
    }

    /**
     * Peeks only: the task stays queued until removeTask, so a task no executor accepted keeps its
     * place at the head.
     */
    fun getNextTask(): ElasticTask? = tasks.firstOrNull()

    fun removeTask(elasticTask: ElasticTask): Boolean = tasks.remove(elasticTask)

    fun isEmpty(): Boolean = tasks.isEmpty()
}
