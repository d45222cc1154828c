/*
 * Contract for creating an ElasticTask from a runnable and an optional name, priority and group.
 */
package com.binance.elasticexecutor.task

interface IElasticTaskFactory {
    fun createElasticTask(runnable: Runnable, name: String?, priority: ElasticTask.Priority?, group: String?): ElasticTask
}
