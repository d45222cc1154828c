// Stand-in for the Flutter embedding's FlutterEngine (Flutter is a renderer no registry serves, and
// its native engine cannot run on this host). It holds what the app reaches through an engine: the
// Dart side's messenger (DartExecutor, which keeps what the app sends), the navigation and lifecycle
// channels, and the plugins, which it attaches to its messenger as they are added.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.systemchannels.LifecycleChannel
import io.flutter.embedding.engine.systemchannels.NavigationChannel

/**
 * dartVmArgs is only kept here; the real engine passes these arguments to the Dart VM.
 */
class FlutterEngine @JvmOverloads constructor(context: Context, val dartVmArgs: Array<String>? = null) {

    val dartExecutor = DartExecutor()
    val navigationChannel = NavigationChannel()
    val lifecycleChannel = LifecycleChannel()
    val plugins = Plugins(FlutterPlugin.FlutterPluginBinding(context.applicationContext, dartExecutor))

    class Plugins(private val binding: FlutterPlugin.FlutterPluginBinding) {
        private val added = LinkedHashMap<Class<out FlutterPlugin>, FlutterPlugin>()

        fun add(plugin: FlutterPlugin) {
            if (added.containsKey(plugin.javaClass)) return
            added[plugin.javaClass] = plugin
            plugin.onAttachedToEngine(binding)
        }

        fun remove(pluginClass: Class<out FlutterPlugin>) {
            added.remove(pluginClass)?.onDetachedFromEngine(binding)
        }

        fun get(pluginClass: Class<out FlutterPlugin>): FlutterPlugin? = added[pluginClass]

        fun removeAll() {
            added.keys.toList().forEach { remove(it) }
        }
    }

    /** Detaches the plugins; the engine is not used after this. */
    fun destroy() {
        // Only the plugins are detached here; the real destroy also shuts down the native engine
        // and its Dart isolate.
        plugins.removeAll()
    }
}
