/*
 * Shows the companies the user created and the ones they were invited to, in two lists, and lets
 * them enter a company, accept or reject an invitation, copy a verification link, or log out.
 * setUpViews wires the logout dialog and pull-to-refresh, then builds the presenter and asks for
 * the list. The view callbacks below take the results. Accepting or rejecting reloads the whole
 * list, which rebuilds the adapters. Entering a company stores its id, and logging out blanks the
 * token and user id before the login route opens.
 */
package com.veldetix.launcher.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.veldetix.launcher.R
import com.veldetix.network.exception.RequestNetworkException
import lib.app.account.api.ApiServiceProvider
import view.BaseView
import lib.app.base.activity.BaseActivity
import toast.ToastUtils
import lib.app.base.user.UserSessionStore
import lib.app.base.user.institution.InstitutionStore
import lib.app.launcher.adapter.CreatedCompanyAdapter
import lib.app.launcher.adapter.InvitedCompanyAdapter
import lib.app.launcher.bean.CompanyInstitution
import lib.app.launcher.bean.CompanyListBean
import app.model4.KycUrlBean
import lib.app.launcher.contract.CompanyListPresenter
import lib.app.launcher.contract.CompanyListView
import lib.app.launcher.databinding.ActivityCompanyListBinding
import lib.app.launcher.presenter.CompanyListPresenterImpl
import lib.app.utils.common.AppContext
import lib.app.utils.common.clipboard.ClipboardUtil
import lib.common.storage.session.store.SessionStorage
import lib.common.widget.core.dialog.ConfirmDialog
import lib.common.widget.core.dialog.DialogButtonOrientation
import lib.common.widget.core.dialog.DialogIconType
import lib.common.widget.core.toast.ToastManager

@Route(path = "/launcher/companys")
class CompanyListActivity : BaseActivity(), CompanyListView, BaseView {


    override var layoutResId: Int = R.layout.activity_company_list
    /**
     * Assigned only in createViewDelegate, so any use before that inflation throws an
     * uninitialized-property error.
     */
    private lateinit var binding: ActivityCompanyListBinding
    /**
     * Stays null until the end of setUpViews, so any presenter?. call made before then does
     * nothing.
     */
    private var presenter: CompanyListPresenter? = null

    override fun setUpViews(savedInstanceState: Bundle?) {



        binding.tvLogout.setOnClickListener {
            ConfirmDialog(
                this,
                resources?.getString(R.string.are_you_sure_logout) ?: "",
                dialogIconRes = -1,
                dialogIconType = DialogIconType.NONE
            ).apply {
                setBtnTexts(
                    resources?.getString(R.string.log_out) ?: "",
                    resources.getString(R.string.cancel)
                )
                setButtonOrientation(DialogButtonOrientation.VERTICAL)
                setDialogBtnClickListener(object : ConfirmDialog.OnDialogBtnClickListener {
                    override fun onOkClick(view: View) {
                        // The activity is passed in as that presenter's view. The dialog closes
                        // right away and does not wait for the logout to finish.
                        ApiServiceProvider.accountApiService(AppContext.context)
                            .getLogoutPresenter(this@CompanyListActivity)
                            .userLogout()
                        dismiss()
                    }

                    override fun onCancelClick(view: View) {
                        dismiss()
                    }

                })
            }
        }

        // Load-more is turned off, so pull-to-refresh is the only gesture that reloads.
        binding.refreshLayout.bncEnableLoadMore(false)
        binding.refreshLayout.bncSetRefreshListener {
            presenter?.getCompanyList()
        }


        // Created after the refresh listener is set, which is safe because that listener reads the
        // field only when it fires.
        presenter = CompanyListPresenterImpl(this)
        presenter?.getCompanyList()
    }

