package anim

import android.content.Context
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation

/**
 * Builds the slide-in animation for bottom sheet content.
 */
object SheetAnimations {
    /**
     * Slides a bottom sheet's content up from its own height to its resting place. A new
     * animation is returned each time because an Animation keeps its run state.
     */
    @JvmStatic
    fun getSheetAnimation(context: Context): Animation {
        // Both X values are 0; Y goes from 1 times the view's own height down to 0, its laid-out
        // position.
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        ).apply {
            duration = context.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            // Fast at first and slowing as it lands.
            interpolator = DecelerateInterpolator()
        }
    }
}
