// Stand-in for the Flutter embedding's FlutterView (Flutter is a renderer no registry serves): the
// view an engine draws into. It draws nothing; once attached to an engine it reports its first frame
// on the main thread, as the renderer does after the engine's first frame.
package io.flutter.embedding.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener

class FlutterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var attachedFlutterEngine: FlutterEngine? = null
        private set

    private val firstFrameListeners = ArrayList<FlutterUiDisplayListener>()
    private var firstFrameShown = false

    fun attachToFlutterEngine(flutterEngine: FlutterEngine) {
        attachedFlutterEngine = flutterEngine
        // Nothing is drawn here, so listeners hear of a first frame once this posted task runs;
        // the real view waits for the renderer to show the engine's first frame.
        Handler(Looper.getMainLooper()).post {
            if (attachedFlutterEngine === flutterEngine && !firstFrameShown) {
                firstFrameShown = true
                firstFrameListeners.toList().forEach { it.onFlutterUiDisplayed() }
            }
        }
    }

    fun detachFromFlutterEngine() {
        if (attachedFlutterEngine == null) return
        attachedFlutterEngine = null
        if (firstFrameShown) firstFrameListeners.toList().forEach { it.onFlutterUiNoLongerDisplayed() }
        firstFrameShown = false
    }

    fun addOnFirstFrameRenderedListener(listener: FlutterUiDisplayListener) {
        firstFrameListeners.add(listener)
    }

    fun removeOnFirstFrameRenderedListener(listener: FlutterUiDisplayListener) {
        firstFrameListeners.remove(listener)
    }
}
