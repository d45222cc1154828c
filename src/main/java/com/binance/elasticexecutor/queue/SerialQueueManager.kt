/*
 * Holds serial tasks by group and tracks whether each group's queue runs on a cell or still waits
 * for one. A group's queue moves from the waiting map to the working map when it gets a cell. It
 * leaves the working map when its run ends, and after that new tasks of that group start a fresh
 * waiting queue.
 */
package com.binance.elasticexecutor.queue

import com.binance.elasticexecutor.task.ElasticTask

/**
 * Waiting serial tasks, one FIFO per group. Used from the scheduler thread only.
 */
class SerialQueueManager {

    /**
     * Groups that own an executor cell; their next task runs when the current one ends.
     */
    private val workingQueueMap = HashMap<String, ElasticQueue>()

    /**
     * Groups that have no cell yet. Insertion order makes the group that waited longest start
     * first.
     */
    private val waitingQueueMap = LinkedHashMap<String, ElasticQueue>()

    fun addTask(elasticTask: ElasticTask) {
        // Checking the working map first keeps all of a running group's tasks in one queue, in
        // arrival order.
        val queue = workingQueueMap[elasticTask.groupName]
            ?: waitingQueueMap.getOrPut(elasticTask.groupName) { ElasticQueue() }
        queue.addTask(elasticTask)
    }

    /**
     * Only working groups hand out tasks by name; waiting groups start through
     * getNextWaitingSerialGroupTasks.
     */
    fun getNextTask(groupName: String): ElasticTask? = workingQueueMap[groupName]?.getNextTask()

    fun removeTask(elasticTask: ElasticTask) {
        val queue = workingQueueMap[elasticTask.groupName]
            ?: waitingQueueMap[elasticTask.groupName]
            ?: return
        queue.removeTask(elasticTask)
    }

    fun removeQueueInWorkingQueueMap(groupName: String) {
        workingQueueMap.remove(groupName)
    }

    /**
     * The queue stays in the waiting map until moveWaitingTaskQueueToWorkingMap, so a group whose
     * first task was refused is offered again later.
     */
    fun getNextWaitingSerialGroupTasks(): ElasticQueue? =
        waitingQueueMap.values.firstOrNull { !it.isEmpty() }

    fun moveWaitingTaskQueueToWorkingMap(groupName: String, queue: ElasticQueue) {
        waitingQueueMap.remove(groupName)
        workingQueueMap[groupName] = queue
    }
}
