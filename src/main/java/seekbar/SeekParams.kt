package seekbar

import com.binance.android.uikit.slider.BNCSlider

/**
 * What a slider reports while it is being moved.
 */
class SeekParams(
    val seekBar: BNCSlider,
    val progress: Int,
    val progressFloat: Float,
    val fromUser: Boolean
)
