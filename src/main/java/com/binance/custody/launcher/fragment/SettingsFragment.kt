/*
 * Builds a settings screen with three rows (about, language and currency), a logout button and a
 * back control, and receives the result of logging out. createViewDelegate inflates and binds the
 * layout, and setUpViews then wires every row and button through that binding, so binding must be
 * set before setUpViews runs. Each row goes through preprocessSettingItem, which hides its icon
 * and then runs a row-specific block. The logout button builds a confirmation dialog whose OK
 * action asks the account service's logout presenter to log out, with this fragment as the
 * callback, so the outcome arrives later in logoutSuccess or onError.
 */
package com.binance.custody.launcher.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.account2.accountApiService
import app.alert.DialogSize
import app.alert.OkDialog
import app.alert.Orientation
import app.locale.LanguageManager
import app.prefs.ext.getFiatCurrency
import app.storage.StorageManager
import app.util.AppContext
import app.util.getVersionName
import app.wallet.state2.WalletStore
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.R
import app.ui.binding.ThreeItemButtonBinding
import app.ui.binding.ThreeTextRowBinding
import com.veldetix.network.exception.RequestNetworkException
import javax.inject.Inject
import logout.LogoutCallback
import user.session.UserDataCleaner
import view.showToast

class SettingsFragment : Hilt_SettingsFragment(), LogoutCallback {
    companion object {
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
    override var layoutResId: Int = R.layout.fragment_settings_layout
    private lateinit var binding: ThreeItemButtonBinding

    /**
     * Swaps the fl_content container's content for the given fragment and records it on the back
     * stack, so Back returns here; nothing happens when the fragment has no activity.
     */
    fun navigateToFragment(fragment: Fragment) {
        activity?.supportFragmentManager?.run {
            val transaction = beginTransaction()
            transaction.replace(R.id.fl_content, fragment)
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }


    // Hides the row icon, then applies the row-specific setup.
    private fun preprocessSettingItem(binding: ThreeTextRowBinding, block: (ThreeTextRowBinding) -> Unit) {
        binding.icon.visibility = View.GONE
        block(binding)
    }

    private fun setupSettingItems() {
        setupSettingLanguage()
        setupSettingCurrency()
        setupSettingAboutUs()
    }

    private fun setupSettingLanguage() {
        preprocessSettingItem(binding.itemTwo) {
            it.value.setText(R.string.setting_language)
            // The language name is read once, when setUpViews runs, and this code does not update
            // it afterwards.
            it.subtitle.setText(LanguageManager.instance.getCurrentLanguageName())
            it.root.setOnClickListener {
                ARouter.getInstance().build("/launcher/language")
                    .navigation(context)
            }
        }
    }

    private fun setupSettingCurrency() {
        preprocessSettingItem(binding.itemThree) {
            it.value.setText(R.string.setting_currency)
            // The stored fiat currency is read once at setup, like the language subtitle.
            it.subtitle.setText(StorageManager.get().getFiatCurrency())
            it.root.setOnClickListener {
                ARouter.getInstance()
                    .build("/launcher/currency").navigation()
            }
        }
    }

    private fun setupSettingAboutUs() {
        preprocessSettingItem(binding.itemOne) {
            it.value.setText(R.string.setting_about_heading)
            // The version subtitle is set only when mContext is non-null; otherwise the subtitle
            // keeps the text from the layout.
            mContext?.let { context ->
                it.subtitle.setText(context.getString(R.string.about_version, context.getVersionName()))
            }
            it.root.setOnClickListener {
                navigateToFragment(AboutUsFragment.newInstance())
            }
        }
    }

    @Inject
    lateinit var userPreferenceDataStore: WalletStore
    /**
     * The logout presenter calls this after userLogout succeeds. It clears stored user data, sets
     * the wallet id to an empty string, opens the user config route and then finishes the hosting
     * activity.
     */
    override fun logoutSuccess() {
        UserDataCleaner.clearUserData()
        userPreferenceDataStore.setZenveFenWalletId("")
        ARouter.getInstance().build("/launcher/userconfig")
            .navigation(mContext)
        activity?.finish()
    }

    /**
     * A network request failure shows its tip text, and any other error shows its message.
     */
    override fun onError(e: Throwable) {
        if (e is RequestNetworkException) {
            showToast(e.tip)
        } else {
            showToast(e.message)
        }
    }

    override fun work(bundle: Bundle?) {}
    override fun createViewDelegate(): View? {
        // The layout is inflated without a parent. Every setup method reads the lateinit binding,
        // so this has to happen before setUpViews.
        binding = ThreeItemButtonBinding.bind(layoutInflater.inflate(R.layout.fragment_settings_layout, null, false))
        return binding.root
    }

    override fun setUpViews(root: View, savedInstanceState: Bundle?) {
        setupSettingItems()
        setupLogoutButton()
        setupBackButton()
    }

    private fun setupBackButton() {
        // Here the view bound as loading acts as the back control and hands off to the activity's
        // back handling.
        binding.loading.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setupLogoutButton() {
        binding.button.setOnClickListener {
            mContext?.let { context ->
                val okDialog = OkDialog(
                    context,
                    resources.getString(R.string.are_you_sure_logout),
                    R.drawable.ic_img_exit,
                    DialogSize.NONE
                )
                val logOut = resources.getString(R.string.log_out)
                val cancel = resources.getString(R.string.secondary_button_cancel)
                okDialog.setBtnTexts(logOut, cancel)
                okDialog.setButtonOrientation(Orientation.VERTICAL)
                // Cancel only dismisses the dialog. OK starts the logout request and dismisses at
                // once without waiting, and the result comes back through logoutSuccess or
                // onError.
                okDialog.setDialogBtnClickListener(object : OkDialog.ButtonClickListener {
                    override fun onCancelClick(view: View) {
                        okDialog.dismiss()
                    }

                    override fun onOkClick(view: View) {
                        accountApiService(AppContext.context)
                            .getLogoutPresenter(this@SettingsFragment).userLogout()
                        okDialog.dismiss()
                    }
                })
            }
        }
    }
}
