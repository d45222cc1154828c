/*
 * Wraps a Runnable with the name, priority and group a scheduler needs to queue it; run only
 * forwards to the wrapped runnable, and enqueueTime stays 0 until a queue sets it.
 */
package com.binance.elasticexecutor.task

class ElasticTask(
    private val runnable: Runnable,
    val name: String,
    val priority: Priority,
    /**
     * Empty for concurrent tasks; serial tasks of one group run one after another.
     */
    val groupName: String
) : Runnable {

    enum class Priority {
        HIGH, NORMAL, LOW
    }

    /**
     * SystemClock.uptimeMillis() when the task entered a queue, so debug logs can show how long it
     * waited for a thread.
     */
    var enqueueTime: Long = 0L

    override fun run() {
        runnable.run()
    }
}
