/*
 * Adapts the scheduler to the Executor interface. Each command is handed to the scheduler's
 * concurrent path at NORMAL priority, so it competes with other concurrent tasks by that priority.
 */
package com.binance.elasticexecutor

import com.binance.elasticexecutor.scheduler.ElasticTaskScheduler
import com.binance.elasticexecutor.task.ElasticTask
import java.util.concurrent.Executor

/**
 * Executor for code that expects a plain java.util.concurrent.Executor. Every instance shares the
 * global scheduler, so creating several costs nothing.
 */
class ElasticExecutor : Executor {

    override fun execute(command: Runnable) {
        ElasticTaskScheduler.postAddConcurrentTask(command, priority = ElasticTask.Priority.NORMAL)
    }
}
