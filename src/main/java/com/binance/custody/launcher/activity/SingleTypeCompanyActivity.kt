/*
 * Lists the institutions the user created or was invited to and lets them enter one, answer an
 * invitation, open a verification page or log out. CompanyPresenter is created in setUpViews and
 * reports back through the CompanyView callbacks. Every resume, pull-to-refresh, accept or reject
 * asks it for the list again. onGetCompanyList shows created institutions before invitations and
 * moves to the company setup route when there are neither. Logout goes through the account
 * service's logout presenter, whose success callback wipes user data and moves to the user setup
 * route.
 */
package com.binance.custody.launcher.activity

import app.account2.accountApiService
import app.adapter2.CompanyInviteAdapter
import app.wallet.adapters.InstitutionAdapter
import app.alert.DialogSize
import app.alert.OkDialog
import app.alert.Orientation
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.bean2.CompanyListResult
import app.bean2.InstitutionBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.veldetix.network.exception.RequestNetworkException
import company.CompanyPresenter
import app.ui.binding.RefreshListBinding4
import hilt.SingleTypeBaseActivity
import javax.inject.Inject
import logout.LogoutCallback
import merchant.CompanyApi
import merchant.CompanyView
import app.model4.KycUrlBean
import app.prefs.ext.WalletState
import user.session.UserDataCleaner
import app.wallet.state2.WalletStore
import toast.ToastUtil
import app.util.AppContext

@Route(path = "/launcher/singletype")
class SingleTypeCompanyActivity : SingleTypeBaseActivity(), CompanyView, LogoutCallback {


    /**
     * Set in createViewDelegate, and every view access below depends on that having run first.
     */
    private lateinit var binding: RefreshListBinding4
    /**
     * Null until setUpViews runs, so calls made through ?. before then do nothing.
     */
    private var presenter: CompanyApi? = null
    @Inject
    lateinit var userPreferenceDataStore: WalletStore;
    override var layoutResId: Int = 2131558485

