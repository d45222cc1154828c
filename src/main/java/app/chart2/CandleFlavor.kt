/*
 * Holds optional candle-drawing settings and turns them into a JSONObject whose keys match the
 * property names. Every field defaults to null, and toJson writes only the fields that are set, so
 * a caller supplies just the settings it wants to pass.
 */
package app.chart2

import androidx.annotation.IntRange
import org.json.JSONObject

/**
 * The IntRange bound on subBoardCandleAlpha is checked only by lint; nothing in this class rejects
 * values outside 0..255, and toJson writes whatever value is stored.
 */
data class CandleFlavor(
    val width: Double? = null,
    val gap: Double? = null,
    val shadowLineWidth: Double? = null,
    val topBottomPadding: Double? = null,
    val maxWidth: Double? = null,
    val minWidth: Double? = null,
    val lineMode: Boolean? = null,
    val keepCandle: Int? = null,
    val lineModeLineColor: Int? = null,
    val lineModeStartColor: Int? = null,
    val lineModeEndColor: Int? = null,
    val lineModeLineWidth: Double? = null,
    val lineModeChangeColor: Boolean? = null,
    val lineModePointInnerRadius: Double? = null,
    val lineModePointOuterRadius: Double? = null,
    @IntRange(from = 0L, to = 255L) val subBoardCandleAlpha: Int? = null
) {

  /**
   * Unset fields are left out rather than written as JSON null; for example, CandleFlavor(width =
   * 8.0, lineMode = true).toJson() gives {"width":8.0,"lineMode":true}, and an instance with no
   * fields set gives an empty object.
   */
  fun toJson(): JSONObject {
    val candleJson = JSONObject()
    width?.let { candleJson.put("width", it) }
    gap?.let { candleJson.put("gap", it) }
    shadowLineWidth?.let { candleJson.put("shadowLineWidth", it) }
    topBottomPadding?.let { candleJson.put("topBottomPadding", it) }
    maxWidth?.let { candleJson.put("maxWidth", it) }
    minWidth?.let { candleJson.put("minWidth", it) }
    lineMode?.let { candleJson.put("lineMode",if (it) true else false) }
    keepCandle?.let { candleJson.put("keepCandle",it) }
    lineModeLineColor?.let { candleJson.put("lineModeLineColor",it) }
    lineModeStartColor?.let { candleJson.put("lineModeStartColor",it) }
    lineModeEndColor?.let { candleJson.put("lineModeEndColor",it) }
    lineModeLineWidth?.let { candleJson.put("lineModeLineWidth",it) }
    lineModeChangeColor?.let { candleJson.put("lineModeChangeColor",if (it) true else false) }
    lineModePointInnerRadius?.let { candleJson.put("lineModePointInnerRadius",it) }
    lineModePointOuterRadius?.let { candleJson.put("lineModePointOuterRadius",it) }
    subBoardCandleAlpha?.let { candleJson.put("subBoardCandleAlpha",it) }

    return candleJson
  }
}
