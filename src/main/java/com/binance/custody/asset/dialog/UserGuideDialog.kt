/*
 * Runs a paged onboarding guide in a bottom-anchored dialog. newInstance fills the page configs
 * and finish callback on the instance. onCreateView sizes the root from dimension resources, and
 * onViewCreated builds one UserGuideFragment per config into a ViewPager2. A page-change callback
 * hides the back arrow on the first page and relabels the action button on the last. The action
 * button advances a page, or on the last page runs the callback and closes, while the second icon
 * closes without running it.
 */
package com.binance.custody.asset.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.binance.custody.asset.R
import com.binance.custody.asset.fragment.UserGuideFragment
import app.status.dimen
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActionPagerBinding
import fragments.DynamicFragmentStateAdapter
import app.userguide.UserGuide
import app.util.ScreenUtils

@AndroidEntryPoint
class UserGuideDialog : Hilt_UserGuideDialog() {

    /** 引导完成回调 */
    private var finishCallback: () -> Unit = {}

    companion object {
        /**
         * Configs and callback are stored straight on the fields rather than in arguments, so they
         * exist only on this instance; an empty configs list makes onViewCreated dismiss
         * immediately.
         */
        fun newInstance(configs: List<UserGuide>, finishCallback: () -> Unit): UserGuideDialog {
            val dialog = UserGuideDialog()
            dialog.configs.addAll(configs)
            dialog.finishCallback = finishCallback
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            // A new LayoutParams replaces the window's attributes, so only gravity, the
            // full-screen flag and the fade animation are layered on its defaults.
            val params = WindowManager.LayoutParams().also {
                it.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                it.flags = it.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                it.windowAnimations = R.style.CircularFadeAnimation
            }
            attributes = params
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Outside taps do not close the guide, so finishing normally goes through the action
        // button on the last page.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private val binding: ActionPagerBinding by lazy {
        ActionPagerBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = binding.root
        val screenWidth = ScreenUtils.getScreenWidth(rootView.context)
        // The width is the smaller of screen width and the dimension, truncated to an int: a 360px
        // screen with a 400px dimension gives 360, and a 1080px screen gives 400.
        val resultWidth = screenWidth.coerceAtMost(
            dimen(R.dimen.user_guide_dialog_width).toInt()
        )
        rootView.layoutParams = ViewGroup.LayoutParams(
            resultWidth,
            dimen(R.dimen.user_guide_dialog_height).toInt()
        )
        return rootView
    }

    /** 引导页配置项 */
    private val configs = arrayListOf<UserGuide>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A guide that the system recreates has lost its pages and callback, and closes.
        if (configs.isEmpty()) {
            super.onViewCreated(view, savedInstanceState)
            dismiss()
            return
        }
        // view初始化
        binding.ivBack.setOnClickListener {
            // 上一页
            binding.viewPager.setCurrentItem(
                (binding.viewPager.currentItem - 1).coerceAtLeast(0),
                true
            )
        }
        // Closing here skips finishCallback, which only the last-page action button runs.
        binding.secondIcon.setOnClickListener {
            // 关闭引导页
            dismiss()
        }

        // 引导页资源初始化
        val fragments = arrayListOf<UserGuideFragment>()
        configs.forEach { userGuide ->
            fragments.add(UserGuideFragment.newInstance(userGuide))
        }
        // The adapter is given this dialog's child fragment manager and lifecycle, so the guide
        // pages are child fragments of the dialog.
        val adapter = DynamicFragmentStateAdapter(childFragmentManager, lifecycle).also {
            it.setFragmentsAndUpdate(fragments)
        }
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.ivBack.isVisible = position != 0
                if (position == fragments.lastIndex) {
                    // 最后一页
                    binding.actionButton.text = getString(R.string.asset_done)
                } else {
                    // 之前的几页
                    binding.actionButton.text = getString(R.string.asset_next)
                }
                super.onPageSelected(position)
            }
        })

        // 下一页
        binding.actionButton.setOnClickListener {
            // Compares against lastIndex of the built list: with one config lastIndex is 0, so the
            // first tap finishes. With three configs, taps on pages 0 and 1 advance, and the tap
            // on page 2 finishes.
            if (binding.viewPager.currentItem == fragments.lastIndex) {
                // The callback runs before dismiss, while the dialog is still attached.
                finishCallback()
                dismiss()
            } else {
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
