// Stand-in for the Android plugin that the chart's Flutter module ships with its engine (no registry
// serves the module): the app only adds it to the chart's engine, and with no Dart side running here
// it has nothing to answer.
package plugin

import io.flutter.embedding.engine.plugins.FlutterPlugin

class SylasAndroidPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) = Unit

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) = Unit
}
