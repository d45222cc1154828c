/*
 * Holds settings as read-only values fixed at construction. A top-level object groups three nested
 * settings classes and a debug flag. Every parameter falls back to a constant in the companion
 * object, so callers can override any single value by name while the rest keep their defaults.
 * Nothing here checks ranges, so zero or negative values are stored as given.
 */
package com.binance.elasticexecutor

/**
 * Each nested settings argument defaults to a fresh instance built only from the companion
 * constants.
 */
class ElasticConfig(
    val arteryConfig: ArteryConfig = ArteryConfig(),
    val dredgeConfig: DredgeConfig = DredgeConfig(),
    val taskBlockWeightConfig: TaskBlockWeightConfig = TaskBlockWeightConfig(),
    val debug: Boolean = false
) {
    /**
     * The default sizes are 2, 2 and 6, which add up to 10.
     */
    class ArteryConfig(
        val firstArteryPoolSize: Int = FIRST_ARTERY_POOL_SIZE,
        val secondArteryPoolSize: Int = SECOND_ARTERY_POOL_SIZE,
        val thirdArteryPoolSize: Int = THIRD_ARTERY_POOL_SIZE
    )

    class DredgeConfig(
        val fistDredgePoolSize: Int = FIRST_DREDGE_POOL_SIZE,
        val secondDredgePoolSize: Int = SECOND_DREDGE_POOL_SIZE,
        val disasterDredgePoolSize: Int = DISASTER_DREDGE_POOL_SIZE,
        val strategyConfig: StrategyConfig = StrategyConfig()
    ) {
        /**
         * With the defaults, the upgrade thresholds are 10 and then 30, and the downgrade
         * threshold of 2 is below both.
         */
        class StrategyConfig(
            val upgradeBlockWeightThreshold: Long = DREDGE_STRATEGY_UPGRADE_BLOCK_WEIGH_THRESHOLD,
            val upgradeProtectTime: Long = DREDGE_STRATEGY_UPGRADE_PROTECT_TIME,
            val upgradeImmediatelyBlockWeightThreshold: Long = DREDGE_STRATEGY_UPGRADE_IGNORE_PROTECT_TIME_BLOCK_WEIGHT_THRESHOLD,
            val downgradeBlockWeightThreshold: Long = DREDGE_STRATEGY_DOWNGRADE_BLOCK_WEIGHT_THRESHOLD,
            val downgradeProtectTime: Long = DREDGE_STRATEGY_DOWNGRADE_PROTECT_TIME
        )
    }

    /**
     * The default weights are 300, 5 and 1, so one high-priority task weighs as much as 60 normal
     * or 300 low ones.
     */
    class TaskBlockWeightConfig(
        val highPriorityBlockWeight: Int = HIGH_PRIORITY_TASK_BLOCK_WEIGHT,
        val normalPriorityBlockWeight: Int = NORMAL_PRIORITY_TASK_BLOCK_WEIGHT,
        val lowPriorityBlockWeight: Int = LOW_PRIORITY_TASK_BLOCK_WEIGHT
    )

    /**
     * These public compile-time constants serve as the parameter defaults above.
     */
    companion object {
        const val FIRST_ARTERY_POOL_SIZE = 2
        const val SECOND_ARTERY_POOL_SIZE = 2
        const val THIRD_ARTERY_POOL_SIZE = 6

        const val FIRST_DREDGE_POOL_SIZE = 4
        const val SECOND_DREDGE_POOL_SIZE = 6
        const val DISASTER_DREDGE_POOL_SIZE = 30
        const val DREDGE_STRATEGY_UPGRADE_BLOCK_WEIGH_THRESHOLD = 10L
        const val DREDGE_STRATEGY_UPGRADE_PROTECT_TIME = 500L
        const val DREDGE_STRATEGY_UPGRADE_IGNORE_PROTECT_TIME_BLOCK_WEIGHT_THRESHOLD = 30L
        const val DREDGE_STRATEGY_DOWNGRADE_BLOCK_WEIGHT_THRESHOLD = 2L
        const val DREDGE_STRATEGY_DOWNGRADE_PROTECT_TIME = 3000L

        const val HIGH_PRIORITY_TASK_BLOCK_WEIGHT = 300
        const val NORMAL_PRIORITY_TASK_BLOCK_WEIGHT = 5
        const val LOW_PRIORITY_TASK_BLOCK_WEIGHT = 1
    }
}
