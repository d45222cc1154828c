/*
 * Runs the company setup screen: on every resume it asks CompanyConfigPresenterImpl for the user's
 * company list and leaves once the list is non-empty. Results come back through the
 * CompanyConfigView callbacks, where onGetCompanyList decides whether to forward through
 * CompanyNavigator and close. The screen also offers three actions: logging out via the account
 * service's logout presenter, showing a join-company notice, and opening the create-company hybrid
 * page. Logout success clears the stored session before routing to the user config screen, and any
 * error is shown as a toast.
 */
package com.veldetix.launcher.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.base.core.app.context.AppContextHolder
import com.base.ui.widget.dialog.CommonAlertDialog
import com.base.ui.widget.dialog.ConfirmDialog
import com.base.ui.widget.dialog.DialogButtonOrientation
import com.base.ui.widget.dialog.DialogContent
import com.base.ui.widget.dialog.DialogIconType
import com.veldetix.account.api.ApiServiceProvider
import view.BaseView
import com.veldetix.common.base.BaseActivity
import com.veldetix.common.storage.UserSessionStore
import toast.ToastUtils
import com.veldetix.config.url.UrlConfig
import com.veldetix.foundation.context.AppContext
import com.veldetix.launcher.R
import com.veldetix.launcher.bean.CompanyListBean
import com.veldetix.launcher.contract.CompanyConfigPresenter
import com.veldetix.launcher.contract.CompanyConfigView
import com.veldetix.launcher.databinding.ActivityCompantConfigBinding
import com.veldetix.launcher.navigation.CompanyNavigator
import com.veldetix.launcher.presenter.CompanyConfigPresenterImpl
import com.veldetix.network.exception.RequestNetworkException

@Route(path = "/launcher/companyconfig")
class CompanyConfigActivity : BaseActivity(), BaseView, CompanyConfigView {

    override var layoutResId = R.layout.activity_compant_config
    private lateinit var binding: ActivityCompantConfigBinding

    /**
     * Nullable until setUpViews creates it, so the safe call in onResume sends no request while it
     * is still null.
     */
    private var companyPresenter: CompanyConfigPresenter? = null

    override fun createViewDelegate(): View {
        // Inflation must happen here because setUpViews reads binding, and the lateinit property
        // throws if it is touched before assignment.
        binding = ActivityCompantConfigBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun work(savedInstanceState: Bundle?) {
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        // Passing this activity as the view means list results and failures return through
        // onGetCompanyList and onError.
        companyPresenter = CompanyConfigPresenterImpl(this)

        binding.tvLogout.setOnClickListener {
            val title = resources?.getString(R.string.are_you_sure_logout) ?: ""
            ConfirmDialog(
                this@CompanyConfigActivity, title, -1, DialogIconType.NONE
            ).let {
                it.setBtnTexts(
                    resources?.getString(R.string.log_out) ?: "",
                    resources.getString(R.string.cancel)
                )
                it.buttonOrientation = DialogButtonOrientation.VERTICAL
                it.dialogBtnClickListener = object : ConfirmDialog.DialogBtnClickListener {
                    override fun onCancelClick(view: View) {
                        it.dismiss()
                    }

                    override fun onOkClick(view: View) {
                        // This activity is handed over as the callback target; on success,
                        // logoutSuccess below clears the stored session and leaves the screen.
                        ApiServiceProvider.accountApiService(AppContext.getContext())
                            .getLogoutPresenter(this@CompanyConfigActivity).userLogout()
                        it.dismiss()
                    }
                }
            }

        }

        //加入企业逻辑
        binding.btnJoinCompany.setOnClickListener {
            val dialogContent = DialogContent().apply {
                title = getString(R.string.join_company)
                dialogText = getString(R.string.join_company_des)
            }
            CommonAlertDialog(this, dialogContent, null).let {
                it.setBtnTexts(getString(R.string.ok), "")
                it.hideCancelBtn(true)
                it.buttonCorners = resources.getDimension(R.dimen.dp_4)
                // The cancel button is hidden, so OK is the only button shown, and it just
                // dismisses the notice.
                it.alertDialogBtnClickListener = JoinDismissListener(it)
                it.show()
            }
        }
        // Read once when the views are set up, so every tap opens the same URL.
        val createCompanyUrl = UrlConfig.getCreateCompanyUrl()
        binding.btnCreateCompany.setOnClickListener {
            val router: ARouter = ARouter.getInstance()
            val postCard = router.build("/hybird/createcompany")
            postCard.withString("web_url", createCompanyUrl).navigation(mContext)
        }
    }

    override fun onGetAppConfig() {
    }

    override fun onGetCompanyList(companyListBean: CompanyListBean?) {
        // A null bean or null lists count as zero. For example, 0 created and 2 invited gives 2,
        // so the user is forwarded; 0 and 0 keeps them here.
        val createNum = companyListBean?.createdInstitutions?.size ?: 0
        val joinNum = companyListBean?.invitedInstitutions?.size ?: 0
        if (createNum + joinNum != 0) {
            CompanyNavigator.jumpPageByCompayInfo(mContext, companyListBean)
            // Finishing after the jump keeps Back from returning to this screen.
            finish()
        }
    }

    override fun logoutSuccess() {
        // Token and user id are overwritten before navigating, so the user config screen starts
        // without the old session.
        UserSessionStore.setToken(AppContextHolder.get(), "")
        UserSessionStore.setUserId(AppContextHolder.get(), "")
        ARouter.getInstance().build("/launcher/userconfig").navigation(mContext)
        finish()
    }

    override fun showSuggestUpgradeDialog() {
    }

    override fun showMandatoryUpgradeDialog() {
    }

    override fun onResume() {
        super.onResume()
        // Re-checks on every resume, so coming back from the create-company page picks up a newly
        // created company.
        companyPresenter?.getCompanyList()
    }

    override fun onError(e: Throwable) {
        // Network failures carry a tip that is shown in place of the raw exception message.
        if (e is RequestNetworkException)
            ToastUtils.showToast(this, e.tip)
        else
            ToastUtils.showToast(this, e.message)
    }
}
