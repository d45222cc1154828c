/*
 * Inflates the indicator title layout into this view and lays its seven text views out in a row.
 * Each view is mapped to its indicator type so the base class can attach click handling and
 * selection styling. hideVol shows or hides the binding's titleText view.
 */
package com.binance.custody.market.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binance.IndicatorType
import app.status.visible
import app.ui.gone
import app.ui.binding.HeaderTextBinding

class KlineHorizontalOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KlineSubOptionView(context, attrs, defStyleAttr) {
    private val binding: HeaderTextBinding

    override val subViewsDic: Map<IndicatorType, TextView>

    init {
        // Inflation must come before the requireTextView lookups, because they search the children
        // of this view and throw if an id is missing.
        LayoutInflater.from(context).inflate(R.layout.layout_kline_title_options, this)
        val tvBoll = requireTextView(R.id.tv_boll)
        val tvEma = requireTextView(R.id.tv_ema)
        val tvKdj = requireTextView(R.id.tv_kdj)
        val tvMa = requireTextView(R.id.tv_ma)
        val tvMacd = requireTextView(R.id.tv_macd)
        val tvRsi = requireTextView(R.id.tv_rsi)
        val tvVol = requireTextView(R.id.tv_vol)
        binding = HeaderTextBinding(
            this,
            tvBoll,
            tvEma,
            tvKdj,
            tvMa,
            tvMacd,
            tvRsi,
            tvVol,
        )
        // HORIZONTAL comes from the LinearLayoutCompat base class and places the title views side
        // by side.
        this.orientation = HORIZONTAL
        // The base class reads this map to attach click listeners and to restyle views on
        // selection changes. FULLSCREEN has no entry, so it never arrives through a click here.
        subViewsDic = mapOf(
            IndicatorType.MA to tvMa,
            IndicatorType.EMA to tvEma,
            IndicatorType.BOLL to tvBoll,
            IndicatorType.Vol to tvVol,
            IndicatorType.MACD to tvMacd,
            IndicatorType.RSI to tvRsi,
            IndicatorType.KDJ to tvKdj,
        )
    }

    // 查找布局中必需的子View，缺失时抛出异常
    private fun requireTextView(id: Int): TextView =
        ViewBindings.findChildViewById<TextView>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * gone() takes the view out of the layout, rather than just making it invisible.
     */
    override fun hideVol(hide: Boolean) {
        binding.titleText.let {
            if (hide) it.gone() else it.visible()
        }
    }
}
