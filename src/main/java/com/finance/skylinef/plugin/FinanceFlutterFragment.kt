/*
 * Opens a Flutter route in a FlutterFragment, either on a new engine or on an engine that
 * EngineFactory already holds. It also hooks its plugins and listener into the engine's configure
 * and cleanup steps. newInstance chooses the path: for a known cached engine id it builds the
 * argument Bundle by hand and stores the route, which configureFlutterEngine pushes and
 * cleanUpFlutterEngine pops. On view teardown it swaps the view's accessibility channel for a
 * handler that ignores everything, and if the base teardown throws, it clears the view's engine
 * field by reflection. In texture mode, reflection also points the view's render surface at its
 * texture view before the splash screen is provided.
 */
package com.finance.skylinef.plugin

import android.os.Bundle
import app.chart2.EngineFactory
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.SplashScreen
import io.flutter.embedding.android.TransparencyMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterJNI
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.systemchannels.AccessibilityChannel
import io.flutter.view.AccessibilityBridge

class FinanceFlutterFragment : FlutterFragment() {

    /**
     * Set only on the cached-engine path of newInstance, where the route is not passed as an
     * initial route. When non-null, configureFlutterEngine pushes it and cleanUpFlutterEngine pops
     * one route, so the two stay paired.
     */
    private var route: String? = null
    /**
     * Read once when the engine is configured, so plugins assigned after that are never added.
     * Cleanup removes them by class, not by instance.
     */
    var plugins: List<FlutterPlugin> = emptyList()
    var listener: FlutterFragmentListener? = null
    /**
     * Receives every message from log, prefixed with the class's simple name; the default discards
     * them.
     */
    var logger: (String, Exception?) -> Unit = { _, _ -> }

    private val tag = FinanceFlutterFragment::class.java.simpleName

    /**
     * Each callback runs after this fragment's own work in the matching override, so
     * onConfigureEngine sees the plugins already added and onCleanUpEngine runs after they are
     * removed.
     */
    interface FlutterFragmentListener {
        fun onConfigureEngine(engine: FlutterEngine)
        fun onCleanUpEngine(engine: FlutterEngine)
        fun onFlutterUiDisplayed()
    }

