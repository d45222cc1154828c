/*
 * Shows the screen for a signed-in user who belongs to no company. From here the user can open a
 * web page to create one, read how to join one, or sign out. `setUpViews` creates the presenter,
 * and each `onResume` asks it for the company list. `onGetCompanyList` passes the result to
 * `LauncherNavigator` and closes the screen once any created or invited entry exists. Signing out
 * goes through the account service's logout presenter, which calls back into `logoutSuccess`.
 */
package com.binance.custody.launcher.activity

import app.account2.accountApiService
import app.alert.AlertClickListener
import app.alert.DialogModel
import app.alert.DialogSize
import app.alert.OkDialog
import app.alert.Orientation
import app.alert.SimpleAlertDialog
import android.os.Bundle
import android.view.View
import app.bean2.CompanyListResult
import app.ui.binding.ButtonDetailBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.launcher.R
import com.veldetix.network.exception.RequestNetworkException
import company.AppConfigPresenter
import app.config2.NodeUrls
import hilt.HiltBaseActivity
import app.launcher.LauncherNavigator
import logout.LogoutCallback
import merchant.AppConfigApi
import merchant.AppConfigView
import user.session.UserDataCleaner
import app.wallet.state2.WalletStore
import app.util.AppContext
import view.showToast

/**
 * 公司配置页
 */
@Route(path = "/launcher/companyconfig")
class CompanyConfigActivity : HiltBaseActivity(), LogoutCallback, AppConfigView {

    private lateinit var binding: ButtonDetailBinding
    /**
     * Stays null until `setUpViews` assigns it, and the safe call in `onResume` skips the request
     * while it is null.
     */
    private var presenter: AppConfigApi? = null

    /**
     * Read only in `logoutSuccess`. Because it is `lateinit`, reading it before it is assigned
     * throws `UninitializedPropertyAccessException`.
     */
    lateinit var userPreferenceDataStore: WalletStore

    override var layoutResId: Int = R.layout.launcher_create_company_activity

    /**
     * Runs after the logout request succeeds. It wipes local user data and the stored wallet id
     * before routing to the user config page. It then finishes this screen so that Back cannot
     * return to it.
     */
    override fun logoutSuccess() {
        UserDataCleaner.clearUserData()
        userPreferenceDataStore.setZenveFenWalletId("")
        ARouter.getInstance().build("/launcher/userconfig").navigation(mContext)
        finish()
    }

    /**
     * This screen reacts only to the company list and to errors, so this and the two upgrade
     * callbacks below do nothing.
     */
    override fun onGetAppConfig() {
    }

    /**
     * A `RequestNetworkException` carries its own display text in `tip`. Any other throwable shows
     * its message, which may be null.
     */
    override fun onError(e: Throwable) {
        if (e is RequestNetworkException) {
            showToast(e.tip)
        } else {
            showToast(e.message)
        }
    }

    override fun showMandatoryUpgradeDialog() {
    }

    override fun showSuggestUpgradeDialog() {
    }

    override fun onGetCompanyList(data: CompanyListResult?) {
        // A null result or a null list counts as zero. For example, 0 created and 2 invited gives
        // 2, so the page is left.
        val createdCount = data?.createdInstitutions?.size ?: 0
        val invitedCount = data?.invitedInstitutions?.size ?: 0
        // Leave this page as soon as the user belongs to any company
        if (createdCount + invitedCount != 0) {
            LauncherNavigator.jumpPageByCompanyInfo(mContext, data)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched again on every resume, so coming back from the create-company web
        // page checks membership again.
        presenter?.getCompanyList()
    }

    override fun createViewDelegate(): View {
        // `setUpViews` reads the `binding` field, so it must be assigned here before `setUpViews`
        // runs.
        val binding = ButtonDetailBinding.inflate(layoutInflater)
        this.binding = binding
        return binding.root
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        presenter = AppConfigPresenter(this)
        binding.run {
            detailText.setOnClickListener {
                showLogoutDialog(this@CompanyConfigActivity)
            }
            titleText.setOnClickListener {
                showJoinEntityDialog(this@CompanyConfigActivity)
            }
            // The URL is read once while the views are set up, so every tap opens the URL captured
            // at that moment.
            val createCompanyUrl = NodeUrls.getCreateCompanyUrl()
            actionButton.setOnClickListener { openCreateCompany(createCompanyUrl, this@CompanyConfigActivity) }
        }
    }

    override fun work(savedInstanceState: Bundle?) {
    }

    companion object {
        private fun showLogoutDialog(activity: CompanyConfigActivity) {
            // Confirm calls `userLogout` with this activity as the `LogoutCallback`, so a
            // successful logout lands in `logoutSuccess`. Cancel only dismisses the dialog.
            val dialog = OkDialog(activity, activity.resources?.getString(R.string.logout_text) ?: "", R.drawable.bnc_sp_main, DialogSize.NONE)
            dialog.setBtnTexts(activity.resources?.getString(R.string.common_dialog_confirm) ?: "", activity.resources.getString(R.string.secondary_button_cancel))
            dialog.setButtonOrientation(Orientation.VERTICAL)
            dialog.setDialogBtnClickListener(object : OkDialog.ButtonClickListener {
                override fun onCancelClick(view: View) {
                    dialog.dismiss()
                }

                override fun onOkClick(view: View) {
                    accountApiService(AppContext.context).getLogoutPresenter(activity).userLogout()
                    dialog.dismiss()
                }
            })
        }

        private fun showJoinEntityDialog(activity: CompanyConfigActivity) {
            // An information-only dialog: the cancel button is hidden and OK just dismisses it.
            val dialogModel = DialogModel()
            dialogModel.title = activity.getString(R.string.join_entity)
            dialogModel.dialogText = activity.getString(R.string.join_entity_tip)
            val dialog = SimpleAlertDialog(activity, dialogModel, null)
            // The cancel text is left empty because the next line hides that button.
            dialog.setBtnTexts(activity.getString(R.string.OK), "")
            dialog.hideCancelBtn(true)
            dialog.setButtonCorners(activity.resources.getDimension(R.dimen.bnc_alert_btn_radius))
            dialog.setAlertDialogBtnClickListener(object : AlertClickListener {
                override fun onCancelClick(view: View) {
                    dialog.dismiss()
                }

                override fun onOkClick(view: View) {
                    dialog.dismiss()
                }
            })
            dialog.show()
        }

        private fun openCreateCompany(url: String, activity: CompanyConfigActivity) {
            // The hybrid page receives the URL under the `web_url` key.
            ARouter.getInstance()
                .build("/hybird/createcompany")
                .withString("web_url", url)
                .navigation(activity.mContext)
        }
    }
}
