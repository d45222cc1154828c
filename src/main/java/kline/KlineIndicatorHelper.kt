/*
 * Manages chart indicator configuration. Each indicator key has a default list of line settings,
 * and saved settings are loaded from StorageManager, falling back to those defaults. Settings
 * lists and indicator objects are saved as JSON with the exposed Gson instance. Color and width
 * names held in KLineSetModel are resolved to hex strings and numbers here, and colorNames is the
 * palette used to split colors into selected and free. The object also hides the soft keyboard,
 * compares numeric strings and decides whether the register prompt is due.
 */
package kline

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.binance.KLineSetModel
import app.logging.Logger
import app.prefs.ext.getJumpRegisterTime
import app.prefs.ext.getNeedJumpRegisterTime
import app.storage.StorageManager
import com.binance.custody.market.model.KlineIndicatorVo
import com.veldetix.network.factory.GsonFactory
import com.google.gson.reflect.TypeToken

object KlineIndicatorHelper {

    /**
     * The five pickable color names. initSelectedColorList builds the free list only from these,
     * so default colors such as "orange" or "blue" never appear in it.
     */
    val colorNames = listOf("yellow", "red", "green", "purple", "pink")

    fun closeKeyBoard(view: View, context: Context? = null) {
        val imm: InputMethodManager

        // Returns early when the view has no window token, because hiding the keyboard targets
        // that window. The input method service comes from the view's own context.
        val windowToken = view.windowToken ?: return
        imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)

    }

    /**
     * Used as a comparator, this orders numeric strings largest first; for example, compare("3",
     * "2") = -1. A null a returns 1. A null b or non-numeric text throws inside the try, is
     * logged, and yields 0.
     */
    fun compare(a: String?, b: String?): Int {
        if (a == null) {
            return 1
        }
        var i = 0
        try {
            val c = a.toDouble() - b!!.toDouble()
            i = if (c > 0) {
                -1
            } else if (c < 0) {
                1
            } else 0
        } catch (e: Exception) {
            Logger.e("compare $a $b", e.toString())
        }
        return i
    }

    internal fun getBOLLDefault(): List<KLineSetModel> {
        return listOf(
            KLineSetModel("UP", 21, "small", "yellow", true),
            KLineSetModel("MB", 2, "small", "pink", true),
            KLineSetModel("DN", 2, "small", "purple", true)
        )
    }

    fun getColorByName(name: String): String {
        // Any name not listed here falls back to "#828A98". Every color name used in the default
        // settings lists has an entry here.
        return when (name) {
            "purple" -> {
                "#8B68C4"
            }

            "blue" -> {
                "#4A5BEE"
            }

            "orange" -> {
                "#E77552"
            }

            "light_purple" -> {
                "#949EDE"
            }

            "light_yellow" -> {
                "#CCDC6C"
            }

            "light_green" -> {
                "#81E3CA"
            }

            "yellow" -> {
                "#F0B90B"
            }

            "red" -> {
                "#A61B61"
            }
            "pink" -> {
                "#E840B5"
            }
            "green" -> {
                "#44DB5E"
            }
            else -> {
                "#828A98"
            }
        }
    }

    fun getColorId(context: Context, resName: String): Int {
        // getIdentifier returns 0 when no color resource has that name, so a 0 result means not
        // found.
        return context.resources.getIdentifier(resName, "color", context.packageName)
    }

    fun getDefaultKlineIndicatorVo(keyIndicator: String): KlineIndicatorVo {
        // Matching is case-sensitive. Any key other than the seven listed yields
        // KlineIndicatorVo.None().
        return when (keyIndicator) {
            "RSI"-> KlineIndicatorVo.RSI()
            "SMA"-> KlineIndicatorVo.SMA()
            "EMA"-> KlineIndicatorVo.EMA()
            "MACD"-> KlineIndicatorVo.MACD()
            "KDJ"-> KlineIndicatorVo.KDJ()
            "WR"-> KlineIndicatorVo.WR()
            "BOLL"-> KlineIndicatorVo.Boll()
            else -> KlineIndicatorVo.None()
        }
    }

    fun getDrawableId(context: Context, resName: String): Int {
        // Same lookup as getColorId but for drawables. A result of 0 means no such drawable.
        return context.resources.getIdentifier(resName, "drawable", context.packageName)
    }

    internal fun getEMADefault(): List<KLineSetModel> {
        // Ten lines, of which only the first three are checked and nonzero. The other seven are 0
        // and unchecked but keep distinct colors for when the user enables them.
        return listOf(
            KLineSetModel("EMA1", 7, "small", "yellow", true),
            KLineSetModel("EMA2", 25, "small", "pink", true),
            KLineSetModel("EMA3", 99, "small", "purple", true),
            KLineSetModel("EMA4", 0, "small", "green", false),
            KLineSetModel("EMA5", 0, "small", "red", false),
            KLineSetModel("EMA6", 0, "small", "light_green", false),
            KLineSetModel("EMA7", 0, "small", "light_purple", false),
            KLineSetModel("EMA8", 0, "small", "light_yellow", false),
            KLineSetModel("EMA9", 0, "small", "orange", false),
            KLineSetModel("EMA10", 0, "small", "blue", false)
        )
    }

    internal fun getKDJDefault(): List<KLineSetModel> {
        return listOf(
            KLineSetModel("K", 9, "small", "yellow", true),
            KLineSetModel("D", 3, "small", "pink", true),
            KLineSetModel("J", 3, "small", "purple", true)
        )
    }

    /**
     * Reads the JSON that saveIndicator stored under the bare key. If nothing is stored, the
     * matching default list is used; "SMA" maps to the MA1–MA10 defaults. Any other key returns an
     * empty list even when data is stored. Malformed JSON makes fromJson throw to the caller.
     */
    internal fun getKLineSetByIndicator(keyIndicator:String):List<KLineSetModel>{
        val json = StorageManager.get().getKLineSet(keyIndicator)
        var result :List<KLineSetModel> ?=null
        if (json !=null){
            result = GsonFactory.getExposed().fromJson<List<KLineSetModel>>(json, object : TypeToken<List<KLineSetModel>>() {}.type)
        }
        return when (keyIndicator) {
            "EMA" -> result?:getEMADefault()
            "SMA" -> result?:getMADefault()
            "MACD" -> result?:getMACDDefault()
            "KDJ" -> result?:getKDJDefault()
            "WR" -> result?:getWRDefault()
            "BOLL" -> result?:getBOLLDefault()
            "RSI" -> result?:getRSIDefault()
            else -> emptyList()
        }
    }

    fun getKlineIndicatorVo(keyIndicator: String): KlineIndicatorVo {
        // The result depends only on the key. The JSON written by saveKlineIndicatorVo is not
        // consulted here.
        return getDefaultKlineIndicatorVo(keyIndicator)
    }

    internal fun getMACDDefault(): List<KLineSetModel> {
        return listOf(
            KLineSetModel("DIF", 12, "small", "yellow", true),
            KLineSetModel("DEA", 26, "small", "pink", true),
            KLineSetModel("MACD", 9, "small", "purple", true)
        )
    }

    internal fun getMADefault(): List<KLineSetModel> {
        return listOf(
            KLineSetModel("MA1", 7, "small", "yellow", true),
            KLineSetModel("MA2", 25, "small", "pink", true),
            KLineSetModel("MA3", 99, "small", "purple", true),
            KLineSetModel("MA4", 0, "small", "green", false),
            KLineSetModel("MA5", 0, "small", "red", false),
            KLineSetModel("MA6", 0, "small", "light_green", false),
            KLineSetModel("MA7", 0, "small", "light_purple", false),
            KLineSetModel("MA8", 0, "small", "light_yellow", false),
            KLineSetModel("MA9", 0, "small", "orange", false),
            KLineSetModel("MA10", 0, "small", "blue", false)
        )
    }

    internal fun getRSIDefault(): List<KLineSetModel> {
        // Only RSI1 is checked by default. RSI2 and RSI3 carry values but start hidden.
        return listOf(
            KLineSetModel("RSI1", 6, "small", "yellow", true),
            KLineSetModel("RSI2", 14, "small", "pink", false),
            KLineSetModel("RSI3", 24, "small", "purple", false)
        )
    }

    internal fun getWRDefault(): List<KLineSetModel> {
        return listOf(KLineSetModel("WR1", 6, "small", "yellow", true))
    }


    fun getWidthDoubleByName(name: String): Double {
        // Any unrecognized width name gets 1.0, the same as "small".
        return when (name) {
            "small" -> {
                1.0
            }

            "mid" -> {
                2.0
            }

            "big" -> {
                2.5
            }

            else -> {
                1.0
            }
        }
    }

    fun initSelectedColorList(klineSettings: MutableList<KLineSetModel>,
                              selectedColors:MutableList<String>,
                              nonSelectedColors:MutableList<String>) {

        // Appends to the lists without clearing them. The lineColor of every checked setting goes
        // into selectedColors; a duplicate color is added twice, and a color outside colorNames is
        // still added.
        klineSettings.forEach { t->
            if (t.isCheck){
                selectedColors.add(t.lineColor)
            }
        }
        // Only palette colors not already selected are added. For example, checked yellow and pink
        // leave red, green and purple as free colors.
        nonSelectedColors.addAll(colorNames.filter { !selectedColors.contains(it) })

    }

    fun needShowRegister(): Boolean {
        // True once elapsed milliseconds since the stored jump time exceed the stored day count ×
        // 86,400,000. For example, a count of 3 needs more than 259,200,000 ms. The 1000L literal
        // makes the multiplication use Long arithmetic.
        return System.currentTimeMillis() - StorageManager.get().getJumpRegisterTime() > StorageManager.get().getNeedJumpRegisterTime() * (24 * 3600 * 1000L)
    }

    fun saveIndicator(keyIndicator: String, klineSettings: MutableList<KLineSetModel>) {
        // Written under the bare indicator key, which is the same key getKLineSetByIndicator reads
        // back.
        StorageManager.get().saveKLineSet(keyIndicator, GsonFactory.getExposed().toJson(klineSettings))
    }

    fun saveKlineIndicatorVo(keyIndicator: String, klineIndicatorVo: KlineIndicatorVo) {
        // Stored under the key plus "_V2" by saveKLineIndicatorVo, separately from the line
        // settings that saveIndicator writes.
        StorageManager.get().saveKLineIndicatorVo(keyIndicator, GsonFactory.getExposed().toJson(klineIndicatorVo))
    }


}
