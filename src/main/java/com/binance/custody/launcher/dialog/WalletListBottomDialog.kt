/*
 * Shows a bottom sheet that lists wallets through GroupedWalletAdapter and lets the user mark one
 * as current. The chosen id goes to the callback only when the confirm button is pressed.
 * newInstance sets the list, starting id and callback as plain fields before the view exists, and
 * onViewCreated reads them to fill the adapter, title and subtitle. Row clicks update both the
 * adapter's marked id and currentWalletId, and onConfirmClick passes that id on.
 */
package com.binance.custody.launcher.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.WalletListBean
import app.order.WalletRow
import app.status.RoleLabels
import app.util.ScreenUtils
import app.wallet.adapters.GroupedWalletAdapter
import app.prefs.ext.WalletState
import app.ui.binding.ButtonListBinding
import ui.recycler.DataListAdapter

class WalletListBottomDialog : BaseBottomDialog<ButtonListBinding>() {
    private var adapter: GroupedWalletAdapter? = null
    /**
     * Defaults to a no-op, so confirming does nothing unless newInstance supplied a callback.
     */
    private var walletSelectCallback: (walletId: String) -> Unit = { _ -> }
    private var currentWalletId = ""
    private var wallets: List<WalletListBean>? = null
    private var institutionId: String? = null

    override val binding: ButtonListBinding by lazy {
        val binding = ButtonListBinding.inflate(
            LayoutInflater.from(
                context
            )
        )
        // Caps the sheet at 80% of screen height, so on a 2000 px tall screen it stops growing at
        // 1600 px.
        binding.rootView.maxHeight = (ScreenUtils.getScreenHeight(requireContext()) * 0.8).toInt()
        binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = GroupedWalletAdapter().apply {
            // Seeds the adapter with the id given to newInstance so the incoming selection is
            // shown.
            this.setCurrentWalletId(this@WalletListBottomDialog.currentWalletId)
            this.mOnItemClickedListener = object : DataListAdapter.ItemClickListener {
                override fun onClicked(view: View, position: Int) = onItemClicked(view, position)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // When wallets is null, no data is handed to the adapter.
        wallets?.let { adapter?.processData(it) }
        binding.titleText.text = WalletState.mInstitutionNanme
        binding.icon.setOnClickListener(::onCloseClick)

        // The subtitle shows the role of the wallet that was current when the dialog opened, and
        // later row clicks do not change it.
        val walletItem = wallets?.find { it.id == currentWalletId }
        binding.subtitleText.text = RoleLabels.getString(walletItem?.userRole, requireContext())
        binding.button.setOnClickListener(::onConfirmClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // If no row was clicked, this is still the id passed to newInstance.
        walletSelectCallback(currentWalletId)
        dismiss()
    }

    private fun onItemClicked(view: View, position: Int) {
        // This treats the clicked row as a WalletRow, and a row whose walletId is null leaves the
        // selection as it was.
        val data = adapter?.itemDataList?.get(position) as WalletRow
        data.walletId?.let {
            adapter?.setCurrentWalletId(it)
            currentWalletId = it
        }
    }

    companion object {
        /**
         * Stores the list, institution id, starting selection and callback directly in the new
         * fragment's fields.
         */
        fun newInstance(
            list: List<WalletListBean>?,
            institutionId: String?,
            currentWalletId: String = "",
            walletSelectCallback: (walletId: String) -> Unit
        ): WalletListBottomDialog {
            val fragment = WalletListBottomDialog()
            fragment.wallets = list
            fragment.institutionId = institutionId
            fragment.currentWalletId = currentWalletId
            fragment.walletSelectCallback = walletSelectCallback
            return fragment
        }
    }
}
