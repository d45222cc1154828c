/*
 * Plugin provider that reports load callbacks by name and supplies a base JS plugin.
 */
package app.plugin

import jsplugin.BaseJSPlugin
import plugin.BasePluginProvider

interface ReportPlugin : BasePluginProvider {

    fun reportLoadCallBack(name: String, extra: String = "")

    override fun toBasePlugin(): BaseJSPlugin
}
