/*
 * Connects a Flutter chart engine to native code over two method channels. On attach it opens a
 * JSON platform channel and a candle channel. It gives the platform channel to five controllers
 * and the candle channel to one, and sends incoming calls on both channels to onMethodCall. That
 * method passes showCandle to the candle listener and each other known name to the ChartDelegate.
 * Actions posted before attach wait in a queue and run once the channels exist.
 */
package app.chart2

import io.flutter.plugin.common.JSONMethodCodec
import app.chart3.CloseLabelChannel
import app.chart3.CandleChannel
import app.chart3.ChartControl
import app.chart3.DrawingChannel
import app.chart3.FloatingWindowControl
import app.chart3.IndicatorControl
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.util.concurrent.LinkedBlockingQueue

class ChartPlugin : FlutterPlugin, MethodCallHandler {

    var candleSelectedListener: CandleSelectListener? = null
    var methodsDelegate: ChartDelegate? = null

    private var platformChannel: MethodChannel? = null
    private var candleChannel: MethodChannel? = null
    /**
     * Volatile so that a thread calling postAfterAttched sees the value most recently set by the
     * attach and detach callbacks.
     */
    @Volatile private var attached = false
    /**
     * Holds actions posted while detached, in posting order; a blocking queue lets offers and
     * polls happen on different threads without an extra lock.
     */
    private val pendingActions = LinkedBlockingQueue<() -> Unit>()

    /**
     * Prefix for both channel names, giving skylinef/platform and skylinef/candle; the Dart side
     * has to open channels with the same names.
     */
    private val channelName = "skylinef"

    private val indicator = IndicatorControl()
    private val candle = CandleChannel()
    private val flavor = ChartControl()
    private val floatingWindow = FloatingWindowControl()
    private val drawing = DrawingChannel()
    private val closeInfo = CloseLabelChannel()

    private val showCandleMethod = "showCandle"

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        binaryMessenger(binding).also {
            registerFor(it)
        }

        // Set before draining, so actions posted from now on run at once instead of joining a
        // queue that is being emptied.
        attached = true
        // Run the actions that were queued before the engine was attached
        while (true) {
            // poll returns null once the queue is empty, which ends the loop; actions run first
            // in, first out on the attaching thread.
            pendingActions.poll()?.invoke() ?: break
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        unregister()
        methodsDelegate = null
        attached = false
        // Drops only what is still queued at detach; actions posted after this queue again and run
        // on the next attach.
        pendingActions.clear()
    }

    private fun binaryMessenger(binding: FlutterPluginBinding) = binding.binaryMessenger

    private fun registerFor(binaryMessenger: BinaryMessenger) {
        // The JSON codec means arguments arrive as plain JSON values, which is why the handlers
        // below cast to String, Int or Boolean.
        MethodChannel(binaryMessenger, "${channelName}/platform", JSONMethodCodec.INSTANCE).also {
            platformChannel = it
            it.setMethodCallHandler(this)
        }

        // All five controllers share this one channel object with the plugin's own handler.
        platformChannel?.let {
            indicator.attachTo(it)
            flavor.attachTo(it)
            floatingWindow.attachTo(it)
            closeInfo.attachTo(it)
            drawing.attachTo(it)
        }

        // The candle channel uses MethodCallCodec rather than JSON, and showCandle arguments on it
        // are cast to Candle.
        MethodChannel(binaryMessenger, "${channelName}/candle", MethodCallCodec()).also {
            candleChannel = it
            candle.attachTo(it)
        }
        candleChannel?.setMethodCallHandler(this)
    }

    private fun unregister() {
        // Handlers are cleared before the references are dropped, so later messages no longer
        // reach this instance.
        platformChannel?.setMethodCallHandler(null)
        candleChannel?.setMethodCallHandler(null)

        platformChannel = null
        candleChannel = null
    }

    /**
     * These accessors return the same controller instances created with the plugin, whether or not
     * it is attached.
     */
    fun withIndicator() = indicator
    fun withCandle() = candle
    fun withFlavor() = flavor
    fun withFloatingWindow() = floatingWindow
    fun withDrawing() = drawing
    fun withCloseInfo() = closeInfo

