/*
 * Holds concurrent tasks that no executor has accepted yet, split by priority, and keeps their
 * total block weight for the dredge manager. Tasks are offered strictly by priority: a LOW task
 * comes up only when no HIGH or NORMAL task waits.
 */
package com.binance.elasticexecutor.queue

import com.binance.elasticexecutor.ElasticConfig
import com.binance.elasticexecutor.task.ElasticTask

/**
 * Waiting concurrent tasks, one FIFO per priority. Used from the scheduler thread only.
 */
class ConcurrentQueueManager(
    private val config: ElasticConfig.TaskBlockWeightConfig = ElasticConfig.TaskBlockWeightConfig()
) {
    private val highQueue = ElasticQueue()
    private val normalQueue = ElasticQueue()
    private val lowQueue = ElasticQueue()

    /**
     * Kept as a running sum so the dredge manager can read it on every adjustment without walking
     * the queues.
     */
    private var blockWeight = 0L

    fun addTask(elasticTask: ElasticTask) {
        queueOf(elasticTask.priority).addTask(elasticTask)
        // Weight is added per task from the config. For example, if HIGH weighs 5 and LOW weighs
        // 1, two waiting HIGH tasks and three LOW ones give 13.
        blockWeight += weightOf(elasticTask)
    }

    /**
     * The head of the highest non-empty priority; it stays queued until removeTask.
     */
    fun getNextTask(): ElasticTask? =
        highQueue.getNextTask() ?: normalQueue.getNextTask() ?: lowQueue.getNextTask()

    fun removeTask(elasticTask: ElasticTask) {
        // Only a task that was really queued may lower the weight.
        if (queueOf(elasticTask.priority).removeTask(elasticTask)) {
            // Subtracts the same per-priority value that addTask added, so the sum is 0 whenever
            // all three queues are empty.
            blockWeight -= weightOf(elasticTask)
        }
    }

    /**
     * Sum of the weights of all waiting tasks, so a few blocked HIGH tasks count as much as many
     * blocked LOW ones.
     */
    fun getBlockWeight(): Long = blockWeight

    /**
     * The when covers every priority, so each task maps to exactly one queue.
     */
    private fun queueOf(priority: ElasticTask.Priority) = when (priority) {
        ElasticTask.Priority.HIGH -> highQueue
        ElasticTask.Priority.NORMAL -> normalQueue
        ElasticTask.Priority.LOW -> lowQueue
    }

    private fun weightOf(elasticTask: ElasticTask): Long = when (elasticTask.priority) {
        ElasticTask.Priority.HIGH -> config.highPriorityBlockWeight
        ElasticTask.Priority.NORMAL -> config.normalPriorityBlockWeight
        ElasticTask.Priority.LOW -> config.lowPriorityBlockWeight
    }.toLong()
}
