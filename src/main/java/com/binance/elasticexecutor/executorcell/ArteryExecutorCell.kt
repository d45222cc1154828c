/*
 * Wraps a fixed ThreadPoolExecutor with its own count of busy threads, so the scheduler can offer
 * a task and learn at once whether it was taken. An accepted task runs on a pool thread, then
 * frees its slot and calls onTaskEnd. By default onTaskEnd asks the scheduler for the next
 * concurrent task, while the serial manager passes its own hook.
 */
package com.binance.elasticexecutor.executorcell

import android.os.SystemClock
import com.binance.elasticexecutor.LogUtils
import com.binance.elasticexecutor.scheduler.ElasticTaskScheduler
import com.binance.elasticexecutor.task.ElasticTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * A fixed set of poolSize worker threads that never queues: a task is accepted only while a
 * thread is free, otherwise it stays in the scheduler's queue where priority still applies.
 */
class ArteryExecutorCell(
    private val poolSize: Int,
    /**
     * Runs on the worker thread after every task, so the scheduler hands the freed thread the
     * next waiting task.
     */
    private val onTaskEnd: (ElasticTask) -> Unit = { ElasticTaskScheduler.postScheduleConcurrentTask() }
) {
    /**
     * Incremented only on the scheduler thread, so the check in execute cannot race with another
     * execute; workers only ever decrement it.
     */
    private val runningCount = AtomicInteger()

    // Core and maximum size are equal, so the pool never grows past poolSize. Under the default
    // core-thread rule its threads do not time out while idle.
    private val executor = ThreadPoolExecutor(
        poolSize,
        poolSize,
        0L,
        TimeUnit.MILLISECONDS,
        // Never holds more than poolSize tasks, since execute refuses once every thread is busy.
        LinkedBlockingQueue(),
        threadFactory
    )

    fun execute(elasticTask: ElasticTask): Boolean {
        // Example: with poolSize 2 and two tasks running, a third call returns false at once and
        // the task stays in the scheduler's queue.
        if (runningCount.get() >= poolSize) {
            return false
        }
        // Counted before the pool starts the task, so a second call in the same scheduling pass
        // already sees the slot as taken.
        runningCount.incrementAndGet()
        executor.execute {
            LogUtils.d(
                TAG,
                "run ${elasticTask.name}, waited ${SystemClock.uptimeMillis() - elasticTask.enqueueTime}ms"
            )
            // The finally block runs even when the task throws. A failing task still frees its
            // slot and triggers onTaskEnd before the exception reaches the pool thread.
            try {
                elasticTask.run()
            } finally {
                // Freed before onTaskEnd, so the scheduling pass it posts already sees this thread
                // as free.
                runningCount.decrementAndGet()
                onTaskEnd(elasticTask)
            }
        }
        return true
    }

    /**
     * Threads end once their current task is done; the cell must not be used afterwards.
     */
    fun shutdown() {
        executor.shutdown()
    }

    companion object {
        private const val TAG = "ArteryExecutorCell"

        private val threadId = AtomicInteger()

        /**
         * Threads are created on the scheduler thread and would inherit its MAX_PRIORITY, which
         * would let worker threads compete with scheduling.
         */
        private val threadFactory = ThreadFactory { runnable ->
            Thread(runnable, "ElasticExecutor-${threadId.incrementAndGet()}").apply {
                priority = Thread.NORM_PRIORITY
            }
        }
    }
}
