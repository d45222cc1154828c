/*
 * Builds an about screen whose click targets open the privacy policy and the user terms on an
 * in-app web view route. Other targets open a Twitter profile through the system, show the app
 * version and go back. binding is lateinit, so createViewDelegate must run before setUpViews or
 * any setup call fails. Both terms links are looked up in the app config's userTerms list. They
 * fall back to NodeUrls when there is no usable entry.
 */
package com.binance.custody.launcher.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.launcher.R
import app.prefs.ext.WalletState
import databinding.AboutUsBinding
import app.config2.NodeUrls
import app.util.getVersionName
import terms.TermsTypes

class AboutUsFragment : Hilt_AboutUsFragment() {

    private lateinit var binding: AboutUsBinding

    override var layoutResId: Int = R.layout.about_us

    override fun work(savedInstanceState: Bundle?) {
    }

    override fun setUpViews(rootView: View, savedInstanceState: Bundle?) {
        setupBackButton()
        setupTwitterTab()
        setupVersionText()
        setupTermsOfUse()
        setupPrivacy()
    }

    private fun setupPrivacy() {
        binding.d.setOnClickListener(::onPrivacyClick)
    }

    private fun onPrivacyClick(view: View) {
        // Takes the first userTerms entry of the privacy type. A null list, no match, or a match
        // with a null url all lead to NodeUrls.getSignUpPrivacy().
        var url = WalletState.mAppConfigBean.userTerms?.find { terms ->
            terms.type == TermsTypes.TYPE_PRIVACY_POLICY
        }?.url
        if (url == null) {
            url = NodeUrls.getSignUpPrivacy()
        }
        // Navigates by route path through ARouter and passes the chosen url under the key web_url
        // for the target screen.
        ARouter.getInstance()
            .build("/hybird/webview")
            .withString("web_url", url)
            .navigation(mContext)
    }

    private fun setupTermsOfUse() {
        binding.e.setOnClickListener(::onTermsClick)
    }

    private fun onTermsClick(view: View) {
        // Uses the same lookup and fallback as the privacy link, keyed on TYPE_TERMS_USER.
        var url = WalletState.mAppConfigBean.userTerms?.find { it.type == TermsTypes.TYPE_TERMS_USER }?.url
        if (url == null) {
            url = NodeUrls.getSignUpTerms()
        }
        ARouter.getInstance()
            .build("/hybird/webview")
            .withString("web_url", url)
            .navigation(mContext)
    }

    private fun setupTwitterTab() {
        with(binding.b) {
            value.setText(R.string.follow_us_on_twitter)
            icon.setImageResource(2131624059)
            root.setOnClickListener { onTwitterClick(it) }
        }
    }

    private fun onTwitterClick(view: View) {
        // ACTION_VIEW with a web URI lets the system choose an app or browser to show the profile
        // page.
        val intent = Intent(Intent.ACTION_VIEW)
        val content_url = Uri.parse("https://mobile.twitter.com/ExampleCompany")
        intent.data = content_url
        startActivity(intent)
    }

    private fun setupVersionText() {
        // The version text is set only while mContext is non-null, and otherwise f is left as it
        // is.
        mContext?.let {
            binding.f.text = it.getString(R.string.about_us_version, it.getVersionName())
        }
    }

    private fun setupBackButton() {
        // Hands the press to the host activity's back handling and does nothing when the fragment
        // has no activity.
        binding.c.setOnClickListener { activity?.onBackPressed() }
    }

    override fun createViewDelegate(): View {
        binding = AboutUsBinding.inflate(layoutInflater)
        return binding.root
    }

    companion object {

        fun newInstance(): AboutUsFragment {
            val fragment = AboutUsFragment()
            return fragment
        }
    }
}
