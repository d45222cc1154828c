/*
 * Shows one onboarding step, an image, a title and a description chosen from a fixed list of four
 * entries by stepIndex. newInstance stores the index on a new fragment, createViewDelegate binds
 * the layout, and setUpViews then copies the entry at that index into the three views.
 */
package com.binance.custody.launcher.fragment

import android.os.Bundle
import android.view.View
import app.listeners.UserConfigBean
import com.binance.custody.R
import app.ui.binding.ImageTitleBinding
import com.veldetix.base.fragment.BaseAppFragment

class UserConfigFragment : BaseAppFragment() {


    override var layoutResId: Int = R.layout.fragment_user_config


    /**
     * This is the index into configs, and the valid values are 0 to 3. It is a plain field rather
     * than fragment arguments, so any instance not created through newInstance keeps the default
     * 0.
     */
    private var stepIndex: Int = 0

    companion object {
        fun newInstance(stepIndex: Int): UserConfigFragment {
            val fragment = UserConfigFragment()
            fragment.stepIndex = stepIndex
            return fragment
        }
    }

    private lateinit var binding: ImageTitleBinding

    /**
     * The list is built lazily on first use, because getString needs an attached fragment. Entry
     * order defines the step numbers, with index 0 being the first step.
     */
    private val configs: ArrayList<UserConfigBean> by lazy {
        arrayListOf(
            UserConfigBean(
                R.drawable.ic_img_onboarding1,
                getString(R.string.binance_custody),
                getString(R.string.start_with_block_custody_des)
            ),
            UserConfigBean(
                R.drawable.ic_img_onboarding2,
                getString(R.string.user_config_step2),
                getString(R.string.user_config_step2_des)
            ),
            UserConfigBean(
                R.drawable.ic_img_onboarding3,
                getString(R.string.user_config_step3),
                getString(R.string.user_config_step3_des)
            ),
            UserConfigBean(
                R.drawable.ic_img_onboarding4,
                getString(R.string.user_config_step4),
                getString(R.string.user_config_step4_des)
            )
        )
    }

    override fun createViewDelegate(): View {
        binding = ImageTitleBinding.bind(
            layoutInflater.inflate(
                R.layout.fragment_user_config,
                null,
                false
            )
        )
        return binding.root
    }

    override fun setUpViews(root: View, savedInstanceState: Bundle?) {
        // An index outside 0..3 throws IndexOutOfBoundsException here. For example, stepIndex 2
        // shows the third entry's image, title and description.
        binding.image.setImageResource(configs[stepIndex].resId)
        binding.title.setText(configs[stepIndex].title)
        binding.subtitle.setText(configs[stepIndex].des)
    }

    override fun work(savedInstanceState: Bundle?) {

    }
}
