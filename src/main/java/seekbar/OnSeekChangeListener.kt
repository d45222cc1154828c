/*
 * Receives slider progress and touch events; only onStartTrackingTouch has a default, so
 * implementers may skip it.
 */
package seekbar

import com.binance.android.uikit.slider.BNCSlider

interface OnSeekChangeListener {
    /**
     * Called on every progress change, by the user or by code.
     */
    fun onSeeking(seekParams: SeekParams?)

    fun onStartTrackingTouch(slider: BNCSlider?) {}

    fun onStopTrackingTouch(slider: BNCSlider?)
}
