/*
 * Hosts a FlutterView in a container view chosen by the subclass and ties a Flutter engine's
 * lifecycle to the fragment's. An engine is created in onCreate only when none was assigned
 * beforehand, and only such an owned engine is destroyed in onDestroy. The view is made in
 * onViewCreated, then attached and given plugins in onActivityCreated; plugins are detached and
 * view references dropped in onDestroyView. So the subclass hooks run once per view. Resume, pause
 * and stop are forwarded to the engine as resumed, inactive and paused.
 */
package com.finance.skylinef.plugin

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.chart2.EngineFactory
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine

abstract class SylasFragment : Fragment() {

    var flutterView: FlutterView? = null
    var flutterViewContainer: ViewGroup? = null
    /**
     * Assign before onCreate to reuse an existing engine; ownsEngine then stays false, so this
     * fragment never destroys it.
     */
    var flutterEngine: FlutterEngine? = null
    private var ownsEngine = false

    abstract fun getFlutterViewId(): Int

    abstract fun getInitialRoute(): String

    abstract fun onAttachPlugin(flutterEngine: FlutterEngine?)

    abstract fun onDetachPlugin(flutterEngine: FlutterEngine?)

    override fun onCreate(savedInstanceState: Bundle?) {
        if (flutterEngine == null) {
            flutterEngine = EngineFactory.instance.newEngine(requireContext(), getInitialRoute(), null)
            ownsEngine = true
        }
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without an engine the view stays unattached, but onAttachPlugin is still called, with
        // null.
        if (flutterEngine != null) {
            flutterView?.attachToFlutterEngine(flutterEngine!!)
        }
        onAttachPlugin(flutterEngine)
    }

    override fun onStop() {
        super.onStop()
        flutterEngine?.lifecycleChannel?.appIsPaused()
    }

    /**
     * Plugins are detached while the view is still attached. Detach errors are ignored, so both
     * references are always cleared and the next view gets a fresh FlutterView.
     */
    override fun onDestroyView() {
        onDetachPlugin(flutterEngine)

        try {
            flutterView?.detachFromFlutterEngine()
        } catch (_: Exception) {
        }
        flutterViewContainer = null
        flutterView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        if (ownsEngine) {
            flutterEngine?.destroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        flutterEngine?.lifecycleChannel?.appIsInactive()
    }

    override fun onResume() {
        super.onResume()
        flutterEngine?.lifecycleChannel?.appIsResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onDestroyView clears the container, so each new view gets its own FlutterView; index 0
        // puts it beneath the container's other children.
        if (flutterViewContainer == null) {
            flutterViewContainer = view.findViewById(getFlutterViewId())
            flutterView = FlutterView(requireContext(), FlutterView.RenderMode.texture).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            flutterViewContainer?.addView(flutterView, 0)
        }
    }

}
