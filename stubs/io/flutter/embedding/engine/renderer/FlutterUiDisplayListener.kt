// Stand-in for the Flutter embedding's FlutterUiDisplayListener (Flutter is a renderer no registry
// serves): told when the first frame is shown and when the UI is no longer shown.
package io.flutter.embedding.engine.renderer

interface FlutterUiDisplayListener {
    fun onFlutterUiDisplayed()

    fun onFlutterUiNoLongerDisplayed()
}
