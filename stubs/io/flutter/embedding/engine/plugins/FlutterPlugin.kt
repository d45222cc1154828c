// Stand-in for the Flutter embedding's FlutterPlugin (Flutter is a renderer no registry serves): a
// plugin added to an engine, told when it is attached and detached.
package io.flutter.embedding.engine.plugins

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger

interface FlutterPlugin {
    fun onAttachedToEngine(binding: FlutterPluginBinding)

    fun onDetachedFromEngine(binding: FlutterPluginBinding)

    /**
     * This binding holds only the context and the messenger; the real binding also gives access to
     * the engine, its textures and its assets.
     */
    class FlutterPluginBinding(val applicationContext: Context, val binaryMessenger: BinaryMessenger)
}
