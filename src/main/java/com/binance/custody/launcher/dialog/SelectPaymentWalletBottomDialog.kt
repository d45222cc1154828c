/*
 * Shows a bottom sheet for picking one payment wallet for an invoice. newInstance puts the invoice
 * id, the preselected position, optional ready-made wallets and a callback straight into fields.
 * onViewCreated wires the list and then either shows the wallets it was given or asks the view
 * model to fetch them by invoice id. A Success state from the view model fills the adapter. A tap
 * on an available wallet marks it, calls the callback and closes the sheet.
 */
package com.binance.custody.launcher.dialog

import app.wallet.adapters.SingleSelectAdapter
import ui.recycler.DataListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.binance.custody.launcher.viewmodel.SelectPaymentWalletViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ConstraintRecyclerBinding
import app.util.launchAndCollect
import app.wallet.model.PaymentWalletBean
import app.approval.state.SelectWalletState

@AndroidEntryPoint
class SelectPaymentWalletBottomDialog : Hilt_SelectPaymentWalletBottomDialog() {

    override val binding by lazy { ConstraintRecyclerBinding.inflate(LayoutInflater.from(context)) }

    private lateinit var invoiceId: String
    private var wallets: List<PaymentWalletBean>? = null

    /**
     * Stays -1 when the caller passes no position, and is applied to the adapter each time the
     * list is filled.
     */
    private var selectedPosition = -1

    private val adapter = SingleSelectAdapter()

    private lateinit var selectCallback: (PaymentWalletBean, Int) -> Unit

    /**
     * The owner is this dialog itself, so the view model is scoped to the sheet and not to its
     * host.
     */
    private val viewModel: SelectPaymentWalletViewModel by viewModels(
        ownerProducer = { this }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.icon.setOnClickListener {
            dismiss()
        }

        adapter.mOnItemClickedListener = DataListAdapter.ItemClickListener { _, position ->
            val walletSelected = adapter.getItemData(position)
            // A null item from getItemData means the tap does nothing.
            walletSelected?.let {
                // Taps on wallets that are not available are ignored, so the sheet stays open and
                // the callback is not called.
                if (!it.available) {
                    return@let
                }
                adapter.selectPosition = position
                selectCallback(it, position)
                dismiss()
            }
        }

        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(context)

        viewModel.state.launchAndCollect(lifecycleScope) {
            // Only Success updates the list; any other state leaves the current rows as they are.
            if (it is SelectWalletState.Success) {
                adapter.update(it.data)
                // Sets the preselected row again after each update, so the fresh data shows it
                // marked.
                adapter.selectPosition = selectedPosition
            }
        }

        // A sheet recreated by the system has no invoice id or callback, so it closes
        if (!::invoiceId.isInitialized) {
            dismiss()
            // Returning here keeps fetchWalletList from running without an invoice id.
            return
        }

        // Load the wallets from the server only when none were handed in
        wallets?.let {
            adapter.update(it)
            adapter.selectPosition = selectedPosition
        } ?: viewModel.fetchWalletList(invoiceId)
    }

    companion object {
        fun newInstance(
            invoiceId: String,
            selectedPosition: Int = -1,
            walletsTemp: List<PaymentWalletBean>?,
            selectCallback: (PaymentWalletBean, Int) -> Unit
        ): SelectPaymentWalletBottomDialog {
            // The lambda callback cannot be stored in a Bundle, so all four values live only in
            // fields of this instance.
            return SelectPaymentWalletBottomDialog().also {
                it.invoiceId = invoiceId
                it.selectedPosition = selectedPosition
                it.selectCallback = selectCallback
                it.wallets = walletsTemp
            }
        }
    }

}
