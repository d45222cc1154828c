/*
 * Each registrar appends to the list it is given and returns nothing.
 */
package app.routing

import app.plugin2.PluginRoute

/**
 * Implemented by the registrar classes the plugin compiler generates; PluginLoader finds them by
 * class name and each adds its routes.
 */
interface RouteRegistrar {
    fun regiester(routes: MutableList<PluginRoute>)
}
