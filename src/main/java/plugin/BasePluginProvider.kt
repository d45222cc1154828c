package plugin

import jsplugin.BaseJSPlugin

/**
 * Description: hybrid plugin provider
 */

interface BasePluginProvider {

    /**
     * Converts this provider into the hybrid bridge's base plugin.
     */
    fun toBasePlugin(): BaseJSPlugin
}
