/*
 * Shows a bottom sheet that lists qualifying wallets through a WalletTypeAdapter with the current
 * wallet marked, and passes the tapped wallet's id to a callback. newInstance stores the list, ids
 * and callback in plain fields. onViewCreated builds the adapter from those fields and fills it. A
 * tap updates the current id in both the adapter and the dialog, calls the callback and dismisses.
 */
package com.binance.custody.launcher.dialog

import app.wallet.adapters.WalletTypeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.model2.WalletType
import app.ui.binding.ConstraintListBinding
import app.model.WalletListBean
import app.order.WalletRow
import ui.recycler.DataListAdapter

open class QualifiedWalletListBottomDialog constructor() : BaseBottomDialog<ConstraintListBinding>() {

    override val binding: ConstraintListBinding by lazy {
        ConstraintListBinding.inflate(LayoutInflater.from(context))
    }

    private var walletAdapter: WalletTypeAdapter? = null
    private var wallets: List<WalletListBean>? = null
    /**
     * The default lambda does nothing, so a dialog made without newInstance ignores taps apart
     * from dismissing.
     */
    private var walletSelectCallback : ((String) -> Unit) = { _ -> }
    private var institutionId: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made on each onViewCreated and seeded with the dialog's current id, so
        // a recreated view keeps the last selection.
        walletAdapter = WalletTypeAdapter(WalletType.QUALIFY_MAIN_WALLET).apply {
            currentWalletId = this@QualifiedWalletListBottomDialog.currentWalletId
            // The item is cast to WalletRow; a null walletId skips the update and the callback,
            // but the sheet still dismisses.
            mOnItemClickedListener = object : DataListAdapter.ItemClickListener { override fun onClicked(view: View, pos: Int) {
                (itemDataList[pos] as WalletRow).walletId?.let { walletId ->
                    currentWalletId = walletId
                    this@QualifiedWalletListBottomDialog.currentWalletId = walletId
                    walletSelectCallback.invoke(currentWalletId)
                }
                dismiss()
            } }
        }

        binding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.list.adapter = walletAdapter

        // A null list leaves the adapter empty.
        wallets?.apply {
            walletAdapter?.processData(this)
        }

        binding.icon.setOnClickListener { dismiss() }
    }

    /**
     * Starts empty unless newInstance passes an id; a tap overwrites it.
     */
    private var currentWalletId: String = ""

    companion object {
        fun newInstance(
            wallets: List<WalletListBean>?,
            institutionId: String?,
            currentWalletId: String = ""
            ,walletSelectCallback: (String) -> Unit
        ): QualifiedWalletListBottomDialog {
            // The values go straight into fields on a new instance, not into arguments, so they
            // must be set before the dialog is shown.
            return QualifiedWalletListBottomDialog().apply {
                this.wallets = wallets
                this.institutionId = institutionId
                this.currentWalletId = currentWalletId
                this.walletSelectCallback = walletSelectCallback
            }
        }
    }
}
