/*
 * Shows a withdrawal that is still waiting for approvals and lets the user approve it after a 2FA
 * check. newInstance stores the withdrawal id and a WithdrawStatus, and setUpViews fills the
 * binding, step progress and approver list from that status. Approving runs from the 2FA callback
 * to the presenter and then to onWithdrwalApproveSuccess or onError. createViewDelegate must run
 * before setUpViews because binding is lateinit.
 */
package com.veldetix.asset.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldetix.asset.R
import com.veldetix.asset.activity.WithdrawStatusActivity
import com.veldetix.base.fragment.BaseAppFragment
import com.veldetix.network.exception.RequestNetworkException
import internal.custody.asset.adapter.ApproverAdapter
import internal.custody.asset.bean.WithdrawStatus
import internal.custody.asset.contract.ApproverWaitPresenter
import internal.custody.asset.contract.ApproverWaitView
import internal.custody.asset.databinding.FragmentWaitApproverBinding
import internal.custody.asset.presenter.ApproverWaitPresenterImpl
import internal.custody.base.time.TimeFormatter
import internal.custody.common.app.AppContext
import internal.custody.common.format.AmountFormatter
import internal.custody.security.twofa.TwofaServiceProvider
import internal.custody.security.twofa.callback.TwofaCallback
import internal.uikit.core.widget.toast.ToastManager

class ApproverWaitFragment : BaseAppFragment(), ApproverWaitView {


    private var presenter: ApproverWaitPresenter? = null

    private var mWithdrawalId: String? = null
    /**
     * Read by setUpViews to fill every field on screen; a null value leaves texts empty or
     * zero-formatted.
     */
    var mStatusBean: WithdrawStatus? = null
    private var mAdapter: ApproverAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null
    private lateinit var binding: FragmentWaitApproverBinding

    override var layoutResId: Int = R.layout.fragment_wait_approver

    /**
     * Keeps the inflated binding so setUpViews can reach the views; the binding's root becomes the
     * fragment's view.
     */
    override fun createViewDelegate(): View = FragmentWaitApproverBinding.inflate(layoutInflater).let {
        binding = it
        it.root
    }

    /**
     * A RequestNetworkException carries its own tip text; any other error falls back to its
     * message.
     */
    override fun onError(e: Throwable) {
        if (e is RequestNetworkException) {
            showToast(e.tip)
        } else {
            showToast(e.message)
        }
    }

    override fun onWithdrwalApproveSuccess() {
        mContext?.let { context ->
            ToastManager.createAndShowTextTopIcon(context, resources.getString(R.string.success))

        }
        // Only a WithdrawStatusActivity host is told to reload its data; any other host shows the
        // toast only.
        var activity = activity
        if (activity != null && activity is WithdrawStatusActivity) {
            (activity as WithdrawStatusActivity).refreshInfo()
        }
    }

    override fun setUpViews(root: View, savedInstanceState: Bundle?) {
        presenter = ApproverWaitPresenterImpl(this)
        // A missing amount is shown as "0" with 8 decimals, and a missing fiat amount with 2
        // decimals.
        binding.tvWithdrawAmount.text =
            AmountFormatter.format(mStatusBean?.amount?:"0",mStatusBean?.scale?:8)
        binding.tvWithdrawSymbol.text = mStatusBean?.symbol
        binding.tvAssetAmount.text =
            AmountFormatter.format(mStatusBean?.fiatAmount?:"0",mStatusBean?.fiatScale?:2) + " " + mStatusBean?.fiatCurrency
        binding.tvFromAddress.text = mStatusBean?.fromAddress
        binding.tvToAddress.text = mStatusBean?.toAddress
        binding.llIdAddress.visibility = View.GONE
        // The fee uses the withdrawal amount's scale, not a separate one, followed by the network
        // name.
        binding.tvFee.text =
            (AmountFormatter.format(mStatusBean?.fee?:"0",mStatusBean?.scale?:8) + " " + mStatusBean?.network)
        binding.tvCreatedDate.text = mStatusBean?.let { TimeFormatter.toDateFormat(it.requestTime) }

        var totalNum: Int = mStatusBean?.approverNum ?: 0
        var doNum: Int = mStatusBean?.approvalNum ?: 0

        // For example, 3 approvers and 1 approval show "1/3", and the stepper gets 3 steps and
        // moves to step 1. Once approvals reach the approver count, the text and stepper keep
        // their layout defaults.
        if (totalNum > doNum) {
            binding.tvSignProgress.text = mStatusBean?.approvalNum.toString() + "/" + mStatusBean?.approverNum.toString()
            binding.stepApprove.state?.let {
                it.stepsNumber(totalNum)
                it.commit()
            }
            binding.stepApprove.go(doNum, true)
        }

        mLayoutManager = LinearLayoutManager(mContext)
        mLayoutManager?.orientation = LinearLayoutManager.VERTICAL
        mAdapter = ApproverAdapter()
        binding.approverRecyclerView.layoutManager = mLayoutManager
        binding.approverRecyclerView.adapter = mAdapter
        // The adapter is filled for every role, and only its visibility depends on the role.
        mAdapter?.update(mStatusBean?.approvers)
        // The approver list is only shown to admins
        if ("admin" == mStatusBean?.role) {
            binding.approverRecyclerView.visibility = View.VISIBLE
        } else {
            binding.approverRecyclerView.visibility = View.GONE
        }
        binding.btnCenter.setOnClickListener {
            // The presenter is called only from the 2FA callback, with the returned parameters and
            // the id, or "" if no id was given.
            mContext?.let { context ->
                TwofaServiceProvider.twofaApiService(AppContext.getContext())
                    .checkTwofaBySence(
                        context,
                        "CRYPTO_WITHDRAW_APPROVE",
                        object : TwofaCallback {
                            override fun onCallbackCode(twofaParams: Map<String, String>) {
                                presenter?.submitWithdrwalApprove(twofaParams,mWithdrawalId?:"")
                            }
                        })
            }
        }
    }

    /**
     * Nothing to do here, because all setup happens in setUpViews.
     */
    override fun work(savedInstanceState: Bundle?) {

    }

    companion object {
        /**
         * Sets the id and status directly on the new instance, so it must be used before the
         * fragment's views are set up.
         */
        fun newInstance(withdrawalId: String?, statusBean: WithdrawStatus?): ApproverWaitFragment {
            val fragment = ApproverWaitFragment()
            fragment.mWithdrawalId = withdrawalId
            fragment.mStatusBean = statusBean
            return fragment
        }
    }
}