    companion object {

        /** Create Fragment for Flutter with route */
        fun newInstance(route: String, renderMode: RenderMode = RenderMode.texture, cachedEngineId: String? = null): FinanceFlutterFragment {
            // Falls back to an ordinary new-engine fragment when the id is null or empty, or when
            // EngineFactory has no engine for it. For example, a null id always takes the builder
            // path with the route as initial route.
            return if (cachedEngineId.isNullOrEmpty() || EngineFactory.instance.getEngine(cachedEngineId) == null) {
                FlutterFragment.NewEngineFragmentBuilder(FinanceFlutterFragment::class.java)
                    .initialRoute(route)
                    .renderMode(renderMode)
                    .build<FinanceFlutterFragment>()
            } else {
                // Build the fragment by hand so that it runs on the cached engine
                val fragmentClass = FinanceFlutterFragment::class.java
                // Cached-engine fragments are always transparent, whatever render mode is passed.
                val transparencyMode = TransparencyMode.transparent

                // Instantiate the fragment subclass and set its arguments
                var frag = try {
                    // Any exception from the constructor or from the apply block below is wrapped
                    // in the RuntimeException that names the class.
                    fragmentClass.getDeclaredConstructor().newInstance().apply {
                        if (this == null) {
                            throw RuntimeException(
                                "The FlutterFragment subclass sent in the constructor (" + fragmentClass.canonicalName + ") does not match the expected return type."
                            )
                        }

                        // The keys are written as literals, so they must stay equal to the
                        // argument names FlutterFragment reads; otherwise the base class falls
                        // back to its defaults for that setting.
                        val args = Bundle()

                        val cached_engine_id = "cached_engine_id"
                        val dec = "destroy_engine_with_fragment"
                        val handle_deeplinking = "handle_deeplinking"
                        val renderModeKey = "flutterview_render_mode"
                        val transparencyModeKey = "flutterview_transparency_mode"
                        val should_attach_engine_to_activity = "should_attach_engine_to_activity"
                        val autoBackPress = "should_automatically_handle_on_back_pressed"
                        val delayAndroidView = "should_delay_first_android_view_draw"
                        args.putString(cached_engine_id, cachedEngineId)
                        // False, so this fragment does not destroy the shared engine taken from
                        // EngineFactory when it is destroyed.
                        args.putBoolean(dec, false)
                        args.putBoolean(handle_deeplinking, false)
                        args.putString(renderModeKey, renderMode.name)
                        args.putString(transparencyModeKey, transparencyMode.name)
                        args.putBoolean(should_attach_engine_to_activity, true)
                        // Back presses are not handled automatically by this fragment.
                        args.putBoolean(autoBackPress, false)
                        args.putBoolean(delayAndroidView, false)
                        // Arguments are set before the fragment is returned, so they are in place
                        // before it is added and created.
                        setArguments(args)
                    }
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Could not instantiate FlutterFragment subclass (" + fragmentClass.name + ")",
                        e
                    )
                }

                (frag as FinanceFlutterFragment).apply {
                    // The cast cannot fail, since frag was built from FinanceFlutterFragment's own
                    // class.
                    this.route = route
                }
            }
        }
    }

    /**
     * Pops the route pushed in configureFlutterEngine before the base cleanup, then removes the
     * plugins and tells the listener last.
     */
    override fun cleanUpFlutterEngine(flutterEngine: FlutterEngine) {
        route?.let {
            flutterEngine.navigationChannel.popRoute()
        }
        super.cleanUpFlutterEngine(flutterEngine)
        log("cleanUpFlutterEngine")

        plugins.forEach {
            flutterEngine.plugins.remove(it.javaClass)
        }

        listener?.onCleanUpEngine(flutterEngine)
    }

    /**
     * Pushes the stored route before the base configuration, then adds the plugins, then calls the
     * listener. The order mirrors cleanUpFlutterEngine in reverse.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {

        route?.let {
            flutterEngine.navigationChannel.pushRoute(it)
        }
        super.configureFlutterEngine(flutterEngine)
        log("configureFlutterEngine")

        plugins.forEach {
            flutterEngine.plugins.add(it)
        }

        listener?.onConfigureEngine(flutterEngine)
    }

    /**
     * The view is looked up before teardown, while it is still reachable. accessibilityCrashFix
     * runs first, so the base teardown works with the ignoring channel. If that teardown throws,
     * the error is logged instead of rethrown, and the view's flutterEngine field is nulled.
     */
    override fun onDestroyView() {
        log("onDestroyView")
        val flutterView: FlutterView? = getFlutterView()
        try {
            flutterView?.let { accessibilityCrashFix(it) }
            super.onDestroyView()
        } catch (e: Exception) {
            log("Error in onDestroyView", e)

            // clear the engine reference held by the view
            val field = flutterView?.javaClass?.getDeclaredField("flutterEngine")
            field?.let {
                it.isAccessible = true
                it.set(flutterView, null)
            }
        }
    }

    /**
     * The listener is told only after the base class has handled the event.
     */
    override fun onFlutterUiDisplayed() {
        super.onFlutterUiDisplayed()
        log("onFlutterUiDisplayed")
        listener?.onFlutterUiDisplayed()
    }

    /**
     * Copies the view's flutterTextureView into its renderSurface field, so the base class sees
     * the texture view as the render surface. When getFlutterView gives null, both lookups yield
     * null and only the base splash screen is returned.
     */
    override fun provideSplashScreen(): SplashScreen? {
        if (this.getRenderMode() == RenderMode.texture) {
            val flutterView = getFlutterView()
            val renderView = flutterView?.javaClass?.getDeclaredField("renderSurface")
            renderView?.let {
                it.isAccessible = true
            }

            val renderTextureView = flutterView?.javaClass?.getDeclaredField("flutterTextureView")
            renderTextureView?.let {
                it.isAccessible = true
            }

            renderView?.set(
                flutterView,
                renderTextureView?.get(flutterView)
            )
        }
        return super.provideSplashScreen()
    }

    /**
     * Reads the FlutterView out of the fragment's delegate by reflection.
     */
    private fun getFlutterView(): FlutterView? {
        // The lookup uses FlutterFragment's class, not this subclass, because getDeclaredField
        // finds only fields declared on that exact class. A null value makes the method return
        // null, which every caller handles with null-checked calls.
        val field = FlutterFragment::class.java.getDeclaredField("a")

        field.let {
            it.isAccessible = true
            val flutterViewContainer: Any? = it.get(this)

            if (flutterViewContainer != null) {
                return flutterViewContainer.javaClass.getDeclaredField("flutterView").let { viewField ->
                    viewField.isAccessible = true
                    viewField.get(flutterViewContainer) as FlutterView
                }
            }
        }

        return null
    }

    /**
     *  Replaces the accessibility channel of the view's bridge with one that ignores all messages.
     */
    private fun accessibilityCrashFix(flutterView: FlutterView) {
        try {
            // A new FlutterJNI is made for the channel. The DartExecutor is the current engine's
            // if there is one, else a new one over that JNI and the app's assets. context!! throws
            // when the fragment is detached, and the catch below logs it.
            val jni = FlutterJNI()
            val channel = AccessibilityChannelHandler(
                getFlutterEngine()?.dartExecutor ?: DartExecutor(
                    jni,
                    this.context!!.assets
                ), jni
            )

            flutterView.javaClass.getDeclaredField("accessibilityBridge").let {
                it.isAccessible = true

                val ab = it.get(flutterView)
                // A missing bridge is turned into an exception, so it ends in the catch and the
                // view is left unchanged.
                if (ab == null) {
                    throw NullPointerException("null cannot be cast to non-null type io.flutter.view.AccessibilityBridge")
                } else {
                    (ab as AccessibilityBridge).let { ap ->
                        AccessibilityBridge::class.java.getDeclaredField("accessibilityChannel").run {
                            isAccessible = true
                            set(ap, channel)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            log("Error in accessibilityCrashFix", e)
        }
    }

    /**
     * Every override is empty, so enabling, disabling, feature flags, semantics actions and
     * message-handler registration are all ignored on this channel.
     */
    class AccessibilityChannelHandler(
        dartExecutor: DartExecutor,
        flutterJNI: FlutterJNI
    ) : AccessibilityChannel(dartExecutor, flutterJNI) {

        override fun onAndroidAccessibilityEnabled() {
            // do nothing
        }

        override fun onAndroidAccessibilityDisabled() {
            // do nothing
        }

        override fun setAccessibilityFeatures(flags: Int) {
            // do nothing
        }

        override fun dispatchSemanticsAction(nodeId: Int, action: AccessibilityBridge.Action) {
            // do nothing
        }

        override fun dispatchSemanticsAction(
            nodeId: Int,
            action: AccessibilityBridge.Action,
            args: Any?
        ) {
            // do nothing
        }

        override fun setAccessibilityMessageHandler(handler: AccessibilityChannel.AccessibilityMessageHandler?) {
            // do nothing
        }
    }

    /**
     * Exceptions are passed through to logger unchanged; plain messages pass null.
     */
    private fun log(s: String, e: Exception? = null) {
        logger("$tag $s", e)
    }

}
