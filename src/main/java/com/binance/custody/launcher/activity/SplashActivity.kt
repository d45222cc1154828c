/*
 * Routes the user on from the launch screen. setUpViews reads route arguments, starts the app
 * config request through AppConfigPresenter, asks the view model for CDN certification info and
 * starts watching its company-list state. When the AppConfigView callback onGetAppConfig fires, a
 * missing token sends the user to the user config screen; otherwise the company list is requested.
 * A Success state then passes the company data and any deep link to LauncherNavigator, while a
 * Failure goes through onError, which shows a toast and also falls back to the user config screen.
 * Both upgrade dialogs lead to the store listing.
 */
package com.binance.custody.launcher.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.account.viewmodel.SplashViewModel
import com.binance.custody.launcher.R
import com.veldetix.network.exception.RequestNetworkException
import hilt.BaseHiltActivity
import app.bean2.CompanyListResult
import app.alert.DialogSize
import app.alert.OkDialog
import app.alert.Orientation
import app.alert.TextAlignment
import app.launcher.LauncherNavigator
import app.prefs.ext.WalletState
import app.prefs.ext.getToken
import app.state4.CompanyListState
import app.storage.StorageManager
import app.util.launchAndCollect
import company.AppConfigPresenter
import merchant.AppConfigApi
import merchant.AppConfigView
import toast.ToastUtils

@Route(path = "/launcher/splash")
class SplashActivity : BaseHiltActivity(), AppConfigView {
    @JvmField
    @Autowired(name = "deep_link_uri")
    var deepLinkUri: String? = null

    override var layoutResId: Int = R.layout.activity_splash

    private val viewModel by viewModels<SplashViewModel>()
    /**
     * Assigned in setUpViews just before getAppConfig is called, so reading it any earlier throws.
     */
    private lateinit var appConfigLoader: AppConfigApi

    override fun onGetAppConfig() {
        // A token that is empty or only whitespace counts as no session.
        if (StorageManager.get().getToken().isBlank()) {
            ARouter.getInstance().build("/launcher/userconfig").navigation(this)
            // Finishing keeps the back button from returning to the splash screen.
            finish()
        } else {
            viewModel.getCompanyList()
        }
    }

    override fun onError(e: Throwable) {
        // RequestNetworkException carries its own tip text for the user; any other throwable shows
        // its message, which may be null.
        if (e is RequestNetworkException) {
            ToastUtils.showToast(this, e.tip)
        } else {
            ToastUtils.showToast(this, e.message)
        }
        //  error 的时候跳转到选择页面
        ARouter.getInstance().build("/launcher/userconfig").navigation(mContext)
        finish()
    }

    /**
     * The company list arrives through viewModel.state instead, so this callback does nothing.
     */
    override fun onGetCompanyList(companyListResult: CompanyListResult?) = Unit

    override fun work(savedInstanceBundle: Bundle?) = Unit

    override fun setUpViews(savedInstanceBundle: Bundle?) {
        // Must run before the state collector reads deepLinkUri.
        ARouter.getInstance().inject(this)
        window.setBackgroundDrawableResource(R.drawable.bg_splash)
        appConfigLoader = AppConfigPresenter(this)
        appConfigLoader.getAppConfig()
        viewModel.getCDNCertificationInfo()
         // States other than Success and Failure are ignored, and the splash screen stays open.
         viewModel.state.launchAndCollect(lifecycleScope) { state ->
            if (state is CompanyListState.Success) {
                LauncherNavigator.jumpPageByCompanyInfo(this, state.data, deepLinkUri)
                finish()
            } else if (state is CompanyListState.Failure) {
                onError(state.e)
            }
        }
    }

    override fun showMandatoryUpgradeDialog() {

        val okDialog = OkDialog(this, getString(R.string.mandatory_dialog_context), R.drawable.ic_version_info, DialogSize.NONE).apply {
            setBtnTexts(getString(R.string.update_now), "")
            setButtonCorners(resources.getDimension(R.dimen.margin_btn_corner))
            setButtonOrientation(Orientation.VERTICAL)
            // With no cancel button and setCancelable(false), the dialog cannot be left; tapping
            // update does not dismiss it either.
            hideCancelBtn(true)
            setCancelable(false)
            setDialogBtnClickListener(object : OkDialog.ButtonClickListener {
                override fun onOkClick(view: View) {
                    gotoGooglePlay()
                }

                override fun onCancelClick(view: View) {
                }
            })
        }
        okDialog.show()
    }

    override fun showSuggestUpgradeDialog() {
        val okDialog = OkDialog(this, WalletState.mAppConfigBean.versionInfo.suggestUpgradeContent, R.drawable.ic_id_front_scan_header, DialogSize.MEDIUM).apply {
            setHeader(getString(R.string.limited_update_release))
            setBtnTexts(getString(R.string.update), getString(R.string.secondary_button_cancel))
            setButtonCorners(resources.getDimension(R.dimen.margin_btn_corner))
            setButtonOrientation(Orientation.VERTICAL)
            setTextAlignment(TextAlignment.START)
            // Runs however the dialog closes, including through the cancel button, and resumes the
            // normal token check and company-list request.
            setOnDismissListener {
                onGetAppConfig()
            }
            setDialogBtnClickListener(UpgradeDialogListener(this, this@SplashActivity))
        }
        okDialog.show()
    }

    private fun gotoGooglePlay() {
        val intent = Intent(Intent.ACTION_VIEW)
        try {
            // The market scheme opens the store app; if no app handles it, the https listing is
            // tried instead, and that second startActivity is not guarded.
            intent.data = Uri.parse("market://details?id=${this@SplashActivity.packageName}")
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=${this@SplashActivity.packageName}")
            startActivity(intent)
        }
    }

    /**
     * Holds the dialog so that cancel can dismiss it, which fires the dismiss listener and lets
     * the launch flow continue.
     */
    private class UpgradeDialogListener(private val dialog: OkDialog, private val activity: SplashActivity) : OkDialog.ButtonClickListener {
        override fun onOkClick(view: View) {
            activity.gotoGooglePlay()
        }

        override fun onCancelClick(view: View) {
            dialog.dismiss()
        }

    }
}
