/*
 * Supplies a pull-to-refresh header for the SmartRefresh layout that shows a Lottie animation
 * above a tip line. The layout reports state changes to onStateChanged, which loads and starts the
 * Lottie asset named by one of the three animator fields, while most other header callbacks do
 * nothing. Callers set the tip with setFreshTip and can drive the animation directly through
 * stopAnim and startOutAnim.
 */
package com.binance.android.uikit.smartrefresh.refreshheader

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.binance.binance.uikit.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class BNCRefreshHeader(context: Context) : LinearLayout(context), RefreshHeader {
  /**
   * Both views are taken from the inflated layout once in init; the !! makes construction fail if
   * the layout lacks either id.
   */
  var mAnimationView: LottieAnimationView
  var tipTextView: TextView
  /**
   * Asset names passed to LottieAnimationView.setAnimation(String), which loads them from the
   * app's assets; changing one takes effect on the next state change that loads it.
   */
  var loadingAnimator = "uikit_refresh_loading.json"
  var enterAnimator = "uikit_refresh_enter.json"
  var outAnimator = "uikit_refresh_out.json"

  init {
    val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // With this header as the root, inflate attaches the layout to the header and returns the
    // header itself, so the lookups search this view.
    val view = layoutInflater.inflate(R.layout.uikit_smart_refresh_header_animal_layout, this)
    mAnimationView = view.findViewById<LottieAnimationView>(R.id.smart_refresh_loading_animal)!!
    tipTextView = view.findViewById<TextView>(R.id.smart_refresh_loading_success_time)!!
  }

  override fun getView(): View = this

  override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

  fun setFreshTip(tip: String) {
    tipTextView.text = tip
  }

  override fun onStartAnimator(refreshLayout: RefreshLayout, headerHeight: Int, maxDragHeight: Int) {
  }

  override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
    // States are matched by their position in RefreshState
    when (newState.ordinal) {
      // Ordinal 0 only stops a running animation and clears any View animation on the Lottie view.
      0 -> {
        if (mAnimationView.isAnimating) {
          mAnimationView.cancelAnimation()
          mAnimationView.clearAnimation()
        }
      }
      // Ordinal 1 replaces any running animation with the enter asset, played once since
      // repeatCount is 0.
      1 -> {
        if (mAnimationView.isAnimating) {
          mAnimationView.cancelAnimation()
        }
        mAnimationView.run {
          setAnimation(enterAnimator)
          playAnimation()
          repeatCount = 0
        }
      }
      // Ordinal 9 loops the loading asset with INFINITE repeats until ordinal 0 or 1, or stopAnim,
      // cancels it.
      9 -> {
        if (mAnimationView.isAnimating) {
          mAnimationView.pauseAnimation()
        }
        mAnimationView.run {
          setAnimation(loadingAnimator)
          playAnimation()
          repeatCount = LottieDrawable.INFINITE
        }
      }
      else -> {
      }
    }
  }

  fun stopAnim() {
    if (mAnimationView.isAnimating) {
      mAnimationView.cancelAnimation()
    }
  }

  /**
   * Plays the out asset once, but only if an animation is running at the call; on an idle view
   * nothing happens.
   */
  fun startOutAnim() {
    if (mAnimationView.isAnimating) {
      mAnimationView.cancelAnimation()
      mAnimationView.run {
        setAnimation(outAnimator)
        playAnimation()
        repeatCount = 0
      }
    }
  }

  override fun setPrimaryColors(vararg colors: Int) {
  }

  override fun isSupportHorizontalDrag(): Boolean = false

  // This header has no open animation of its own, so it declines the layout's auto-open request.
  override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

  /**
   * Returns 0, so this header asks the layout for no extra delay before it closes.
   */
  override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
    return 0
  }

  override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
  }

  override fun onReleased(refreshLayout: RefreshLayout, headerHeight: Int, maxDragHeight: Int) {
  }

  override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
  }

  override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
  }
}
