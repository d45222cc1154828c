/*
 * Logging wrapper for the scheduler code. Debug output follows the config's debug flag, read on
 * every call, while errors go straight to Logcat.
 */
package com.binance.elasticexecutor

import android.util.Log
import com.binance.elasticexecutor.scheduler.ElasticTaskScheduler

object LogUtils {

    fun d(tag: String?, msg: String) {
        // Scheduling logs are chatty, so they stay off unless the config asks for them.
        if (ElasticTaskScheduler.config.debug) {
            Log.d(tag, msg)
        }
    }

    /** Errors are always logged. */
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
