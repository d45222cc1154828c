/*
 * Stateless helpers: one picks a display color from the sign of a change value, the other formats
 * a fractional change as a signed percentage string.
 */
package kline

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.device.AppStyle
import java.math.RoundingMode
import java.text.DecimalFormat

object ChangeColorHelper {
    /**
     * 根据涨跌返回颜色
     * @param d1 number
     * @param context context
     */
    fun getColorByNumber(d1: Double, context: Context,@ColorRes colorRes:Int = R.color.col_ff4a5580): Int {
        // A new AppStyle is built on each call. Positive values take its green color and negative
        // values its red. Exactly zero uses the colorRes resource, which defaults to col_ff4a5580.
        val appStyle = AppStyle()
        return if (d1 > 0) {
            appStyle.greenColor
        } else if (d1 < 0) {
            appStyle.redColor
        } else {
            ContextCompat.getColor(context, colorRes)
        }
    }

    /**
     * 格式化涨跌数字
     * @param d1 number
     */
    fun getChangePercentText(d1: Double): String {
        // The input is a fraction. For example, 0.01234 × 100 = 1.234 rounds HALF_UP to "+1.23%".
        // Negatives keep the formatter's minus sign and get no plus, and zero gives "0.00%".
        val  tmp = DecimalFormat("0.00")
        tmp.roundingMode = RoundingMode.HALF_UP
        return StringBuilder().apply {
            if (d1 > 0) {
                append("+")
            }
            append(tmp.format(d1*100))
            append("%")
        }.toString()

    }

}
