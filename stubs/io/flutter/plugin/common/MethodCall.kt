// Stand-in for the Flutter embedding's MethodCall (Flutter is a renderer no registry serves): a
// method name and its arguments as they cross a MethodChannel.
package io.flutter.plugin.common

/**
 * Only the two fields exist here; the real class can also read single arguments by key.
 */
class MethodCall(@JvmField val method: String, @JvmField val arguments: Any?)