    override fun createViewDelegate(): View {
        binding = ActivityCompanyListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun work(bundle: Bundle?) {
    }

    override fun onGetCompanyList(companyListBean: CompanyListBean?) {

        // The refresh indicator is always finished as successful, even when the bean is null.
        binding.refreshLayout.bncFinishRefresh(true)
        initCreateCompanyList(companyListBean?.createdInstitutions)
        initInviteCompanyList(companyListBean?.invitedInstitutions)

    }

    private fun initCreateCompanyList(createdInstitutions: MutableList<CompanyInstitution>?) {
        // Unlike the invited list, an empty or null result returns without detaching the adapter
        // already on this RecyclerView.
        if (createdInstitutions.isNullOrEmpty()) return
        // A fresh adapter and layout manager are built on every load instead of reusing the
        // existing ones.
        val adapter = CreatedCompanyAdapter()
        adapter.setMClickListener(object : CreatedCompanyAdapter.OnCreatedCompanyClickListener {

            override fun onClickEnter(institutionId: String?) {
                enterMainPage(institutionId)
            }

            override fun onClickInviteVerify(institutionId: String?) {
                // "ENTERPRISE" picks the enterprise title in showVerificationDialog and is also
                // the type sent to getKycUrl.
                showVerificationDialog(institutionId, "ENTERPRISE")
            }
        })
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerViewCreated.layoutManager = layoutManager
        binding.recyclerViewCreated.adapter = adapter
        adapter.update(createdInstitutions)
    }

    private fun initInviteCompanyList(invitedInstitutions: MutableList<CompanyInstitution>?) {
        // Detaching the adapter clears the invitations shown by an earlier load, for example after
        // the last one is accepted.
        if (invitedInstitutions.isNullOrEmpty()) {
            binding.recyclerViewInvited.adapter = null
            return
        }
        val adapter = InvitedCompanyAdapter()
        adapter.setMClickListener(object : InvitedCompanyAdapter.OnInvitedCompanyClickListener {

            override fun onClickEnter(institutionId: String?) {
                enterMainPage(institutionId)
            }

            override fun onClickInviteVerify(institutionId: String?) {
                // "USER" falls into the non-enterprise branch, so the dialog shows the personal
                // verification title.
                showVerificationDialog(institutionId, "USER")
            }

            override fun onClickAccept(institutionId: String?) {
                // A null id is sent to the presenter as an empty string.
                presenter?.acceptCompany(institutionId ?: "")
            }

            override fun onClickReject(institutionId: String?) {
                presenter?.rejectCompany(institutionId ?: "")
            }
        })
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerViewInvited.layoutManager = layoutManager
        binding.recyclerViewInvited.adapter = adapter
        adapter.update(invitedInstitutions)
    }

    private fun enterMainPage(institutionId: String?) {
        // A null id leaves the user on this screen.
        if (institutionId == null) return
        ARouter.getInstance().build("/launcher/main").navigation(mContext)
        // The id is stored after the navigation call but before finish.
        InstitutionStore.setMInstitutionId(institutionId)
        finish()
    }


    private fun showVerificationDialog(id: String?, kycType: String) {
        // Any type other than "ENTERPRISE" gets the personal title.
        val title = if (kycType == "ENTERPRISE") {
            R.string.enterprise_application
        } else {
            R.string.person_verification
        }
        ConfirmDialog(
            this,
            (resources?.getString(R.string.verification_description) ?: ""),
            dialogIconRes = R.drawable.ic_company_verification,
            dialogIconType = DialogIconType.NONE
        ).apply {

            setHeader(resources.getString(title))
            setBtnTexts(
                resources?.getString(R.string.copy_link) ?: "",
                resources.getString(R.string.cancel)
            )
            setButtonOrientation(DialogButtonOrientation.VERTICAL)
            setDialogBtnClickListener(object : ConfirmDialog.OnDialogBtnClickListener {
                override fun onOkClick(view: View) {
                    // The link is requested only when the user confirms. A null id becomes an
                    // empty string, and the result arrives in onGetKycUrlSuccess.
                    presenter?.getKycUrl(id ?: "", kycType)
                    dismiss()

                }

                override fun onCancelClick(view: View) {
                    dismiss()
                }

            })
        }
    }

    override fun onError(e: Throwable) {
        // Network failures show their tip text, and other errors show their message.
        if (e is RequestNetworkException) {
            ToastUtils.showToast(this, e.tip)
        } else {
            ToastUtils.showToast(this, e.message)
        }

    }

    override fun onGetKycUrlSuccess(result: KycUrlBean?) {
        // A null result shows no toast and copies nothing.
        if (result == null) return
        ToastManager.createAndShowText(this, resources.getString(R.string.copied))
        ClipboardUtil.saveClipboard(result.pageUrl)
    }

    override fun logoutSuccess() {
        // The session is cleared by writing empty strings for the token and user id before the
        // login route opens.
        UserSessionStore.setToken(SessionStorage.get(), "")
        UserSessionStore.setUserId(SessionStorage.get(), "")
        ARouter.getInstance().build("/account/login").navigation(mContext)
        finish()
    }

    /**
     * Accept and reject both re-fetch the full list instead of editing the adapters in place.
     */
    override fun onAcceptSuccess() {
        presenter?.getCompanyList()
    }

    override fun onRejectSuccess() {
        presenter?.getCompanyList()
    }

}
