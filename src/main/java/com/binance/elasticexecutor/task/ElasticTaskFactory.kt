/*
 * Builds ElasticTask instances, defaulting a missing priority to NORMAL and a missing group to an
 * empty string, and gives each a name ending in a counter value.
 */
package com.binance.elasticexecutor.task

import java.util.concurrent.atomic.AtomicLong

class ElasticTaskFactory : IElasticTaskFactory {

    override fun createElasticTask(runnable: Runnable, name: String?, priority: ElasticTask.Priority?, groupName: String?): ElasticTask {
        // Name "load", null group and counter at 4 give "ElasticTaskFactory-load--5"; the counter
        // is shared by every factory instance.
        val finalName = PREFIX + "-" + (name ?: "") + "-" + (groupName ?: "") + "-" + suffixId.incrementAndGet()
        val finalPriority = priority ?: ElasticTask.Priority.NORMAL
        val finalGroup = groupName ?: ""
        return ElasticTask(runnable, finalName, finalPriority, finalGroup)
    }

    companion object {
        const val PREFIX = "ElasticTaskFactory"

        var suffixId = AtomicLong()
    }

}
