/*
 * Runs the given action when the animation ends and ignores its start and repeat; BNCIndexView
 * uses it to hide after sliding out.
 */
package com.binance.android.uikit.index

import android.view.animation.Animation

class GoneAnimationListener(val action: () -> Unit) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        action.invoke()
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
