/*
 * Shows one invoice's details and lets the user pick a payment wallet, confirm payment, or share
 * the invoice as a PDF. ARouter injects the invoice id and the initial status into two fields.
 * setUpViews then wires the clicks, starts collecting the view model's state and event flows, and
 * requests the detail, share link and wallet list for that id. State emissions drive the progress
 * dialog and refill the screen, while the event flow carries share outcomes. The status string
 * decides whether the wallet row and pay button are visible.
 */
package com.binance.custody.launcher.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.launcher.R
import com.binance.custody.launcher.dialog.ConfirmPaymentBottomDialog
import com.binance.custody.launcher.dialog.SelectPaymentWalletBottomDialog
import com.binance.custody.launcher.viewmodel.BillingDetailViewModel
import com.veldetix.network.exception.RequestNetworkException
import app.ui.binding.BillingDetailBinding
import app.status.DateFormatUtils
import app.format.FormatUtils
import app.wallet.InvoiceBean
import app.approval.state.BillingState
import app.status2.getBillingStatusBackground
import app.status2.getBillingStatusColor
import app.status2.getBillingStatusString
import toast.ToastHelper
import app.util.AppContext
import app.util.launchAndCollect
import app.wallet.model.PaymentWalletBean
import java.io.File

@Route(path = "/launcher/billingdetail")
class BillingDetailActivity : BaseActivity() {
    private lateinit var binding: BillingDetailBinding
    private val viewModel: BillingDetailViewModel by viewModels()
    private var selectedWallet: PaymentWalletBean? = null
    /**
     * -1 means no wallet has been chosen yet; the value is passed back into the selection dialog
     * each time it opens.
     */
    private var selectedWalletIndex: Int = -1

    override var layoutResId: Int = R.layout.billing_detail

    /**
     * Set by the inject call in setUpViews from the "billing_status" extra, then replaced by the
     * loaded invoice's own status in updateDetailInfo.
     */
    @Autowired(name = "billing_status")
    @JvmField
    var billingStatus: String? = null

    /**
     * Invoice id used by every request and by the wallet dialog; when it is null, no request is
     * made and tapping the wallet row does nothing.
     */
    @Autowired(name = "billing_invoice")
    @JvmField
    var billingInvoice: String? = null

