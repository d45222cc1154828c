/*
 * Shows the signed-in user's companies on one screen and lets them enter a company, accept or
 * reject an invite, copy a verification link, or log out. The screen lists the companies they
 * created, or the ones they were invited to if they created none. setUpViews creates the presenter
 * and requests the list. The presenter answers through the CompanyListView callbacks, which load
 * the matching adapter into the single RecyclerView. Successful accepts and rejects, and
 * pull-to-refresh, each call getCompanyList again, so the list is reloaded from the server.
 * Entering a company records its id in SessionManager and closes this screen.
 */
package com.veldetix.launcher.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.veldetix.launcher.R
import com.veldetix.network.exception.RequestNetworkException
import com.kit.widget.base.dialog.ConfirmDialog
import com.kit.widget.base.dialog.DialogButtonOrientation
import com.kit.widget.base.dialog.DialogIconType
import com.kit.widget.base.toast.ToastManager
import com.kit.storage.local.prefs.SessionStorage
import com.veldetix.account.service.ApiServiceProvider
import view.BaseView
import com.veldetix.common.ui.BaseActivity
import com.veldetix.common.ext.toast.showToast
import com.veldetix.common.session.token
import com.veldetix.common.session.userId
import com.veldetix.common.session.SessionManager
import com.veldetix.company.adapter.CreatedCompanyAdapter
import com.veldetix.company.adapter.InvitedCompanyAdapter
import com.veldetix.company.bean.CompanyListBean
import com.veldetix.company.bean.CompanyInstitution
import app.model4.KycUrlBean
import com.veldetix.company.databinding.ActivitySingleTypeCompanyBinding
import com.veldetix.company.contract.CompanyListPresenter
import com.veldetix.company.contract.CompanyListView
import com.veldetix.company.presenter.CompanyListPresenterImpl
import com.veldetix.utils.app.clipboard.ClipboardUtil
import com.veldetix.utils.app.AppContext

@Route(path = "/launcher/singletype")
class SingleTypeCompanyActivity : BaseActivity(), CompanyListView, BaseView {
    private lateinit var binding: ActivitySingleTypeCompanyBinding

    /**
     * Nullable because it is only created in setUpViews, and every use goes through ?. so any call
     * made before then does nothing.
     */
    private var presenter: CompanyListPresenter? = null

    override var layoutResId: Int = R.layout.activity_single_type_company

    // Created companies take precedence; invited ones are shown only when none were created
    override fun onGetCompanyList(companyListBean: CompanyListBean?) {
        // The refresh indicator is stopped first on every result, including a null bean or empty
        // lists, so a pull-to-refresh never stays spinning after a reply.
        binding.refreshLayout.bncFinishRefresh(true)
        // createdInstitutions?.isEmpty() == false holds only for a non-null list with at least one
        // item. A null list yields null, which is not equal to false, so the branch is skipped.
        if (companyListBean != null && ((companyListBean.createdInstitutions?.isEmpty() == false))) {
            binding.tvCompanyTitle.text = resources.getString(R.string.company_you_created)
            binding.tvCompanyContent.text =  resources.getString(R.string.company_you_created_des)
            initCreateCompanyList(companyListBean.createdInstitutions)
        }
        else if (companyListBean != null && (companyListBean.invitedInstitutions?.isEmpty() == false)) {
            binding.tvCompanyTitle.text = resources.getString(R.string.company_you_invited)
            binding.tvCompanyContent.text =  resources.getString(R.string.company_you_invited_des)
            initInviteCompanyList(companyListBean.invitedInstitutions)
        }
    }

    override fun onError(e: Throwable) {
        // A RequestNetworkException shows its tip text, and any other throwable shows its message.
        when(e) {
            is RequestNetworkException -> {
                showToast(e.tip)
            }
            else -> {
                showToast(e.message)
            }
        }
    }

    /**
     * The invite's state has changed on the server, so the whole list is fetched again rather than
     * edited locally.
     */
    override fun onAcceptSuccess() {
        presenter?.getCompanyList()
    }

    override fun onRejectSuccess() {
        presenter?.getCompanyList()
    }

    private fun initCreateCompanyList(createdInstitutions: MutableList<CompanyInstitution>?) {
        if (createdInstitutions.isNullOrEmpty()) {
            return
        }
        // A new adapter and layout manager are built on every load, replacing whatever list was
        // shown before.
        val mAdapter = CreatedCompanyAdapter().apply {
            mClickListener = object : CreatedCompanyAdapter.OnCreatedCompanyClickListener {
                override fun onClickInviteVerify(institutionId: String?) {
                    // "ENTERPRISE" selects the enterprise title in the dialog and is passed on as
                    // the kycType to getKycUrl.
                    showVerificationDialog(institutionId, "ENTERPRISE")
                }

                override fun onClickEnter(institutionId: String?) {
                    enterMainPage(institutionId)
                }

            }
        }

        val mManager = LinearLayoutManager(this)

        mManager.orientation = LinearLayoutManager.VERTICAL

        binding.recyclerViewCompany.layoutManager = mManager
        binding.recyclerViewCompany.adapter = mAdapter

        mAdapter.update(createdInstitutions)

    }

