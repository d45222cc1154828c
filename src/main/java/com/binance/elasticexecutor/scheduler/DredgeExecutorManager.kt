/*
 * Opens and closes extra pools for concurrent tasks according to how heavily the concurrent queue
 * is blocked. adjustDredgeStrategy reads the block weight, moves at most one level up or down
 * within the protect times, and schedules a delayed recheck through the scheduler. execute offers
 * a task to the open pools from the lowest level up.
 */
package com.binance.elasticexecutor.scheduler

import android.os.SystemClock
import com.binance.elasticexecutor.ElasticConfig
import com.binance.elasticexecutor.LogUtils
import com.binance.elasticexecutor.executorcell.ArteryExecutorCell
import com.binance.elasticexecutor.task.ElasticTask

/**
 * Extra pools for concurrent tasks the artery cells cannot take. Each level opens one more pool on
 * top of the lower ones, and a level is opened and closed by the queue's block weight. Used from
 * the scheduler thread only.
 */
class DredgeExecutorManager(
    private val config: ElasticConfig.DredgeConfig = ElasticConfig.DredgeConfig()
) {
    /**
     * cells[i] is open while level > i; a closed level has no cell, so its threads end once their
     * last task is done.
     */
    private val cells = arrayOfNulls<ArteryExecutorCell>(LEVEL_DISASTER)

    private var level = LEVEL_NONE

    /**
     * 0 lets the first upgrade through at once: uptime is far beyond any protect time by then.
     */
    private var lastAdjustTime = 0L

    /**
     * Uptime at which the delayed check posted by this manager runs, so repeated adjustments do
     * not pile up delayed messages.
     */
    private var nextCheckTime = 0L

    /**
     * Lower levels first, so the larger pools above them are used only when the smaller ones are
     * full.
     */
    fun execute(elasticTask: ElasticTask): Boolean = cells.any { it?.execute(elasticTask) == true }

    /**
     * Moves at most one level per call. Returns how many more tasks the pools can take after an
     * upgrade, and 0 when nothing changed or a level was closed.
     */
    fun adjustDredgeStrategy(): Int {
        val strategy = config.strategyConfig
        val blockWeight = ElasticTaskScheduler.getQueueBlockWeight()
        val now = SystemClock.uptimeMillis()
        val sinceLastAdjust = now - lastAdjustTime
        var capacity = 0
        // Example: with an upgrade threshold of 100, an immediate threshold of 500 and an upgrade
        // protect time of 1000 ms, consider a weight of 300 at 400 ms since the last change. It
        // waits for a recheck, while a weight of 600 upgrades at once.
        if (level < LEVEL_DISASTER && blockWeight > strategy.upgradeBlockWeightThreshold) {
            if (blockWeight > strategy.upgradeImmediatelyBlockWeightThreshold
                || sinceLastAdjust >= strategy.upgradeProtectTime
            ) {
                capacity = upgrade()
                lastAdjustTime = now
            }
        } else if (level > LEVEL_NONE
            && blockWeight < strategy.downgradeBlockWeightThreshold
            && sinceLastAdjust >= strategy.downgradeProtectTime
        ) {
            downgrade()
            lastAdjustTime = now
        }
        postNextCheck(now, blockWeight)
        return capacity
    }

    private fun upgrade(): Int {
        // From level 0 the first pool size is used and from level 1 the second; opening the last
        // level uses the disaster size.
        val poolSize = when (level) {
            LEVEL_NONE -> config.fistDredgePoolSize
            LEVEL_FIRST -> config.secondDredgePoolSize
            else -> config.disasterDredgePoolSize
        }
        // The cell is stored at the old level, so levels 1 to 3 own cells 0 to 2. upgrade runs
        // only below LEVEL_DISASTER, so the index stays in range.
        cells[level] = ArteryExecutorCell(poolSize)
        level++
        LogUtils.d(TAG, "upgrade dredge level to $level, pool size $poolSize")
        return poolSize
    }

    private fun downgrade() {
        // Lowered first, so the index now names the top open cell. Its running tasks finish, and
        // the null slot stops execute from offering it new ones.
        level--
        cells[level]?.shutdown()
        cells[level] = null
        LogUtils.d(TAG, "downgrade dredge level to $level")
    }

    /**
     * Without this, an open level would stay open until the next task arrives or ends, and a
     * pending upgrade would wait for the same. At most one delayed check is kept pending.
     */
    private fun postNextCheck(now: Long, blockWeight: Long) {
        val strategy = config.strategyConfig
        val upgradePending = level < LEVEL_DISASTER && blockWeight > strategy.upgradeBlockWeightThreshold
        if (!upgradePending && level == LEVEL_NONE) {
            return
        }
        // Example: last change at 5000, now 5400 and an upgrade protect time of 1000 give a check
        // at 6000, posted with a 600 ms delay.
        var checkTime = lastAdjustTime +
            if (upgradePending) strategy.upgradeProtectTime else strategy.downgradeProtectTime
        if (checkTime <= now) {
            // The protect time is over but the weight did not allow a change, so look again later.
            checkTime = now + strategy.downgradeProtectTime
        }
        // A check already due after now and no later than checkTime will rerun
        // adjustDredgeStrategy in time, and that run posts the next one.
        if (nextCheckTime in (now + 1)..checkTime) {
            return
        }
        nextCheckTime = checkTime
        ElasticTaskScheduler.postDredgeConcurrentTask(checkTime - now)
    }

    companion object {
        private const val TAG = "DredgeExecutorManager"

        private const val LEVEL_NONE = 0
        private const val LEVEL_FIRST = 1
        private const val LEVEL_DISASTER = 3
    }
}