    override fun createViewDelegate(): View {
        binding = BillingDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Network errors show their tip text; any other throwable shows its raw message.
     */
    override fun handleThrowable(e: Throwable) {
        when (e) {
            is RequestNetworkException -> showToast(e.tip)
            else -> showToast(e.message)
        }
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        // Must run before anything below, because updateStatus and the requests read the two
        // injected fields.
        ARouter.getInstance().inject(this)
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.btnShare.setOnClickListener {
            // Shown here and hidden by whichever share event arrives, success or error.
            showProgressDialog()
            viewModel.shareBillingFile()
        }
        binding.btnPay.setOnClickListener { showConfirmPaymentBottomDialog() }
        binding.rlSelectWallet.setOnClickListener { showSelectPaymentWalletBottomDialog() }

        viewModel.state.launchAndCollect(lifecycleScope) {
            when (it) {
                is BillingState.BillingLoading -> showProgressDialog()
                is BillingState.BillingReset -> hideProgressDialog()
                is BillingState.GetBillingDetailSuccess -> {
                    hideProgressDialog()
                    updateDetailInfo(it.invoiceBean)
                    updateStatus()
                }
                is BillingState.BillingCleared -> {
                    // Reloads the detail and wallet list but not the share link, which was fetched
                    // once at startup.
                    refreshInvoiceDetail()
                }
                is BillingState.GetBillingFailure -> {
                    hideProgressDialog()
                    handleThrowable(it.e)
                }
                else -> {}
            }
        }

        // Here BillingInitial shows the share-error toast, while a share-file success hands the
        // file to the system share sheet.
        viewModel.event.launchAndCollect(lifecycleScope) {
            when (it) {
                is BillingState.BillingInitial -> {
                    hideProgressDialog()
                    ToastHelper.createAndShowText(this, getString(R.string.billing_detail_share_error))
                }
                is BillingState.GetBillingShareFileSuccess -> {
                    hideProgressDialog()
                    shareFile(it.file)
                }
                else -> {}
            }
        }

        // Applies the router-supplied status first, so the payment controls have the right
        // visibility before the details load.
        updateStatus()
        showProgressDialog()
        billingInvoice?.let {
            viewModel.getInvoiceDetail(it)
            viewModel.getShareLinkURL(it)
            viewModel.fetchWalletList(it)
        }
    }

    override fun work(savedInstanceState: Bundle?) {
    }

    private fun refreshInvoiceDetail() {
        billingInvoice?.let {
            viewModel.getInvoiceDetail(it)
            viewModel.fetchWalletList(it)
        }
    }

    private fun showConfirmPaymentBottomDialog() {
        val invoiceBean = viewModel.invoiceBean
        val wallet = selectedWallet
        val fee = viewModel.withdrawalFeeBean
        if (invoiceBean != null && wallet != null && fee != null) {
            ConfirmPaymentBottomDialog.newInstance(invoiceBean, wallet, fee) {
                viewModel.confirmPayment(invoiceBean.id, wallet.id)
            }.show(supportFragmentManager, "ConfirmPaymentBottomDialog")
        }
    }

    private fun showSelectPaymentWalletBottomDialog() {
        billingInvoice?.let { id ->
            SelectPaymentWalletBottomDialog.newInstance(
                id,
                selectedWalletIndex,
                viewModel.walletList
            ) { wallet, index ->
                updateWallet(wallet)
                // Stored so that reopening the dialog receives the current choice; pay becomes
                // enabled after the first pick.
                selectedWalletIndex = index
                binding.btnPay.isEnabled = true
                viewModel.getFee(wallet.id)
            }.show(supportFragmentManager, "SelectPaymentWalletBottomDialog")
        }
    }

    private fun shareFile(pdfFile: File) {
        // The authority is the app package name plus ".fileProvider" and has to match a
        // FileProvider declared for that authority, otherwise getUriForFile throws.
        val uri = FileProvider.getUriForFile(this, AppContext.application.packageName + ".fileProvider", pdfFile)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "application/pdf"
        startActivity(Intent.createChooser(intent, ""))
    }

    /**
     * Layout for a payable invoice: wallet selection, share and pay are all visible.
     */
    private fun updateBillingProgressType() {
        binding.tvPaymentWalletTitle.visibility = View.VISIBLE
        binding.rlSelectWallet.visibility = View.VISIBLE
        binding.btnShare.visibility = View.VISIBLE
        binding.btnPay.visibility = View.VISIBLE
    }

    /**
     * Layout for a settled or closed invoice; the share button is left as it was, so it stays
     * available.
     */
    private fun updateBillingDoneType() {
        binding.tvPaymentWalletTitle.visibility = View.GONE
        binding.rlSelectWallet.visibility = View.GONE
        binding.btnPay.visibility = View.GONE
    }

    private fun updateDetailInfo(invoiceBean: InvoiceBean) {
        binding.tvIssueDate.text = DateFormatUtils.toDateFormatWithDay(invoiceBean.issueDate)
        // Overwrites the injected status so that a later updateStatus call reflects the server's
        // value.
        billingStatus = invoiceBean.status
        // Each status helper may return null, and in that case the matching text, colour or
        // background is left unchanged.
        billingStatus?.let { status ->
            status.getBillingStatusString()?.let { binding.tvStatus.setText(it) }
        }
        billingStatus?.let { status ->
            status.getBillingStatusColor()?.let {
                binding.tvStatus.setTextColor(ContextCompat.getColor(binding.root.context, it))
            }
        }
        billingStatus?.let { status ->
            status.getBillingStatusBackground()?.let { binding.tvStatus.setBackgroundResource(it) }
        }
        binding.tvInvoiceNumber.text = invoiceBean.invoiceNumber
        binding.tvPaymentDueDate.text = DateFormatUtils.toUKDateFormatWithDay(invoiceBean.paymentDueDate)
        // The amount is formatted with the fee's own amountScale and followed by its symbol.
        binding.tvAmount.text = "${invoiceBean.cryptoFee.amount?.let { FormatUtils.format(it, invoiceBean.cryptoFee.amountScale) }} ${invoiceBean.cryptoFee.symbol}"
    }

    // Unpaid invoices can still be paid; every other known status hides the payment controls.
    private fun updateStatus() {
        billingStatus?.let {
            // Statuses not listed here change nothing, so the previous visibility remains.
            when (it) {
                "overdue",
                "waiting_payment" -> {
                    updateBillingProgressType()
                }
                "payment_in_progress",
                "paid",
                "voided",
                "confirmed_paid" -> {
                    updateBillingDoneType()
                }
            }
        }
    }

    private fun updateWallet(wallet: PaymentWalletBean) {
        // Kept for the confirmation dialog; the text colour switches to the active colour to mark
        // that a wallet has been chosen.
        selectedWallet = wallet
        binding.tvPaymentWallet.text = wallet.name
        binding.tvPaymentWallet.setTextColor(ContextCompat.getColor(this, R.color.textActiveColor))
    }
}
