/*
 * Reports a clicked view with its indicator and all indicator types.
 */
package app.chart

import android.view.View
import app.binance.IndicatorType

interface ViewClickListener {
    fun onViewClick(view: View, indicator: IndicatorType, allIndicatorsType: Array<IndicatorType>)
}
