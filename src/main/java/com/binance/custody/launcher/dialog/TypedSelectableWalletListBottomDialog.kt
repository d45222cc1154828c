/*
 * Shows a bottom sheet of shared wallets where exactly one wallet id is tracked as current, and
 * returns that id through walletSelectCallback when the button is pressed. WalletSectionAdapter
 * groups and renders the items and receives the add-wallet action. The dialog keeps
 * selectedWalletId in step with the adapter's current id on each row click. newInstance must set
 * the fields and callbacks before onViewCreated runs, because they are read there.
 */
package com.binance.custody.launcher.dialog

import app.wallet.adapters.WalletSectionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.lifecycle2.CompanySettingsHolder
import app.ui.binding.ButtonListBinding
import app.model.WalletListBean
import app.prefs.ext.getUserRole
import ui.recycler.DataListAdapter
import app.storage.StorageManager
import app.util.ScreenUtils

open class TypedSelectableWalletListBottomDialog :
    BaseBottomDialog<ButtonListBinding>() {

    var walletItems: List<WalletListBean>? = null
    var walletSelectCallback: (walletId: String) -> Unit = {}
    var addWalletCallback: () -> Unit = {}
    /**
     * Seeded from newInstance's currentWalletId. It is replaced each time a row with a non-null
     * walletId is clicked. The button sends whatever value it holds, even if no row was clicked.
     */
    var selectedWalletId = ""

    private var walletAdapter: WalletSectionAdapter? = null

    override val binding: ButtonListBinding by lazy {
        ButtonListBinding.inflate(LayoutInflater.from(context)).apply {
            rootView.maxHeight = (ScreenUtils.getScreenHeight(requireContext()) * 0.8).toInt()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        walletAdapter = WalletSectionAdapter(
            isMainWallet = CompanySettingsHolder.createWallet.contains(
                StorageManager.get().getUserRole()
            ),
            walletType = WalletSectionAdapter.SUPPORT_WALLET_TYPE_SHARED_WALLET,
            addWalletCallback = addWalletCallback
        ).apply {
            // Marks the preselected id first, so it shows as current once processData below fills
            // the list.
            setCurrentWalletId(selectedWalletId)
            mOnItemClickedListener = object : DataListAdapter.ItemClickListener { override fun onClicked(view: View, position: Int) {
                val walletId = itemDataList[position].walletId
                // Rows without a walletId are ignored, so the previous selection stays in both the
                // adapter and the dialog.
                walletId?.let {
                    setCurrentWalletId(it)
                    selectedWalletId = it
                }
            } }
        }
        binding.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(this@TypedSelectableWalletListBottomDialog.context, LinearLayoutManager.VERTICAL, false)
            adapter = walletAdapter
        }
        walletItems?.let {
            walletAdapter?.processData(it)
        }
        binding.run {
            icon.setOnClickListener {
                dismiss()
            }
            titleText.visibility = View.GONE
            subtitleText.visibility = View.GONE
            button.setOnClickListener {
                walletSelectCallback(selectedWalletId)
                dismiss()
            }
        }
    }

    companion object {
        fun newInstance(
            walletItems: List<WalletListBean>?,
            currentWalletId: String = "",
            addWalletCallback: () -> Unit,
            walletSelectCallback: (walletId: String) -> Unit
        ) = TypedSelectableWalletListBottomDialog().apply {
            this.walletItems = walletItems
            this.selectedWalletId = currentWalletId
            // Wraps the caller's action so the dialog dismisses right after it runs. It has to be
            // assigned here, because onViewCreated passes this property into the adapter's
            // constructor.
            this.addWalletCallback = {
                addWalletCallback()
                dismiss()
            }
            this.walletSelectCallback = walletSelectCallback
        }
    }
}
