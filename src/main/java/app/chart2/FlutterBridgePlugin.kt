/*
 * Implements Flutter's plugin lifecycle and method-call handler interfaces with empty bodies, so
 * engine attach, detach and every incoming channel call do nothing.
 */
package app.chart2

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Silences unused-symbol warnings for the class.
 */
@Suppress("unused")
public class FlutterBridgePlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

  // Nothing is registered; the plugin only exists as a placeholder.
  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
  }
}
