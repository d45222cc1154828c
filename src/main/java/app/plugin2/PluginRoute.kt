package app.plugin2

/**
 * One JS plugin a generated registrar declares. When several claim the same name, the highest
 * priority wins.
 */
class PluginRoute(val name: String, val destination: Class<*>, val priority: Int)