    private fun initInviteCompanyList(invitedInstitutions: MutableList<CompanyInstitution>?) {
        if (invitedInstitutions.isNullOrEmpty()) {
            return
        }

        val mAdapter = InvitedCompanyAdapter().apply {
            mClickListener = object : InvitedCompanyAdapter.OnInvitedCompanyClickListener {
                override fun onClickEnter(institutionId: String?) {
                    enterMainPage(institutionId)
                }

                override fun onClickAccept(institutionId: String?) {
                    // A null institution id is sent to the presenter as an empty string.
                    presenter?.acceptCompany(institutionId ?: "")
                }

                override fun onClickInviteVerify(institutionId: String?) {
                    // "USER" is not "ENTERPRISE", so the dialog takes the person-verification
                    // title.
                    showVerificationDialog(institutionId, "USER")
                }

                override fun onClickReject(institutionId: String?) {
                    presenter?.rejectCompany(institutionId ?: "")
                }

            }
        }

        val mManager = LinearLayoutManager(this)
        
        mManager.orientation = LinearLayoutManager.VERTICAL

        binding.recyclerViewCompany.layoutManager = mManager
        binding.recyclerViewCompany.adapter = mAdapter

        mAdapter.update(invitedInstitutions)
    }

    private fun showVerificationDialog(id: String?, kycType: String) {
        val titleTextResId: Int
        // Only the exact string "ENTERPRISE" picks the enterprise title. Every other kycType gets
        // the person-verification title.
        if (kycType == "ENTERPRISE") {
            titleTextResId = R.string.enterprise_application
        }
        else {
            titleTextResId = R.string.person_verification
        }

        val modalDialog = ConfirmDialog(this,
            resources?.getString(R.string.verification_description) ?: "",
            R.drawable.ic_company_verification,
            DialogIconType.NONE)
        modalDialog.header = resources.getString(titleTextResId)
        modalDialog.setBtnTexts(resources?.getString(R.string.copy_link) ?: "", resources.getString(R.string.cancel))
        modalDialog.setButtonOrientation(DialogButtonOrientation.VERTICAL)
        modalDialog.setDialogBtnClickListener(object : ConfirmDialog.OnDialogBtnClickListener {
            override fun onCancelClick(view: View) {
                modalDialog.dismiss()
            }

            override fun onOkClick(view: View) {
                // This only requests the link. The copying and the "copied" toast happen later in
                // onGetKycUrlSuccess, once the presenter replies.
                presenter?.getKycUrl(id ?: "", kycType)
                modalDialog.dismiss()
            }

        })
    }

    private fun enterMainPage(id: String?) {
        // A null id does nothing: there is no navigation, no session change, and the screen stays
        // open.
        id?.let {
            ARouter.getInstance().build("/launcher/main").navigation(mContext)
            // The chosen institution becomes the session's current one. It is set after the main
            // route is requested but before this activity finishes.
            SessionManager.instance.mInstitutionId = it
            finish()
        }
    }

    override fun onGetKycUrlSuccess(result: KycUrlBean?) {
         result?.let {
             // The toast is shown before pageUrl is written to the clipboard, and neither happens
             // for a null result.
             ToastManager.createAndShowText(this, resources.getString(R.string.copied))
             ClipboardUtil.saveClipboard(it.pageUrl)
         }
    }

    override fun logoutSuccess() {
        // Clears the stored token and user id before opening the user-config route and closing
        // this screen.
        SessionStorage.get().token = ""
        SessionStorage.get().userId = ""
        ARouter.getInstance().build("/launcher/userconfig").navigation(mContext)
        finish()
    }

    override fun createViewDelegate(): View {
        // The binding is assigned here. Every later use of the lateinit binding, including in
        // setUpViews, depends on this having run first.
        binding = ActivitySingleTypeCompanyBinding.inflate(layoutInflater)
        return  binding.root
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        // The presenter holds this activity as its view, and its results come back through the
        // callbacks above.
        presenter = CompanyListPresenterImpl(this)
        presenter?.getCompanyList()

        binding.tvLogout.setOnClickListener {
            val mDialog = ConfirmDialog(this,
                resources?.getString(R.string.are_you_sure_logout) ?: "",
                -1,
                DialogIconType.NONE)
            mDialog.setBtnTexts(resources?.getString(R.string.log_out) ?: "",
                resources.getString(R.string.cancel))
            mDialog.setButtonOrientation(DialogButtonOrientation.VERTICAL)
            mDialog.setDialogBtnClickListener(object : ConfirmDialog.OnDialogBtnClickListener {
                override fun onCancelClick(view: View) {
                    mDialog.dismiss()
                }

                override fun onOkClick(view: View) {
                    // Logout goes through the account service's presenter with this activity as
                    // its view, and logoutSuccess is called back when it completes.
                    ApiServiceProvider.accountApiService(AppContext.getContext()).getLogoutPresenter(this@SingleTypeCompanyActivity).userLogout()
                    mDialog.dismiss()
                }

            })
        }

        // Only pull-to-refresh is enabled; the whole list comes from one getCompanyList call.
        binding.refreshLayout.bncEnableLoadMore(false)

        binding.refreshLayout.bncSetRefreshListener {
            presenter?.getCompanyList()
        }
    }

    override fun work(savedInstanceState: Bundle?) {
    }

}