    override fun createViewDelegate(): View {
        binding = RefreshListBinding4.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Null or empty input returns early and keeps whatever adapter the list already has.
     */
    private fun initCreateCompanyList(list: List<InstitutionBean>?) {
        if (list.isNullOrEmpty()) return
        val institutionAdapter = InstitutionAdapter()
        institutionAdapter.mClickListener =
            object : InstitutionAdapter.InstitutionClickListener {
                override fun onClickEnter(institutionId: String?) {
                    enterMainPage(institutionId)
                }

                override fun onClickInviteVerify(institutionId: String?) {
                    // A missing id is sent as an empty string, and created institutions request
                    // the ENTERPRISE kind of verification link.
                    presenter?.getKycUrl(institutionId ?: "", "ENTERPRISE")
                }
            }
        binding.list.apply {
            layoutManager = LinearLayoutManager(this@SingleTypeCompanyActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = institutionAdapter
        }
        institutionAdapter.update(list)
    }


    private fun initInviteCompanyList(list: List<InstitutionBean>?) {
        if (list.isNullOrEmpty()) return
        val inviteAdapter = CompanyInviteAdapter()
        inviteAdapter.mClickListener = object : CompanyInviteAdapter.OnInviteActionListener {
            override fun onClickAccept(institutionId: String?) {
                presenter?.acceptCompany(institutionId ?: "")
            }

            override fun onClickReject(institutionId: String?) {
                presenter?.rejectCompany(institutionId ?: "")
            }

            override fun onClickEnter(institutionId: String?) {
                enterMainPage(institutionId)
            }

            override fun onClickInviteVerify(institutionId: String?) {
                // Invited institutions request the USER kind of verification link instead.
                presenter?.getKycUrl(institutionId ?: "", "USER")
            }

        }

        binding.list.apply {
            layoutManager = LinearLayoutManager(this@SingleTypeCompanyActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = inviteAdapter
        }
        inviteAdapter.update(list)
    }

    /**
     * Blank or null ids are ignored. The chosen id is stored in WalletState after navigation is
     * requested and before this screen closes.
     */
    private fun enterMainPage(id: String?) {
        if (id.isNullOrBlank()) return
        ARouter.getInstance().build("/launcher/main").navigation(mContext)
        WalletState.mInstitutionId = id
        finish()
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        presenter = CompanyPresenter(this)
        // The OK button logs out through the account service, and cancel only closes the dialog.
        binding.tips.setOnClickListener {
            val dialog = OkDialog(
                this,
                resources?.getString(2131820668) ?: "",
                2131231029,
                DialogSize.NONE
            )
            val ok: String = resources?.getString(2131821107) ?: ""
            val cancel: String = resources.getString(2131821443)
            dialog.setBtnTexts(ok, cancel)
            dialog.setButtonOrientation(Orientation.VERTICAL)
            dialog.setDialogBtnClickListener(object : OkDialog.ButtonClickListener {
                override fun onCancelClick(view: View) {
                    dialog.dismiss()
                }

                override fun onOkClick(view: View) {
                    accountApiService(AppContext.getContext())
                        .getLogoutPresenter(this@SingleTypeCompanyActivity).userLogout()
                    dialog.dismiss()
                }
            })
        }
        // Only pull-to-refresh is supported, and each pull reloads the whole list.
        binding.refreshLayout.bncEnableLoadMore(false)
        binding.refreshLayout.bncSetRefreshListener {
            presenter?.getCompanyList()
        }
    }

    override fun work(savedInstanceState: Bundle?) {
    }

    /**
     * Accepting or rejecting changes which lists are non-empty, so the screen is rebuilt from a
     * fresh fetch.
     */
    override fun onAcceptSuccess() {
        presenter?.getCompanyList()
    }

    /**
     * A null result opens nothing. Otherwise the page URL is passed to the web route as web_url.
     */
    override fun onGetKycUrlSuccess(o: KycUrlBean?) {
        if (null != o) {
            ARouter.getInstance().build("/hybird/bard")
                .withString("web_url", o.pageUrl).navigation(mContext)
        }
    }

    override fun onGetCompanyList(results: CompanyListResult?) {
        // Marks the refresh as finished successfully before choosing what to show.
        binding.refreshLayout.bncFinishRefresh(true)
        // Created institutions take priority: with one created and two invited, only the created
        // one is listed. A null result or two empty lists sends the user to company setup and
        // closes this screen.
        when {
            !results?.createdInstitutions.isNullOrEmpty() -> {
                binding.subtitle.text = resources.getString(2131820955)
                binding.title.text = resources.getString(2131820956)
                initCreateCompanyList(results?.createdInstitutions)
            }
            !results?.invitedInstitutions.isNullOrEmpty() -> {
                binding.subtitle.text = resources.getString(2131820951)
                binding.title.text = resources.getString(2131820774)
                initInviteCompanyList(results?.invitedInstitutions)
            }
            else -> {
                ARouter.getInstance().build("/launcher/companyconfig")
                    .navigation(this)
                finish()
            }
        }
    }

    override fun onRejectSuccess() {
        presenter?.getCompanyList()
    }

    override fun onError(e: Throwable) {
        // Ends the refresh as failed. Network errors show their tip, and other errors show the
        // exception message, which may be null.
        binding.refreshLayout.bncFinishRefresh(false)
        // showToast is a Context extension declared in ToastUtil's companion
        if (e is RequestNetworkException) {
            with(ToastUtil) { this@SingleTypeCompanyActivity.showToast(e.tip) }
        } else {
            with(ToastUtil) { this@SingleTypeCompanyActivity.showToast(e.message) }
        }
    }

    override fun logoutSuccess() {
        UserDataCleaner.clearUserData()
        // Clears the stored wallet id by writing an empty string before returning to user setup.
        userPreferenceDataStore.setZenveFenWalletId("")
        ARouter.getInstance().build("/launcher/userconfig").navigation(mContext);
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Fetches the list on every resume, which is also how the screen first gets filled.
        presenter?.getCompanyList()
    }
}
