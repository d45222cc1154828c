/*
 * Lists the companies the user created and those they are invited to, in two vertical lists with
 * pull-to-refresh. The presenter fetches the list on resume, on refresh, and after each accept or
 * reject. `onGetCompanyList` sends the user to the company config page when both lists are empty;
 * otherwise it rebuilds the lists. Row actions call the presenter. A KYC URL result opens a web
 * page, and entering a company stores its id in `WalletState.mInstitutionId` before routing to the
 * main page. Tapping the empty text opens the logout dialog, and a successful logout clears user
 * data and routes to login.
 */
package com.binance.custody.launcher.activity

import app.account2.accountApiService
import app.wallet.adapters.InstitutionAdapter
import app.alert.DialogSize
import app.alert.OkDialog
import app.alert.Orientation
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bean2.CompanyListResult
import app.bean2.InstitutionBean
import app.ui.binding.DualListBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.launcher.R
import com.veldetix.network.exception.RequestNetworkException
import company.CompanyPresenter
import app.hilt.CompanyListBaseActivity
import app.adapter2.CompanyInviteAdapter
import logout.LogoutCallback
import merchant.CompanyApi
import merchant.CompanyView
import app.model4.KycUrlBean
import app.prefs.ext.WalletState
import user.session.UserDataCleaner
import app.wallet.state2.WalletStore
import app.util.AppContext
import view.showToast

/**
 * 公司列表页
 */
@Route(path = "/launcher/companys")
class CompanyListActivity : CompanyListBaseActivity(), CompanyView, LogoutCallback {

    /**
     * Created in `setUpViews`. Refresh, accept, reject and KYC calls go through safe calls and do
     * nothing while it is null.
     */
    private var presenter: CompanyApi? = null
    private lateinit var binding: DualListBinding

    lateinit var userPreferenceDataStore: WalletStore

    override var layoutResId: Int = R.layout.launcher_list_layout

    override fun setUpViews(savedInstanceState: Bundle?) {
        binding.emptyText.setOnClickListener { showLogoutDialog(this) }
        // Load-more is turned off because a single request returns the whole list. A
        // pull-to-refresh fetches that list again.
        binding.refreshLayout.bncEnableLoadMore(false)
        binding.refreshLayout.bncSetRefreshListener { presenter?.getCompanyList() }
        // The refresh lambda reads `presenter` at swipe time, not when the listener is set, so it
        // sees this assignment even though it comes later.
        presenter = CompanyPresenter(this)
    }

    override fun work(savedInstanceState: Bundle?) {
    }

    override fun createViewDelegate(): View {
        val binding = DualListBinding.inflate(layoutInflater)
        this.binding = binding
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        presenter?.getCompanyList()
    }

    override fun onGetCompanyList(data: CompanyListResult?) {
        // When both lists are null or empty, this routes to the config page and finishes. The code
        // below still runs for that same result.
        if (data?.createdInstitutions.isNullOrEmpty() && data?.invitedInstitutions.isNullOrEmpty()) {
            ARouter.getInstance().build("/launcher/companyconfig").navigation(this)
            finish()
        }
        // Passing `true` stops the refresh indicator as a success.
        binding.refreshLayout.bncFinishRefresh(true)
        // An empty or null created list returns early and leaves that list as it was; an empty
        // or null invited list is cleared.
        initCreateCompanyList(data?.createdInstitutions)
        initInviteCompanyList(data?.invitedInstitutions)
    }

    override fun onError(e: Throwable) {
        // Passing `false` stops the refresh indicator as a failure before the error toast is
        // shown.
        binding.refreshLayout.bncFinishRefresh(false)
        if (e is RequestNetworkException) {
            showToast(e.tip)
        } else {
            showToast(e.message)
        }
    }

    /**
     * Routes to the login page with a scene transition built from this activity, then finishes.
     */
    override fun logoutSuccess() {
        UserDataCleaner.clearUserData()
        userPreferenceDataStore.setZenveFenWalletId("")
        ARouter.getInstance().build("/account/login")
            .withOptionsCompat(ActivityOptionsCompat.makeSceneTransitionAnimation(this))
            .navigation(mContext)
        finish()
    }

    override fun onAcceptSuccess() {
        // Fetching again after an accept or reject moves the invitation into its new state in the
        // lists.
        presenter?.getCompanyList()
    }

    override fun onRejectSuccess() {
        presenter?.getCompanyList()
    }

    /**
     * A null result is ignored. Otherwise the page URL is passed to the web route under `web_url`.
     */
    override fun onGetKycUrlSuccess(data: KycUrlBean?) {
        if (data != null) {
            ARouter.getInstance()
                .build("/hybird/bard")
                .withString("web_url", data.pageUrl)
                .navigation(mContext)
        }
    }

    /**
     * A new adapter is built on each call. A null or empty list removes the adapter so that old
     * invitations disappear.
     */
    private fun initInviteCompanyList(data: List<InstitutionBean>?) {
        if (data.isNullOrEmpty()) {
            binding.secondList.adapter = null
            return
        }
        val adapter = CompanyInviteAdapter()
        adapter.mClickListener = object : CompanyInviteAdapter.OnInviteActionListener {
            override fun onClickInviteVerify(institutionID: String?) {
                // A null id is sent as an empty string. Invited rows ask for the KYC URL with type
                // `USER`, while created rows use `ENTERPRISE`.
                presenter?.getKycUrl(institutionID ?: "", "USER")
            }

            override fun onClickAccept(institutionID: String?) {
                presenter?.acceptCompany(institutionID ?: "")
            }

            override fun onClickReject(institutionID: String?) {
                presenter?.rejectCompany(institutionID ?: "")
            }

            override fun onClickEnter(institutionID: String?) {
                enterMainPage(institutionID)
            }
        }
        // Each rebuild installs a new vertical layout manager along with the new adapter.
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
        binding.secondList.layoutManager = linearLayoutManager
        binding.secondList.adapter = adapter
        adapter.update(data)
    }

    /**
     * Unlike the invite list, an empty input keeps whatever adapter the first list already has.
     */
    private fun initCreateCompanyList(data: List<InstitutionBean>?) {
        if (data.isNullOrEmpty()) {
            return
        }
        val adapter = InstitutionAdapter()
        adapter.mClickListener = object : InstitutionAdapter.InstitutionClickListener {
            override fun onClickInviteVerify(institutionID: String?) {
                presenter?.getKycUrl(institutionID ?: "", "ENTERPRISE")
            }

            override fun onClickEnter(institutionID: String?) {
                enterMainPage(institutionID)
            }
        }
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
        binding.firstList.layoutManager = linearLayoutManager
        binding.firstList.adapter = adapter
        adapter.update(data)
    }

    /**
     * A null or blank id is ignored. Otherwise the main route is opened, the id is stored in
     * `WalletState.mInstitutionId`, and this list finishes.
     */
    private fun enterMainPage(intstitationId: String?) {
        if (intstitationId.isNullOrBlank()) {
            return
        }
        ARouter.getInstance().build("/launcher/main").navigation(mContext)
        WalletState.mInstitutionId = intstitationId
        finish()
    }

    companion object {
        private fun showLogoutDialog(activity: CompanyListActivity) {
            // Confirm calls `userLogout` with this activity as the callback, leading to
            // `logoutSuccess`. Cancel only dismisses the dialog.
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
    }
}
