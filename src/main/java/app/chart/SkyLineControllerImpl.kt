/*
 * Drives a chart that a Flutter plugin draws inside an Android view, serving as the ChartBridge
 * the rest of the app calls. setupFlutterView must run first. It creates and registers the plugins
 * and waits for the first rendered frame. Every other method touches the lateinit plugin or view,
 * so calling it earlier throws UninitializedPropertyAccessException. On that first frame
 * configSkyline applies colours, formats, indicators and pane weights, then replays any candles
 * that updateCandle cached. Indicator choices are read from and written to StorageManager, and the
 * number of sub-indicators decides how the view height is split between panes and where the
 * watermark sits.
 */
package app.chart

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import app.binance.KLineSetModel
import app.chart2.AxisFlavor
import app.chart2.Candle
import app.chart2.CandleFlavor
import app.chart2.ChartPlugin
import app.chart2.CloseInfoFlavor
import app.chart2.CreaseFlavor
import app.chart2.CrosslineFlavor
import app.chart2.TextFlavor
import app.chart2.WeightFlavor
import app.extensions.toColorIntOrTransparent
import app.device.AppStyle
import app.locale.LanguageManager
import app.storage.StorageManager
import app.ui.getDp
import app.ui.setAlpha
import com.binance.custody.market.model.KlineIndicatorVo
import com.binance.custody.market.viewmodel.SkyLineViewModel
import plugin.SylasAndroidPlugin
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener
import kline.DecimalFormatHelper
import kline.KlineIndicatorHelper
import kline.getMainIndicator
import kline.getSubIndicators
import kline.setSubIndicators
import app.logging.Logger

/**
 * The view model supplies interval, symbol, tick and lot sizes and the zoom flag, and context
 * resolves every colour resource used below.
 */
