/*
 * Hosts a chart drawn by a Flutter engine inside a fragment. onCreate creates an engine only if
 * none was assigned beforehand, and ownsEngine records that so onDestroy destroys only engines
 * made here. onCreateView inflates the subclass layout, attaches its Flutter view to the engine
 * and passes the view, engine and watermark view to the ChartBridge that the subclass supplies.
 * The pause, resume and stop callbacks forward the fragment's state to the engine's lifecycle
 * channel.
 */
package com.binance.custody.market.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chart.ChartBridge
import com.veldetix.base.fragment.BaseAppFragment
import app.binance.EngineFactory
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine

abstract class BaseKLineFlutterFragment : BaseAppFragment() {
    /**
     * May be assigned before onCreate to share an engine, in which case this fragment never
     * destroys it.
     */
    var flutterEngine: FlutterEngine? = null

    var flutterView: FlutterView? = null

    var waterMaskView: View? = null

    var kLineComponent: ChartBridge? = null

    open val initRoute: String? = null

    private var ownsEngine = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The engine is set up before super.onCreate, so it already exists for every later
        // callback, including onCreateView.
        if (flutterEngine == null) {
            flutterEngine =
                EngineFactory.newEngine(requireContext(), initRoute, null)
            ownsEngine = true
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated with no parent, so the container argument is not used.
        val contentView = LayoutInflater.from(requireContext()).inflate(layoutResId, null)
        flutterView = contentView?.findViewById(R.id.k_line_flutter_view)
        waterMaskView = contentView?.findViewById(R.id.water_mark_view)
        flutterView?.attachToFlutterEngine(flutterEngine!!)
        kLineComponent = generateKLineComponent()
        // The bridge is set up only if the layout has both ids and the subclass returned a bridge;
        // otherwise the fragment shows the view without chart wiring and raises no error.
        if (flutterView != null && flutterEngine != null && waterMaskView != null && kLineComponent != null) {
            kLineComponent!!.setupFlutterView(flutterView!!, flutterEngine!!, waterMaskView!!)
        }
        return contentView
    }

    abstract fun generateKLineComponent(): ChartBridge?

    override fun onDestroy() {
        // The view is detached before the engine is destroyed; an engine supplied from outside
        // stays alive for whoever created it.
        flutterView?.detachFromFlutterEngine()
        if (ownsEngine) {
            flutterEngine?.destroy()
            flutterEngine = null
            ownsEngine = false
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (flutterEngine != null) {
            // Each lifecycle callback forwards to the engine's lifecycle channel.
            flutterEngine!!.lifecycleChannel.appIsInactive()
        }
    }

    override fun onResume() {
        super.onResume()
        if (flutterEngine != null) {
            flutterEngine!!.lifecycleChannel.appIsResumed()
        }
    }

    override fun onStop() {
        super.onStop()
        if (flutterEngine != null) {
            // Stop maps to paused, while pause maps only to inactive.
            flutterEngine!!.lifecycleChannel.appIsPaused()
        }
    }
}
