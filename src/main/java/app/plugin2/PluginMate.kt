package app.plugin2

/**
 * Describes a plugin entry; priority is -1 unless a value is given.
 */
data class PluginMate(
    // 插件的名称
    val name: String,
    // 优先级
    val priority: Int = -1,
    // 跳转目标页面
    val destination: Class<*>,
)