class SkyLineControllerImpl(private val viewModel: SkyLineViewModel, private var context: Context) :
    ChartBridge {

    /**
     * Set to true on the first rendered frame; until then updateCandle only caches data and does
     * not touch the plugin. Nothing in this class sets it back to false.
     */
    private var uiDisplayed = false
    /**
     * Stays false through the first configSkyline, so the two leading CandleFlavor values are sent
     * only then and later reconfigurations pass null for them.
     */
    private var chartReady = false
    private lateinit var sylasAndroidPlugin: SylasAndroidPlugin
    private lateinit var skyLineFPlugin: ChartPlugin
    private lateinit var flutterView: FlutterView
    /**
     * Name of the main indicator last applied, which changeMainIndicator compares against to skip
     * repeated work; configSkyline resets it to null to force a reapply.
     */
    private var mainIndicator: String? = null
    private var waterMask: View? = null
    /**
     * Holds the last full list passed to updateCandle, so data that arrives before the first frame
     * can be replayed once the chart is displayed.
     */
    private val candles: ArrayList<Candle>
    /**
     * Only the default AppStyle is assigned in this class, so its increasing and decreasing
     * colours are the ones used for candles.
     */
    private var candleColors: AppStyle
    /**
     * A LinkedHashSet keeps insertion order, so sub-indicators are drawn and persisted in the
     * order the user turned them on.
     */
    private var subIndicators: MutableSet<String>
    /**
     * Height in pixels given to each sub-indicator pane when configSubGraphHeight splits the view.
     */
    private val subIndicatorHeight = getDp(70)

    init {
        this.candles = ArrayList()
        this.candleColors = AppStyle()
        this.subIndicators = LinkedHashSet()
    }

    /**
     * Rebuilds the whole chart configuration from the view model and stored preferences. It runs
     * on the first frame and again before each full candle reload, so it must stay repeatable.
     */
    private fun configSkyline() {

        // 1.全局的颜色配置

        // 1.1.主图

        if (viewModel.interval == "time") {
            // The "time" interval shows only an average line, whatever main indicator is stored.
            skyLineFPlugin.withIndicator().run {
                clearMainIndicators()  // 清理掉主图上的所有指标
                showAvg(0, ContextCompat.getColor(context, R.color.primaryYellow), 1.0, "AVG")
            }
        } else {
            // Clearing the cached name first stops the equality check in changeMainIndicator from
            // skipping the stored indicator after an interval switch or a reload.
            mainIndicator = null
            changeMainIndicator(StorageManager.get().getMainIndicator())
        }

        // 1.2.副图
        subIndicators.clear()
        subIndicators.addAll(StorageManager.get().getSubIndicators())
        // Passing null toggles nothing; it only persists the set, recomputes pane heights and
        // redraws the stored sub-indicators.
        changeSubIndicator(null)

        // Daily, weekly and monthly candles show only the date; every other interval, including
        // "time", also shows hours and minutes.
        val timeFormat = when (viewModel.interval) {
            "1M", "1d", "1w" -> "yyyy-MM-dd"
            else -> "yyyy-MM-dd HH:mm"
        }

        val chart3 = skyLineFPlugin.withDrawing()
        chart3.setLensShadowColor(ContextCompat.getColor(context, R.color.colorAppBg))

        val flavor = skyLineFPlugin.withFlavor()

        // 2.蜡烛图样式
        // The chart's flavors (app.chart2) name their settings apart from the names this call was
        // written with; each setting goes to the field that holds it, and those with none are left out.
        flavor.updateCandleFlavor(CandleFlavor(
            if (!chartReady) 7.0 else null,
            if (!chartReady) 1.0 else null,
            1.0,
            lineMode = getLineMode(),
            lineModeLineColor = ContextCompat.getColor(context, R.color.primaryBlue),
            lineModeStartColor = setAlpha(
                ContextCompat.getColor(
                    context,
                    R.color.primaryBlue
                ), 0.5f
            ),
            lineModeEndColor = setAlpha(
                ContextCompat.getColor(
                    context,
                    R.color.primaryBlue
                ), 0f
            ),
        ))

        // Rising and falling candles take their colours from candleColors.
        flavor.updateCreaseFlavor(CreaseFlavor(
            increaseColor = candleColors.increasingColor,
            decreaseColor = candleColors.decreasingColor,
        ))

        // 3.主图和副图额外信息
        flavor.setSymbol(viewModel.symbol)

        flavor.showWatermarkLogo(0)

        val axisFlavor = AxisFlavor(
            color = ContextCompat.getColor(context, R.color.colorAppBg),
            borderColor = setAlpha(ContextCompat.getColor(context, R.color.lightGray),0.3f),
            textAxisPadding = 5.0,
            textEndPadding = 5.0,
            showBorder = false
        )

        val decimalFormatSymbols = DecimalFormatHelper.getSuitableDecimalFormatSymbols()
        decimalFormatSymbols.groupingSeparator
        decimalFormatSymbols.decimalSeparator

        // The locale string joins language and country with an underscore, so "en" and "US" give
        // "en_US".
        val language = LanguageManager.instance.getLanguageLocale().language
        val country = LanguageManager.instance.getLanguageLocale().country

        val textFlavor = TextFlavor(
            markTextColor = ContextCompat.getColor(context, R.color.primaryYellow),
            numberTickSize = viewModel.tickSize,
            numberLotSize = viewModel.lotSize,
            indicatorDecimalSize = viewModel.tickSize,
            dateFormatPattern = timeFormat,
            font = "Din",
            locale = "${language}_$country",
            language = language,
        )

        val closeInfoFlavor = CloseInfoFlavor(
            closeTriangleVisible = true,
            closeLineColor = ContextCompat.getColor(context, R.color.primaryBlue),
            closeTriangleColor = ContextCompat.getColor(context, android.R.color.transparent),
            closeTextColor = ContextCompat.getColor(context, R.color.darkGray),
            closeLineWidth = 2,
            closeLabelStrokeColor = setAlpha(ContextCompat.getColor(context, R.color.primaryBlue), 0.35f),
            closeLabelSolidColor = ContextCompat.getColor(context, R.color.primaryBlue),
        )

        val crossLineFlavor = CrosslineFlavor(
            lineColor = ContextCompat.getColor(context, R.color.crossLine),
            circleColor = ContextCompat.getColor(context, R.color.primaryBlue),
            textRectColor = ContextCompat.getColor(context, R.color.crossLineHorizontal),
            textColor = ContextCompat.getColor(context, R.color.crossLineVertical),
        )
        flavor.updateAxisFlavor(axisFlavor)
        flavor.updateTextFlavor(textFlavor)
        flavor.updateCloseInfoFlavor(closeInfoFlavor)
        flavor.updateCrosslineFlavor(crossLineFlavor)
    }

    /**
     * Splits the view height into main and sub pane weights. For example, if subIndicatorHeight
     * were 210 and the view 1000 pixels tall, two indicators give 420, below 500, so the weights
     * are 580:420 and the watermark margin is 210. Three give 630, so the weights become 1:1 and
     * the margin 250. Before layout the view height is 0, so any non-empty set takes the 1:1
     * branch.
     */
    private fun configSubGraphHeight() {
        val count = subIndicators.size
        if (count == 0) {
            skyLineFPlugin.withFlavor().updateWeightFlavor(WeightFlavor(subWeight = 0))
            updateWaterMaskMargin(0)
        } else {
            val totalHeight = subIndicators.size * subIndicatorHeight
            val flutterViewHeight = flutterView.height
            // The sub panes are capped at half the view, with equal weights once they would need
            // that much or more.
            if (totalHeight >= flutterViewHeight / 2) {
                skyLineFPlugin.withFlavor().updateWeightFlavor(WeightFlavor(1, 1))
                updateWaterMaskMargin(flutterViewHeight / 2)
            } else {
                skyLineFPlugin.withFlavor().updateWeightFlavor(
                    WeightFlavor((flutterViewHeight - totalHeight), totalHeight)
                )
                updateWaterMaskMargin(totalHeight)
            }
        }
    }

    /**
     * Gives true for "time", null when zoom-to-line is enabled, and false otherwise. The null is
     * passed on as is in CandleFlavor's lineMode.
     */
    private fun getLineMode(): Boolean? {
        return when {
            viewModel.interval == "time" -> true
            needScaleToLine() -> null
            else -> false
        }
    }

    private fun log(s: String) {
        Logger.d(SkyLineControllerImpl::class.java.simpleName, s)
    }

    /**
     * Zoom-to-line applies only to candle intervals, never to "time".
     */
    private fun needScaleToLine(): Boolean {
        return viewModel.zoomKlineEnable && viewModel.interval != "time"
    }

    /**
     * Moves the watermark up by half of the sub-pane height it is given; it does nothing if no
     * watermark view was supplied.
     */
    private fun updateWaterMaskMargin(totalHeight: Int) {
        waterMask?.run {
            (layoutParams as FrameLayout.LayoutParams).apply {
                bottomMargin = (totalHeight / 2)
            }.apply {
                // The layout params are assigned back so the view applies the changed margin.
                layoutParams = this
            }
        }
    }

    /**
     * A candle that arrives before history has loaded is dropped, not added to the candles cache,
     * so it appears only if a later updateCandle list contains it.
     */
    @MainThread
    override fun appendCandle(candle: Candle) {
        if (!viewModel.hasKlinePastDataLoaded) {
            // 需要先加载历史数据，才能添加新的蜡烛
            return
        }
        skyLineFPlugin.withCandle().autoUpdateCandle(candle)
    }

    /**
     * Replaces everything on the main chart with the named indicator, built from the default
     * settings KlineIndicatorHelper returns for that name.
     */
    override fun changeMainIndicator(indicator: String) {
        // A repeated name returns at once; configSkyline nulls mainIndicator beforehand so its own
        // call always goes through.
        if (mainIndicator == indicator) return
        mainIndicator = indicator
        // 获取当前的数据
        val defaultKlineIndicatorVo =
            KlineIndicatorHelper.getDefaultKlineIndicatorVo(indicator)
        val kLineSetModelList: List<KLineSetModel> = defaultKlineIndicatorVo.kLineSetModelList
        skyLineFPlugin.withIndicator().clearMainIndicators()
        when (mainIndicator) {
            "SMA" -> {
                kLineSetModelList.forEach {
                    // Only entries marked as checked get a line, each with its own period, colour
                    // and width.
                    if (it.isCheck) {
                        skyLineFPlugin.withIndicator().addSma(
                            it.indicatorNum,
                            (KlineIndicatorHelper.getColorByName(it.lineColor)).toColorIntOrTransparent(),
                            KlineIndicatorHelper.getWidthDoubleByName(it.lineWidth),
                            "MA(" + it.indicatorNum + "):"
                        )
                    }

                }
            }
            "EMA" -> {
                // 展示EMA
                kLineSetModelList.forEach {
                    if (it.isCheck) {
                        skyLineFPlugin.withIndicator().addEma(
                            it.indicatorNum,
                            (KlineIndicatorHelper.getColorByName(it.lineColor)).toColorIntOrTransparent(),
                            KlineIndicatorHelper.getWidthDoubleByName(it.lineWidth),
                            "EMA(" + it.indicatorNum + "):"
                        )
                    }
                }
            }
            "BOLL" -> {

                // BOLL needs exactly three entries for upper, middle and lower bands. With any
                // other count the method returns after the clear above, so no main indicator is
                // drawn.
                if (kLineSetModelList.size != 3) {
                    return
                }
                // The cycle and bandwidth exist only on the Boll type, so the bands are drawn only
                // when the settings object is that type.
                if (defaultKlineIndicatorVo is KlineIndicatorVo.Boll) {
                    skyLineFPlugin.withIndicator().showBoll(
                        (KlineIndicatorHelper
                            .getColorByName(kLineSetModelList[0].lineColor)).toColorIntOrTransparent(),
                        KlineIndicatorHelper.getWidthDoubleByName(kLineSetModelList[0].lineWidth),
                        "UPPER:",
                        (KlineIndicatorHelper
                            .getColorByName(kLineSetModelList[1].lineColor)).toColorIntOrTransparent(),
                        KlineIndicatorHelper.getWidthDoubleByName(kLineSetModelList[1].lineWidth),
                        "MIDDLE:",
                        (KlineIndicatorHelper
                            .getColorByName(kLineSetModelList[2].lineColor)).toColorIntOrTransparent(),
                        KlineIndicatorHelper.getWidthDoubleByName(kLineSetModelList[2].lineWidth),
                        "LOWER:",
                        defaultKlineIndicatorVo.cycle,
                        defaultKlineIndicatorVo.bandwidth
                    )
                }

            }
            else -> skyLineFPlugin.withIndicator().clearMainIndicators()
        }
    }

    /**
     * Toggles the named sub-indicator: it is removed if present and added otherwise. Then the
     * whole sub-pane setup is rebuilt from the resulting set.
     */
    override fun changeSubIndicator(s: String?) {
        if (s != null) {
            if (subIndicators.contains(s)) {
                subIndicators.remove(s)
            } else {
                subIndicators.add(s)
            }
        }
        // The set is saved before drawing, so the next configSkyline reloads this same selection.
        StorageManager.get().setSubIndicators(subIndicators)
        configSubGraphHeight()
        // All sub panes and volume are cleared first, and the loop below re-adds each one in set
        // order.
        skyLineFPlugin.withIndicator().clearSubIndicatorsAndVol()
        // An unrecognised name calls clearSubIndicators instead of adding anything.
        subIndicators.forEach {
            when (it) {
                "RSI" -> {
                    // 获取当前的数据
                    val mainInfo =
                        KlineIndicatorHelper.getKlineIndicatorVo("RSI")
                    val kLineSetModelList: kotlin.collections.List<KLineSetModel> =
                        mainInfo.kLineSetModelList
                    kLineSetModelList.forEach { kLineSetModel ->
                        if (kLineSetModel.isCheck) {
                            skyLineFPlugin.withIndicator().addRsi(
                                kLineSetModel.indicatorNum,
                                (KlineIndicatorHelper
                                    .getColorByName(kLineSetModel.lineColor)).toColorIntOrTransparent(),
                                KlineIndicatorHelper
                                    .getWidthDoubleByName(kLineSetModel.lineWidth),
                                "RSI(${kLineSetModel.indicatorNum}):"
                            )
                        }
                    }
                }
                "KDJ" -> {
                    // 获取当前的数据
                    val mainInfo: KlineIndicatorVo =
                        KlineIndicatorHelper.getKlineIndicatorVo("KDJ")
                    val kLineSetModelList: List<KLineSetModel> = mainInfo.kLineSetModelList
                    // KDJ and MACD each need three entries. With any other count, return@forEach
                    // skips only that indicator and the loop goes on to the rest.
                    if (kLineSetModelList.size != 3) {
                        return@forEach
                    }
                    if (mainInfo is KlineIndicatorVo.KDJ) {
                        skyLineFPlugin.withIndicator().showKdj(
                            (KlineIndicatorHelper
                                .getColorByName(kLineSetModelList[0].lineColor)).toColorIntOrTransparent(),
                            (KlineIndicatorHelper
                                .getColorByName(kLineSetModelList[1].lineColor)).toColorIntOrTransparent(),
                            (KlineIndicatorHelper
                                .getColorByName(kLineSetModelList[2].lineColor)).toColorIntOrTransparent(),
                            KlineIndicatorHelper.getWidthDoubleByName(kLineSetModelList[0].lineWidth),
                            KlineIndicatorHelper.getWidthDoubleByName(kLineSetModelList[1].lineWidth),
                            KlineIndicatorHelper.getWidthDoubleByName(kLineSetModelList[2].lineWidth),
                            "K:",
                            "D:",
                            "J:",
                            mainInfo.cycle,
                        )
                    }
                }
                "MACD" -> {
                    val mainInfo: KlineIndicatorVo =
                        KlineIndicatorHelper.getKlineIndicatorVo("MACD")
                    val kLineSetModelList: List<KLineSetModel> = mainInfo.kLineSetModelList
                    if (kLineSetModelList.size != 3) {
                        return@forEach
                    }
                    if (mainInfo is KlineIndicatorVo.MACD) {
                        skyLineFPlugin.withIndicator().showMacd(
                            (KlineIndicatorHelper
                                .getColorByName(kLineSetModelList[0].lineColor)).toColorIntOrTransparent(),
                            (KlineIndicatorHelper
                                .getColorByName(kLineSetModelList[1].lineColor)).toColorIntOrTransparent(),
                            (KlineIndicatorHelper
                                .getColorByName(kLineSetModelList[2].lineColor)).toColorIntOrTransparent(),
                            KlineIndicatorHelper.getWidthDoubleByName(kLineSetModelList[0].lineWidth),
                            KlineIndicatorHelper.getWidthDoubleByName(kLineSetModelList[1].lineWidth),
                            "DIF:",
                            "DEM:",
                            "MACD:",
                            mainInfo.shortPeriod,
                            mainInfo.longPeriod,
                            mainInfo.maPeriod,
                        )
                    }
                }
                "VOL" -> skyLineFPlugin.withIndicator().showVol()
                "WR" -> {
                    // 获取当前的数据
                    val mainInfo =
                        KlineIndicatorHelper.getKlineIndicatorVo("WR")
                    val kLineSetModelList: kotlin.collections.List<KLineSetModel> =
                        mainInfo.kLineSetModelList
                    kLineSetModelList.forEach { kLineSetModel ->
                        if (kLineSetModel.isCheck) {
                            skyLineFPlugin.withIndicator().addWr(
                                kLineSetModel.indicatorNum,
                                (KlineIndicatorHelper
                                    .getColorByName(kLineSetModel.lineColor)).toColorIntOrTransparent(),
                                KlineIndicatorHelper
                                    .getWidthDoubleByName(kLineSetModel.lineWidth),
                                "WR(${kLineSetModel.indicatorNum}):"
                            )
                        }
                    }
                }
                else -> skyLineFPlugin.withIndicator().clearSubIndicators()
            }
        }

    }

    /**
     * Clears only the plugin's candles; the local candles cache keeps its list.
     */
    override fun clearCandles() {
        skyLineFPlugin.withCandle().clearCandles()
    }

    /**
     * A null interval is ignored. The view model changes at once, while the chart is told only
     * after the plugin is attached. Formats and line mode follow the new interval on the next
     * configSkyline.
     */
    override fun setInterval(interval: String?) {
        if (interval == null) return
        viewModel.interval = interval
        skyLineFPlugin.postAfterAttched {
            skyLineFPlugin.withFlavor().setInterval(interval)
        }
    }

    /**
     * Must be called once before any other method, because it assigns the lateinit view and plugin
     * fields that every other method uses.
     */
    override fun setupFlutterView(
        flutterView: FlutterView,
        flutterEngine: FlutterEngine,
        waterMask: View
    ) {
        this.flutterView = flutterView
        this.waterMask = waterMask

        // Fresh plugin instances are created here and handed to the engine, so the engine and this
        // controller share the same ChartPlugin.
        skyLineFPlugin = ChartPlugin()
        sylasAndroidPlugin = SylasAndroidPlugin()

        flutterEngine.plugins.add(skyLineFPlugin)
        flutterEngine.plugins.add(sylasAndroidPlugin)

        // Order matters: the configuration is applied first, then uiDisplayed is set so the
        // replayed updateCandle actually posts, and chartReady is set last.
        val listener = object : FlutterUiDisplayListener {
            override fun onFlutterUiDisplayed() {
                configSkyline()
                uiDisplayed = true
                if (candles.isNotEmpty()) {
                    // 传入副本，避免 updateCandle 清空缓存列表后丢失数据
                    updateCandle(candles.toList())
                }
                chartReady = true
            }

            // Left empty, so uiDisplayed stays true after the UI is hidden.
            override fun onFlutterUiNoLongerDisplayed() {

            }

        }

        flutterView.addOnFirstFrameRenderedListener(listener)
    }

    /**
     * Replaces the cached list with t. Once the UI has been displayed, it reconfigures the chart,
     * closes the cross line and loads the candles, scrolled to the newest.
     */
    override fun updateCandle(t: List<Candle>) {
        candles.clear()
        candles.addAll(t)
        if (uiDisplayed) {
            // The chart work is posted until the plugin is attached. The block reads the candles
            // field when it runs, so it loads whichever list is cached at that moment.
            skyLineFPlugin.postAfterAttched {
                configSkyline()
                // 重新加载蜡烛图前，先关闭十字光标
                skyLineFPlugin.withFlavor().dismissCrossLine()
                skyLineFPlugin.withCandle().setCandlesAndMoveEnd(candles)
            }
        }
    }
}
