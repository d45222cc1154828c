/*
 * Splash screen that loads the app configuration, deals with any upgrade prompt, then routes the
 * user onward. setUpViews creates a CompanyPresenterImpl bound to this activity and asks it for
 * the config, and results come back through the CompanyView and UpgradeDialogView callbacks here.
 * A suggested upgrade resumes startup in onGetAppConfig once its dialog is dismissed. A mandatory
 * upgrade leaves the user only the store link. Errors and a blank stored token send the user to
 * the user-config route, and any other token starts the entry check.
 */
package com.veldetix.launcher.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.veldetix.launcher.R
import com.veldetix.network.exception.RequestNetworkException
import com.platform.ui.widget.dialog.ConfirmDialog
import com.platform.ui.widget.dialog.DialogButtonOrientation
import com.platform.ui.widget.dialog.DialogIconType
import com.platform.ui.widget.dialog.DialogTextAlignment
import app.storage.StorageManager
import com.app.base.activity.BaseActivity
import toast.ToastUtils
import com.app.base.store.AppConfigHolder
import com.app.base.store.UserSessionStore
import com.app.launcher.upgrade.view.UpgradeDialogView
import com.app.launcher.bean.CompanyListBean
import company.CompanyPresenter
import merchant.CompanyView
import com.app.launcher.presenter.CheckEnterPresenter
import com.app.launcher.presenter.CompanyPresenterImpl
import com.app.log.util.logger.LogUtils

@Route(path = "/launcher/splash")
class SplashActivity : BaseActivity(), CompanyView, UpgradeDialogView {

    private var companyPresenter: CompanyPresenter? = null

    override var layoutResId: Int = R.layout.activity_splash

    /**
     * Prefers the request exception's tip over the raw message, then always falls back to the
     * user-config screen and closes the splash, so startup never stalls on a failed request.
     */
    override fun onError(e: Throwable) {
        if (e is RequestNetworkException) {
            ToastUtils.showToast(this, e.tip)
        } else {
            ToastUtils.showToast(this, e.message)
        }
        ARouter.getInstance().build("/launcher/userconfig").navigation(mContext)
        finish()
    }

    /**
     * Called when the entry check started in onGetAppConfig is done; the splash only needs to
     * close itself.
     */
    override fun onCheckFinish() {
        finish()
    }

    override fun showSuggestUpgradeDialog() {

        val confirmDialog = ConfirmDialog(
                this,
                AppConfigHolder.mAppConfigBean.versionInfo.suggestUpgradeContent,
                R.drawable.suggest_update_head_icon,
                DialogIconType.MEDIUM)
        confirmDialog.header = getString(R.string.limited_update_release)

        confirmDialog.setBtnTexts(getString(R.string.update), getString(R.string.cancel))
        confirmDialog.setButtonCorners(resources.getDimension(R.dimen.dp_4))
        confirmDialog.setButtonOrientation(DialogButtonOrientation.VERTICAL)
        confirmDialog.setTextAlignment(DialogTextAlignment.START)

        // Fires on any dismissal, including Cancel, so declining the optional upgrade still
        // continues startup. Tapping Update opens the store but does not dismiss the dialog.
        confirmDialog.setOnDismissListener {
            onGetAppConfig()
        }

        confirmDialog.setDialogBtnClickListener(object : ConfirmDialog.DialogBtnClickListener {
            override fun onCancelClick(view: View) {
                confirmDialog.dismiss()
            }

            override fun onOkClick(view: View) {
                gotoGooglePlay()
            }
        })

        confirmDialog.show()
    }

    /**
     * With no cancel button, cancelable off and no dismiss listener, this dialog gives no path to
     * onGetAppConfig, so startup cannot continue past it.
     */
    override fun showMandatoryUpgradeDialog() {
        val confirmDialog = ConfirmDialog(
                this,
                getString(R.string.mandatory_dialog_context),
                -1,
                DialogIconType.NONE)

        // The cancel label stays empty because the cancel button is hidden just below.
        confirmDialog.setBtnTexts(getString(R.string.get_it_now), "")
        confirmDialog.setButtonCorners(resources.getDimension(R.dimen.dp_4))
        confirmDialog.setButtonOrientation(DialogButtonOrientation.VERTICAL)
        confirmDialog.hideCancelBtn(true)
        confirmDialog.setCancelable(false)

        confirmDialog.setDialogBtnClickListener(object : ConfirmDialog.DialogBtnClickListener {
            override fun onCancelClick(view: View) {
            }

            override fun onOkClick(view: View) {
                gotoGooglePlay()
            }
        })

        confirmDialog.show()
    }

    override fun onGetAppConfig() {
        // Blank covers an empty token or one made only of whitespace; either counts as no session.
        if (UserSessionStore.getToken(StorageManager.get()).isBlank()) {
            ARouter.getInstance().build("/launcher/userconfig").navigation(this)
            finish()
        } else {
            // The activity is passed both as the presenter's view and as the argument to the
            // check.
            CheckEnterPresenter(this).startCheckEnter(this)
        }
    }

    override fun work(savedInstanceState: Bundle?) {
    }

    override fun setUpViews(savedInstanceState: Bundle?) {

        window.setBackgroundDrawableResource(R.drawable.bg_launch)
        LogUtils.info("SplashActivity", "StorageManager.get().getToken(): ${UserSessionStore.getToken(StorageManager.get())}")
        // The presenter holds this activity as its view, so the config result arrives later
        // through the callbacks above.
        companyPresenter = CompanyPresenterImpl(this)
        companyPresenter?.getAppConfig()
    }

    override fun onGetCompanyList(companyListBean: CompanyListBean?) {
    }

    private fun gotoGooglePlay() {
        // The market: scheme targets the store app; if no activity handles it, the same listing
        // opens as a web URL.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")));
        } catch (anfe: android.content.ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")));
        }
    }
}
