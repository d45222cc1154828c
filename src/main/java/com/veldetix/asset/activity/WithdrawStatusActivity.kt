/*
 * Shows the status of one withdrawal by choosing a status fragment. setUpViews injects the routed
 * withdrawal id, wires the back button and asks the presenter for the status. The presenter
 * answers through onWithdrawStatusSuccess or onError. A success stores the result, and
 * navigationTo swaps the matching fragment into flContainer. It picks the approver screens when
 * the current user is a listed approver who has not yet approved. refreshInfo repeats the same
 * request, so each reply replaces the fragment on screen.
 */
package com.veldetix.asset.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.veldetix.asset.R
import com.veldetix.asset.fragment.ApproverSuccessFragment
import com.veldetix.asset.fragment.ApproverWaitFragment
import com.veldetix.asset.fragment.RequestDeclinedFragment
import com.veldetix.asset.fragment.RequestExpiredFragment
import com.veldetix.asset.fragment.RequestFailedFragment
import com.veldetix.asset.fragment.RequestSubmitedFragment
import com.veldetix.asset.fragment.RequestSuccessFragment
import com.veldetix.network.exception.RequestNetworkException
import app.custody.asset.bean.WithdrawStatus
import app.custody.asset.databinding.ActivityWithdrawStatusBinding
import app.custody.asset.contract.WithdrawStatusPresenter
import app.custody.asset.contract.WithdrawStatusView
import app.custody.asset.presenter.WithdrawStatusPresenterImpl
import app.custody.base.activity.BaseActivity
import toast.ToastUtils

/** 提币 详情*/
@Route(path = "/asset/withdrawstatus")
class WithdrawStatusActivity : BaseActivity(), WithdrawStatusView {
    override var layoutResId: Int = R.layout.activity_withdraw_status
    /**
     * Holds the last status reply. It stays null until the first success and is passed as-is to
     * each fragment.
     */
    var mStatusBean: WithdrawStatus?=null
    private lateinit var binding: ActivityWithdrawStatusBinding

    @JvmField
    @Autowired(name = "withdrawal_id")
    var mWithdrawalId: String?=null

    override fun work(savedInstanceState: Bundle?) {

    }

    private fun navigationTo() {

        // Only the first approver flagged me counts. A null bean, null approvers or no match all
        // give null, and that sends the approving and success states to the requester screens.
        val approver =mStatusBean?.approvers?.firstOrNull{
            it.me
        }
        val fragment=when(mStatusBean?.status){
            "expired" -> {
                RequestExpiredFragment.newInstance(mStatusBean)
            }
            "declined" -> {
                RequestDeclinedFragment.newInstance(mStatusBean)
            }
            "success", "approved" -> {
                if (approver !=null&&!approver.hasApproved )//当前用户是尚未审批的审批人
                    ApproverSuccessFragment.newInstance(mStatusBean)
                else RequestSuccessFragment.newInstance(mStatusBean)
            }
            "approving", "processing" -> {
                if (approver!=null&&!approver.hasApproved )//当前用户是尚未审批的审批人
                    ApproverWaitFragment.newInstance(mWithdrawalId, mStatusBean)
                 else RequestSubmitedFragment.newInstance(mStatusBean)
            }
            else -> {
                // Any other status, including null when no reply has arrived, shows the failed
                // screen.
                RequestFailedFragment.newInstance(mStatusBean)
            }
        }
        // commitAllowingStateLoss lets a reply that arrives after the activity has saved its state
        // still swap the fragment instead of throwing.
        supportFragmentManager.beginTransaction().replace(R.id.flContainer,fragment)
            .commitAllowingStateLoss()
    }
    override fun createViewDelegate(): View? {
                    // binding is lateinit, so this must run before setUpViews reads
                    // binding.ivBack.
                    binding=ActivityWithdrawStatusBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onError(e: Throwable) {
        if (e is RequestNetworkException){
            ToastUtils.showToast(this, e.tip)
        }else {
            ToastUtils.showToast(this, e.message)
        }
    }

    override fun onWithdrawStatusSuccess(result: WithdrawStatus?) {
        mStatusBean=result
        navigationTo()
    }
    private var presenter: WithdrawStatusPresenter?=null
    override fun setUpViews(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        binding.ivBack.setOnClickListener{
            onBackPressed()
        }
        presenter=WithdrawStatusPresenterImpl(this)
        // A missing id is sent as an empty string rather than null.
        presenter?.getWithdrawalStatus(mWithdrawalId.orEmpty())
    }
    fun refreshInfo(){
        presenter?.getWithdrawalStatus(mWithdrawalId.orEmpty())
    }

}
