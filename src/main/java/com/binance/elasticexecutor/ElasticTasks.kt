/*
 * Wraps a Kotlin lambda in a Runnable and posts it to the scheduler as a concurrent task with the
 * default priority.
 */
package com.binance.elasticexecutor

import com.binance.elasticexecutor.scheduler.ElasticTaskScheduler

/** Runs [block] on one of the scheduler's worker threads, at normal priority. */
fun runOnWorkThread(block: () -> Unit) {
    ElasticTaskScheduler.postAddConcurrentTask(Runnable(block))
}
