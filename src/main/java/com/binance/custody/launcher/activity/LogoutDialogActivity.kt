/*
 * Shows a logout notice that cannot be cancelled, with text chosen by an error code passed in
 * through routing. On OK it clears user data, opens the user-config route and finishes all
 * activities. work injects errorCode and picks tipString, and onResume then calls logOut. logOut
 * builds the dialog once and shows it again whenever it is hidden. tipString is read only when the
 * dialog is first built, so work must set it before the first onResume.
 */
package com.binance.custody.launcher.activity

import android.os.Bundle
import android.view.View
import app.alert.DialogSize
import app.alert.OkDialog
import app.alert.Orientation
import app.hilt.LogoutDialogActivityBase
import app.lifecycle2.AppManager
import app.status.isNull
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.launcher.R
import user.session.UserDataCleaner

@Route(path = "/launcher/logout")
class LogoutDialogActivity : LogoutDialogActivityBase() {
    override var layoutResId: Int = 0

    var logoutDialog: OkDialog? = null

    @JvmField
    @Autowired(name = "error_code")
    var errorCode: String? = ""

    var tipString = ""

    override fun setUpViews(savedInstanceState: Bundle?) {

    }

    override fun work(savedInstanceState: Bundle?) {
        // Must run before the when below, or errorCode keeps its empty default and the default tip
        // is chosen.
        ARouter.getInstance().inject(this)
        tipString = when (errorCode) {
            "010003" -> {
                getString(R.string.logout_tips_010003)
            }
            "010005" -> {
                getString(R.string.logout_tips_010005)
            }
            "010006" -> {
                getString(R.string.logout_tips_010006)
            }
            else -> getString(R.string.logout_tips_default)
        }
    }

    private fun logOut() {
        // The dialog is built only on the first call, and later resumes reuse the same instance.
        if (logoutDialog.isNull()) {
            logoutDialog = OkDialog(this, tipString, 2131231029, DialogSize.NONE).apply {
                setBtnTexts(getString(R.string.OK), "")
                setButtonCorners(resources.getDimension(2131165414))
                setButtonOrientation(Orientation.VERTICAL)
                hideCancelBtn(true)
                // With the cancel button hidden and back dismissal off, OK is the only way to
                // close the dialog.
                setCancelable(false)
                setDialogBtnClickListener(object : OkDialog.ButtonClickListener {
                    override fun onOkClick(view: View) {
                        // User data is cleared first, then the user-config route opens and every
                        // tracked activity finishes before the dialog is dismissed.
                        UserDataCleaner.clearUserData()
                        ARouter.getInstance().build("/launcher/userconfig").navigation(this@LogoutDialogActivity)
                        AppManager.finishAllActivity()
                        dismiss()
                    }

                    override fun onCancelClick(view: View) {
                        //do nothing
                    }
                })
            }
            logoutDialog?.show()
        }else{
            if (!logoutDialog?.isShowing!!) logoutDialog?.show()
        }
    }

    override fun handleThrowable(e: Throwable) {
    }

    override fun showSuccessToast(msgResId: Int) {
    }

    override fun onResume() {
        super.onResume()
        logOut()
    }
}
