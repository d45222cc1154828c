/*
 * Implementers expose a ReportPlugin through the jsGetImagePlugin property.
 */
package plugin

import app.plugin.ReportPlugin

interface JsGetImagePluginProvider {
    val jsGetImagePlugin: ReportPlugin
}
