/*
 * Shows one user guide page by reading a UserGuide back from the fragment's arguments and filling
 * two images and two text views from the resource ids it carries. Create it through newInstance,
 * because the userGuide getter calls requireArguments and casts the stored entry to a non-null
 * UserGuide, which throws when the arguments or the "user_guide" entry are missing.
 */
package com.binance.custody.asset.fragment

import android.os.Bundle
import android.view.View
import com.veldetix.base.fragment.BaseAppFragment
import app.ui.binding.UserGuideBinding
import app.userguide.UserGuide

class UserGuideFragment : BaseAppFragment() {
    companion object{
        /**
         * userGuide is kept in the arguments, so a fragment that the system recreates has it too.
         */
        fun newInstance(userGuide: UserGuide): UserGuideFragment {
            return UserGuideFragment().apply {
                arguments = Bundle().apply { putSerializable("user_guide", userGuide) }
            }

        }
    }


    private lateinit var binding: UserGuideBinding
    override var layoutResId: Int = R.layout.user_guide

    /**
     * The value is not cached, so each access looks it up in the arguments again.
     */
    private val userGuide: UserGuide
        get() = requireArguments().getSerializable("user_guide") as UserGuide

    override fun createViewDelegate(): View {
        binding = UserGuideBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun work(savedInstanceState: Bundle?) {

    }

    /**
     * This relies on binding, which is assigned only in createViewDelegate; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    override fun setUpViews(root: View, savedInstanceState: Bundle?) {
        binding.contentImage.setImageResource(userGuide.contentResId)
        binding.numImage.setImageResource(userGuide.numResId)
        binding.titleText.text = getString(userGuide.titleResId)
        binding.desText.text  = getString(userGuide.desResId)

    }



}
