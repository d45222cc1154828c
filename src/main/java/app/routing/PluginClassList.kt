/*
 * Stateless: getClassNames returns an empty list on every call, with nothing that configures it.
 */
package app.routing

object PluginClassList {

    /**
     * Registrar class names known at build time. This build generates none, so the list is empty
     * and PluginLoader scans the dex instead.
     */
    fun getClassNames(): List<String> = emptyList()
}
