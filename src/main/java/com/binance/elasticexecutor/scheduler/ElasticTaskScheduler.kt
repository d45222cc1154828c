/*
 * A process-wide scheduler that routes every task submission and scheduling request as a message
 * to one handler thread, so the queue and executor managers are only touched there. Concurrent
 * tasks go into a weighted queue and are drained by offering each one to the artery executors
 * first and the dredge executors second; each drain ends by posting a dredge adjustment. Serial
 * tasks are grouped by name: a waiting group moves to the working map once an executor accepts its
 * first task, and later tasks of a group are scheduled when postScheduleSerialTask is called for
 * that group.
 */
package com.binance.elasticexecutor.scheduler

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.binance.elasticexecutor.ElasticConfig
import com.binance.elasticexecutor.LogUtils
import com.binance.elasticexecutor.queue.ConcurrentQueueManager
import com.binance.elasticexecutor.queue.ElasticQueue
import com.binance.elasticexecutor.queue.SerialQueueManager
import com.binance.elasticexecutor.task.ElasticTask
import com.binance.elasticexecutor.task.ElasticTaskFactory

//global scheduler for all elastic task
object ElasticTaskScheduler {

    /**
     * The lazy managers below read this only on first access, so it must be assigned before any
     * task is posted for a change to take effect.
     */
    var config: ElasticConfig = ElasticConfig()
    private const val TAG = "ElasticTaskScheduler"

    /**
     * Values of Message.what that the handler callback dispatches on.
     */
    private const val MSG_ADD_CONCURRENT_TASK = 0x01
    private const val MSG_SCHEDULE_CONCURRENT_TASKS = 0x02
    private const val MSG_DREDGE_CONCURRENT_TASK = 0x03
    private const val MSG_ADD_SERIAL_TASK = 0x04
    private const val MSG_SCHEDULE_SERIAL_TASK = 0x05

    /**
     * Created and started on first use of schedulerHandler, at maximum thread priority.
     */
    private val schedulerThread by lazy {
        HandlerThread("ElasticTaskScheduler").apply {
            priority = Thread.MAX_PRIORITY
            start()
        }
    }
    /**
     * Every case runs on schedulerThread one message at a time, which keeps the manager calls
     * below sequential without locks.
     */
    private val schedulerHandler by lazy {
        Handler(schedulerThread.looper) {
            when (it.what) {
                MSG_ADD_CONCURRENT_TASK -> {
                    // A message whose obj is not a task is still treated as a request to drain the
                    // concurrent queue.
                    if (it.obj is ElasticTask) {
                        queueManager.addTask(it.obj as ElasticTask)
                    }
                    scheduleConcurrentTasks()
                }
                MSG_ADD_SERIAL_TASK -> {
                    // Unlike the concurrent case, waiting serial groups are only promoted when a
                    // task was actually added.
                    if (it.obj is ElasticTask) {
                        val elaticTask = it.obj as ElasticTask
                        serialQueueManager.addTask(elaticTask)
                        scheduleSerialTasks()
                    }
                }
                MSG_SCHEDULE_CONCURRENT_TASKS -> {
                    scheduleConcurrentTasks()
                }
                MSG_DREDGE_CONCURRENT_TASK -> {
                    // The queue is drained again only when the adjustment returns a positive
                    // count.
                    if (dredgeExecutorManager.adjustDredgeStrategy() > 0) {
                        scheduleConcurrentTasks()
                    }
                }
                MSG_SCHEDULE_SERIAL_TASK -> {
                    if (it.obj is String) {
                        scheduleNextSerialTask(it.obj as String)
                    }
                }
            }
            // Returning false lets the Handler also call its own handleMessage after this
            // callback.
            false
        }
    }

    private val elasticTaskFactory by lazy {
        ElasticTaskFactory()
    }

    private val arteryExecutorManager by lazy {
        ArteryExecutorManager(config.arteryConfig)
    }
    private val dredgeExecutorManager by lazy {
        DredgeExecutorManager(config.dredgeConfig)
    }
    private val queueManager by lazy {
        ConcurrentQueueManager(config.taskBlockWeightConfig)
    }

    private val serialExecutorManager by lazy {
        SerialExecutorManager()
    }

    private val serialQueueManager by lazy {
        SerialQueueManager()
    }


    /**
     * Unlike the post methods, this reads queueManager on the caller's thread.
     */
    fun getQueueBlockWeight(): Long {
        return queueManager.getBlockWeight()
    }

    /**
     * add task and execute
     */
    fun postAddConcurrentTask(
        runnable: Runnable,
        taskName: String = "",
        priority: ElasticTask.Priority = ElasticTask.Priority.NORMAL,
        delayMillis: Long = 0
    ) {
        // The task object is built on the caller's thread; the delay postpones adding it to the
        // queue, not only its execution.
        schedulerHandler.sendMessageDelayed(
            Message.obtain().apply {
                this.what = MSG_ADD_CONCURRENT_TASK
                // An empty group name marks the task as concurrent.
                obj = elasticTaskFactory.createElasticTask(runnable, taskName, priority, "")
            },
            delayMillis
        )
    }

    /**
     * funcs for serial task execute
     */
    fun postAddSerialTask(
        runnable: Runnable,
        taskName: String = "",
        serialGroupName: String = "globalSerial",
        delayMillis: Long = 0
    ) {
        // Tasks posted without a group share the default group and therefore run one after
        // another.
        schedulerHandler.sendMessageDelayed(
            Message.obtain().apply {
                this.what = MSG_ADD_SERIAL_TASK
                obj = elasticTaskFactory.createElasticTask(
                    runnable,
                    taskName,
                    ElasticTask.Priority.NORMAL,
                    serialGroupName
                )
            },
            delayMillis
        )
    }