    override fun onMethodCall(call: MethodCall, result: Result) {

        if (call.method == showCandleMethod) {
            // A wrong argument type is not passed on, and the call is never
            // answered with a result.
            (call.arguments as? Candle)?.let { candleSelectedListener?.onCandleSelected(it) }
            return
        }

        // Linear search by method name; the first matching entry handles the call and sends the
        // reply.
        handlers.find { it.name == call.method }?.also {
            it.handler(result, call.arguments)
        }

    }

    /**
     * When attached, the action runs immediately on the caller's thread; otherwise it waits for
     * onAttachedToEngine.
     */
    fun postAfterAttched(action: () -> Unit) {
        when (attached) {
            true -> {
                action()
            }
            false -> {
                pendingActions.offer(action)
            }
        }
    }

    /**
     * Native callbacks set by the host; onDetachedFromEngine clears the delegate, and after that
     * the handlers still reply but notify no one.
     */
    interface ChartDelegate {
        fun isShowCrossInfoByTap(): Boolean
        fun onReceiveWindowDisplayedInfo(info: String)
        fun onKlineGestureDispatch(gesture: KlineGesture)
        fun onCrossLineDismissed()
        fun onDrawingStatusChanged(status: DrawingStatus)
        fun onDrawingSelected(drawing: DrawingData?)
        fun onTouchOutOfMainBoard()
        fun onScrollToLeftEnd()
        fun onFullScreenClick()
        fun onReportHasDrawingData(hasDrawingData: Boolean)
        fun onReportDoubleTap(doubleTapReport: KlineTouchContext?)
        fun onReportFloatingWindowOrderClick(order: String)
    }

    private class ChannelHandler(
        val name: String,
        val handler: (result: Result, args: Any?) -> Unit
    )

    /**
     * Without a delegate, isShowCrossInfoByTap replies false and every other entry replies null.
     */
    private val handlers = listOf(
        ChannelHandler("isShowCrossInfoByTap") { result, _ ->
            result.success(methodsDelegate?.isShowCrossInfoByTap() ?: false)
        },
        ChannelHandler("sendWindowDisplayedInfo") { result, args ->
            methodsDelegate?.onReceiveWindowDisplayedInfo(args as? String ?: "")
            result.success(null)
        },
        ChannelHandler("delegateGestureEventToNative") { result, args ->
            (args as? Int)?.also {
                // The Int is an index into KlineGesture order, so 1 gives Tap and 4 gives
                // LongPressUp; an out-of-range or non-Int value is ignored but still answered with
                // null.
                KlineGesture.values().getOrNull(it)?.also {
                    methodsDelegate?.onKlineGestureDispatch(it)
                }
            }
            result.success(null)
        },
        ChannelHandler("onCrossLineDismissed") { result, args ->
            methodsDelegate?.onCrossLineDismissed()
            result.success(null)
        },
        ChannelHandler("reportDrawingStatusChanged") { result, args ->
            methodsDelegate?.onDrawingStatusChanged(DrawingStatus.fromJsonStr(args as? String ?: ""))
            result.success(null)
        },
        ChannelHandler("reportDrawingSelected") {result, args ->
            methodsDelegate?.onDrawingSelected(DrawingData.fromJsonStr(args as? String ?: ""))
            result.success(null)
        },
        ChannelHandler("reportTouchOutOfMainBoard") { result, _ ->
            methodsDelegate?.onTouchOutOfMainBoard()
            result.success(null)
        },
        ChannelHandler("reportScrollToLeftEnd") { result, _ ->
            methodsDelegate?.onScrollToLeftEnd()
            result.success(null)
        },
        ChannelHandler("onFullScreenClick") { result, _ ->
            methodsDelegate?.onFullScreenClick()
            result.success(null)
        },
        ChannelHandler("reportHasDrawingData") { result, args ->
            methodsDelegate?.onReportHasDrawingData(args as Boolean)
            result.success(null)
        },
        ChannelHandler("reportDoubleTap") { result, args ->
            methodsDelegate?.onReportDoubleTap(KlineTouchContext.fromJsonStr(args as? String ?: ""))
            result.success(null)
        },
        ChannelHandler("reportFloatingWindowOrderClick") { result, args ->
            methodsDelegate?.onReportFloatingWindowOrderClick(args as? String ?: "")
            result.success(null)
        }
    )

    /**
     * Declaration order is the wire format for delegateGestureEventToNative, so reordering these
     * values changes which gesture an index means.
     */
    enum class KlineGesture {
        PointerDown, Tap, ScaleX, LongPressDrag, LongPressUp
    }
}
