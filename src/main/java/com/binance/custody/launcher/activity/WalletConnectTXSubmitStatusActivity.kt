/*
 * Confirms a submitted dApp transaction with a two-step progress view and offers two ways out. The
 * close icon only finishes the screen. The action button routes to the order detail screen with
 * the order view id read from the launching intent, then finishes, so back from the detail screen
 * does not land here again.
 */
package com.binance.custody.launcher.activity

import android.os.Bundle
import android.view.View
import app.hilt.WalletConnectTXSubmitStatusBaseActivity
import app.ui.binding.StepButtonBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.android.uikit.steps.BNCStepRoundPortrait
import com.binance.custody.R

/**
 * Shown once a dApp's transaction request is submitted: it now waits for the company's approvers.
 * The order's detail opens from here by its order view id.
 */
@Route(path = "/walletconnect/tx_submit_status")
class WalletConnectTXSubmitStatusActivity : WalletConnectTXSubmitStatusBaseActivity() {

    override var layoutResId = R.layout.step_button
    private lateinit var binding: StepButtonBinding

    /** The submitted order, as the transaction screen routes here with it. */
    val orderViewId: String? get() = intent.getStringExtra("wallet_connect_order_view_id")

    override fun createViewDelegate(): View {
        binding = StepButtonBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        // The submitted step carries a description line, while the waiting step has an empty one.
        binding.stepView.renderView(
            listOf(
                BNCStepRoundPortrait.ContentItem(getString(R.string.process_title_submitted), getString(R.string.transaction_request_submitted)),
                BNCStepRoundPortrait.ContentItem(getString(R.string.process_title_waiting), "")
            ),
            2
        )
        binding.iconImage.setOnClickListener { onBackClicked(this, it) }
        binding.actionButton.setText(R.string.order_details)
        binding.actionButton.setOnClickListener { onOrderDetailClicked(this, it) }
    }

    companion object {
        @JvmStatic
        fun onBackClicked(activity: WalletConnectTXSubmitStatusActivity, view: View) {
            activity.finish()
        }

        @JvmStatic
        fun onOrderDetailClicked(activity: WalletConnectTXSubmitStatusActivity, view: View) {
            // The id goes out under a different key from the one it arrived under, so the detail
            // screen reads it as order_view_id.
            ARouter.getInstance().build("/launcher/orderdetail").withString("order_view_id", activity.orderViewId).navigation(activity)
            activity.finish()
        }
    }
}
