/*
 * Shows a bottom sheet that lists only the share wallets from walletItems, lets the user toggle
 * several of them, and returns the chosen ids through walletSelectCallback when the button is
 * pressed. When there are no share wallets, an empty state is shown instead, and the same button
 * opens the add-wallet route for a shared wallet. newInstance sets the fields. onViewCreated reads
 * them, so they must be in place before the view is created.
 */
package com.binance.custody.launcher.dialog

import app.wallet.adapters.WalletSelectAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.launcher.R
import app.ui.binding.GroupedListBinding
import app.model.WalletListBean
import app.prefs.ext.getUserRole
import app.prefs.ext.WalletState
import app.status.RoleLabels
import app.storage.StorageManager
import app.model2.WalletType
import app.util.ScreenUtils
import ui.recycler.DataListAdapter

open class SetRoleShareWalletListBottomDialog : BaseBottomDialog<GroupedListBinding>() {

    /**
     * Read only in onViewCreated. Entries whose type fails WalletType.isShareWallet are dropped
     * before display.
     */
    var walletItems: List<WalletListBean>? = null
    var walletSelectCallback: (walletIds: List<String>) -> Unit = {}
    private var institutionId: String? = null

    /**
     * Holds the ids toggled by item clicks, in click order. Each id appears at most once, because
     * an id is only added when it is absent. The whole list is handed to walletSelectCallback on
     * confirm.
     */
    var selectedWalletIds: MutableList<String> = mutableListOf()
    var adapter: WalletSelectAdapter? = null

    override val binding: GroupedListBinding by lazy {
        GroupedListBinding.inflate(LayoutInflater.from(context)).apply {
            // Caps the sheet at 80% of screen height. For example, a 1600 px screen gives a 1280
            // px limit.
            root.maxHeight = (ScreenUtils.getScreenHeight(requireContext()) * 0.8).toInt()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = WalletSelectAdapter().apply {
            mOnItemClickedListener = object : DataListAdapter.ItemClickListener { override fun onClicked(view: View, position: Int) {
                val list = itemDataList

                // Toggles the clicked row's id. With ids A and B, clicking A, B, then A again
                // leaves the list as [B].
                list[position].id.let {
                    if (selectedWalletIds.contains(it)) {
                        selectedWalletIds.remove(it)
                    } else {
                        selectedWalletIds.add(it)
                    }
                }

                // Gives the adapter the current selection, then rebinds every row so each row's
                // selected state is redrawn.
                selectIDs = selectedWalletIds
                notifyDataSetChanged()
            } }
        }
        binding.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(this@SetRoleShareWalletListBottomDialog.context, LinearLayoutManager.VERTICAL, false)
            adapter = this@SetRoleShareWalletListBottomDialog.adapter
        }
        walletItems?.let { it ->
            val list = arrayListOf<WalletListBean>()
            for (item in it) {
                if (WalletType.isShareWallet(item.type)) {
                    list.add(item)
                }
            }

            // The list group and the empty group are shown or hidden together, and gEmpty's
            // visibility later decides what the button does. If walletItems is null, this block is
            // skipped and both groups keep the visibility from the layout.
            binding.gContent.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
            binding.gEmpty.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
            if (list.isNotEmpty()) {
                adapter?.update(list)
                binding.button.text = getString(R.string.confirm)
            } else {
                binding.button.text = getString(R.string.add_share_but_null)
            }
        }

        binding.firstText.text = WalletState.mInstitutionNanme
        binding.image.setOnClickListener {
            dismiss()
        }
        binding.secondText.text = RoleLabels.getString(
            StorageManager.get().getUserRole(), requireContext()
        )

        binding.button.setOnClickListener {
            // In the empty state, the button opens the add-wallet route flagged as a shared wallet
            // instead of returning a selection. In both branches the dialog is dismissed
            // afterwards.
            if (binding.gEmpty.isVisible) {
                ARouter.getInstance().build("/wallet/addoreditwallet").withBoolean(
                    "is_shared_wallet",
                    true
                )
                    .navigation(context)
            } else {
                walletSelectCallback(selectedWalletIds)
            }
            dismiss()
        }
    }

    companion object {
        fun newInstance(
            walletItems: List<WalletListBean>?,
            institutionId: String?,
            walletSelectCallback: (walletIds: List<String>) -> Unit
        ) = SetRoleShareWalletListBottomDialog().apply {
            this.walletItems = walletItems
            this.institutionId = institutionId
            this.walletSelectCallback = walletSelectCallback
        }
    }
}
