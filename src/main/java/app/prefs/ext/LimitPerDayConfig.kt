/*
 * A process-wide switch for the daily transfer limit, off until set.
 */
package app.prefs.ext

object LimitPerDayConfig {

    /**
     * 单日划转限额-配置开关
     */
    var enableLimitPerDay = false
}