    /**
     * post a dredge strategy adjustment
     */
    fun postDredgeConcurrentTask(delayMillis: Long = 0) {
        schedulerHandler.sendMessageDelayed(
            Message.obtain().apply {
                this.what = MSG_DREDGE_CONCURRENT_TASK
            },
            delayMillis
        )
    }

    /**
     * do schedule task in queue
     */
    fun postScheduleConcurrentTask(delayMillis: Long = 0) {
        schedulerHandler.sendMessageDelayed(
            Message.obtain().apply {
                this.what = MSG_SCHEDULE_CONCURRENT_TASKS
            },
            delayMillis
        )
    }

    /**
     * The loop stops at the first task that no executor accepts or when getNextTask returns null;
     * the dredge message then gives the dredge manager a chance to adjust and, if it reports a
     * positive count, drain again.
     */
    private fun scheduleConcurrentTasks() {
        while (scheduleNextConcurrentTask()) {
            //
        }
        //甩出一个任务去清除多余的线程，同时验证线程执行情况
        postDredgeConcurrentTask()
    }

    /**
     * try schedule next task to execute
     */
    private fun scheduleNextConcurrentTask(): Boolean {
        //try to get next concurrent task
        val nextTask = queueManager.getNextTask()
        //try task execute with core thread and dredge thread
        val isExecuted = nextTask?.run {
            // The dredge manager is asked only when the artery manager refuses, and a task both
            // refuse stays queued.
            arteryExecutorManager.execute(this) || dredgeExecutorManager.execute(this)
        } ?: false
        //remove task from queue when it is executed
        if (isExecuted) queueManager.removeTask(nextTask!!)
        // False also covers an empty queue, which ends the drain loop.
        return isExecuted
    }

    /**
     * schedule task by group name
     */
    fun postScheduleSerialTask(serialGroupName: String, delayMillis: Long = 0) {
        schedulerHandler.sendMessageDelayed(
            Message.obtain().apply {
                this.what = MSG_SCHEDULE_SERIAL_TASK
                obj = serialGroupName
            },
            delayMillis
        )
    }

    /**
     * When the group still has a task, it runs if an executor accepts it and otherwise stays
     * queued; when the group is empty, its executor cell and working entry are released and one
     * waiting group is offered a start.
     */
    private fun scheduleNextSerialTask(groupName: String) {
        val nextTask = serialQueueManager.getNextTask(groupName)
        if (nextTask != null) {
            if (serialExecutorManager.execute(nextTask)) {
                serialQueueManager.removeTask(nextTask)
            }
            // Logged whether or not the task was accepted.
            LogUtils.d(TAG, "scheduleNextSerialTask, waiting for execute$groupName")
        } else {
            serialExecutorManager.recycleExecutorCell(groupName)
            serialQueueManager.removeQueueInWorkingQueueMap(groupName)
            // Same promotion as scheduleNextWaitingSerialTasks, but tried only once per call.
            val nextSerialTasks = serialQueueManager.getNextWaitingSerialGroupTasks()
            val nextTasks = nextSerialTasks?.run { nextSerialTasks.getNextTask() }
            if (null != nextTasks) {
                // The waiting group is moved to the working map only after its first task is
                // accepted; if refused, it keeps waiting.
                val isExecuted = serialExecutorManager.execute(nextTasks)
                if (isExecuted) {
                    //move to working queue
                    serialQueueManager.moveWaitingTaskQueueToWorkingMap(
                        nextTasks.groupName,
                        nextSerialTasks!!
                    )

                    //take over task
                    serialQueueManager.removeTask(nextTasks)
                    LogUtils.d(TAG, "scheduleNextSerialTask, schedule next SerialGroup Task$groupName")
                } else {
                    LogUtils.d(
                        TAG,
                        "scheduleNextSerialTask, waiting for schedule next SerialGroup Task$groupName"
                    )
                }
            } else {
                LogUtils.d(TAG, "scheduleNextSerialTask, no task need to execute, trim executor cache pool")
                // Reached only when the finished group leaves no waiting group with a task.
                serialExecutorManager.trimExecutorCachePool()
            }
        }
    }

    /**
     * Returns true only when a waiting group's first task was accepted and the group was moved to
     * the working map.
     */
    private fun scheduleNextWaitingSerialTasks(): Boolean {
        val nextSerialTasks = serialQueueManager.getNextWaitingSerialGroupTasks()
        val nextTasks = nextSerialTasks?.run { nextSerialTasks.getNextTask() }
        var isExecuted = false
        if (null != nextTasks) {
            isExecuted = serialExecutorManager.execute(nextTasks)
            if (isExecuted) {
                //move to working queue
                serialQueueManager.moveWaitingTaskQueueToWorkingMap(
                    nextTasks.groupName,
                    nextSerialTasks!!
                )
                //take over task
                serialQueueManager.removeTask(nextTasks)
                LogUtils.d(TAG, "scheduleNextWaitingSerialTasks, schedule next SerialGroup Task${nextTasks.groupName}")
            } else {
                LogUtils.d(TAG, "scheduleNextWaitingSerialTasks, waiting for schedule next SerialGroup Task${nextTasks.groupName}")
            }
        }
        return isExecuted
    }

    /**
     * Promotes waiting groups one by one until none remains or the serial executor manager refuses
     * a task.
     */
    private fun scheduleSerialTasks() {
        while (scheduleNextWaitingSerialTasks()) {
            //
        }
    }
}
