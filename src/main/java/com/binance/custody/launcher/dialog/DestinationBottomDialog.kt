/*
 * Shows a bottom sheet where the user picks a destination, either one of the given wallets or a
 * whitelisted address, and reports the pick through Callback. newInstance must set the wallets,
 * addresses and callback before the dialog is shown, because onViewCreated checks them first. One
 * RecyclerView is shared by the two tabs: each tab swaps in its adapter, refreshes the empty-state
 * view and sets the add-address controls through updateButton. A list pick or an add-address tap
 * calls the matching Callback method and then dismisses the sheet.
 */
package com.binance.custody.launcher.dialog

import app.wallet.adapters.WalletCardAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.binance.custody.asset.beans.WhitelistedAddress
import com.veldetix.base.model.BaseWallet
import com.google.android.material.tabs.TabLayout
import app.ui.binding.TabBarBinding
import app.prefs.ext.getUserRole
import app.lifecycle2.CompanySettingsHolder
import app.storage.StorageManager
import ui.adapter.WhitelistedAddressAdapter
import ui.recycler.DataListAdapter

class DestinationBottomDialog : BaseBottomDialog<TabBarBinding>() {

    /**
     * Inflated lazily from the dialog's context, so the first access must come after the dialog is
     * attached.
     */
    override val binding: TabBarBinding by lazy {
        TabBarBinding.inflate(LayoutInflater.from(context))
    }

    private val walletAdapter = WalletCardAdapter()
    private val addressAdapter = WhitelistedAddressAdapter()

    /**
     * Set only by newInstance; a dialog recreated by the framework without it dismisses itself
     * in onViewCreated.
     */
    private lateinit var wallets: List<BaseWallet>
    private lateinit var addresses: List<WhitelistedAddress>
    private lateinit var callback: Callback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog only works when all three fields are set, so it dismisses if any one is
        // missing.
        if (!::wallets.isInitialized || !::addresses.isInitialized || !::callback.isInitialized) {
            dismiss()
            return
        }
        binding.iconImage.setOnClickListener {
            dismiss()
        }
        // At first this follows the wallet list only; a tab selection later recomputes it from the
        // adapter that is shown.
        binding.llNoData.isVisible = wallets.isEmpty()
        binding.iconImage.setOnClickListener { dismiss() }

        setupTabs()

        binding.listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // A position with no item data does nothing, and the sheet stays open.
        walletAdapter.mOnItemClickedListener = object : DataListAdapter.ItemClickListener { override fun onClicked(view: View, position: Int) {
            val wallet = walletAdapter.getItemData(position)
            wallet?.let {
                callback.onWalletSelect(wallet)
                dismiss()
            }
        } }

        addressAdapter.mOnItemClickedListener = object : DataListAdapter.ItemClickListener { override fun onClicked(view: View, position: Int) {
            val addr = addressAdapter.getItemData(position)
            addr?.let {
                callback.onAddressSelect(addr)
                dismiss()
            }
        } }

        // Both adapters are filled here, so a tab switch only swaps adapters and never reloads
        // data.
        walletAdapter.update(wallets)
        addressAdapter.update(addresses)

        // A single wallet leaves only the address list to choose from
        if (wallets.size == 1) {
            // The address list is shown with its add-address controls, for example a button when
            // there are no addresses.
            binding.listView.adapter = addressAdapter
            updateButton(addressAdapter.itemCount, true)
        } else {
            binding.listView.adapter = walletAdapter
        }

        binding.tvAddAddress.setOnClickListener {
            callback.onAddAddressClick()
            dismiss()
        }
        binding.btnAddAddress.setOnClickListener {
            callback.onAddAddressClick()
            dismiss()
        }
    }

    private fun setupTabs() {
        val tabLayout = binding.tabLayout
        tabLayout.setSmoothScrollingEnabled(false)
        // 创建 Tab
        for (value in TabType.values()) {
            // Tabs are added in enum order, so a tab's position equals its TabType ordinal, which
            // onTabSelected relies on. The listener is registered after the tabs are added.
            tabLayout.addTab(tabLayout.newTab().setText(getString(value.titleResId)))
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabType = TabType.values()[tab.position]
                val adapter = when (tabType) {
                    TabType.Wallets -> {
                        walletAdapter
                    }

                    TabType.Address -> {
                        addressAdapter
                    }
                }
                binding.listView.adapter = adapter

                binding.llNoData.isVisible = adapter.itemCount == 0
                // Position 1 is TabType.Address, so the add-address controls can only appear on
                // the address tab.
                updateButton(adapter.itemCount, tab.position == 1)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    // The button shows on an empty address list, the text link on a non-empty one
    private fun updateButton(count: Int, show: Boolean) {
        // For example, with show true and the role permitted, a count of 0 shows only the button
        // and a count of 3 shows only the text link; without permission both are hidden.
        binding.btnAddAddress.isVisible = show && hasAddAddressPermission() && count == 0
        binding.tvAddAddress.isVisible = show && hasAddAddressPermission() && count > 0
    }

    private fun hasAddAddressPermission(): Boolean {
        // The role is read from storage on each call, so a role change takes effect on the next
        // tab selection.
        val role = StorageManager.get().getUserRole()
        return CompanySettingsHolder.addAddress.contains(role)
    }

    /**
     * The entry order sets the tab order and the positions used in onTabSelected.
     */
    enum class TabType(@StringRes val titleResId: Int) {
        Wallets(R.string.asset_wallet),
        Address(R.string.global_common_address)
    }

    companion object {
        fun newInstance(
            wallets: List<BaseWallet>,
            whitelistedAddresses: List<WhitelistedAddress>,
            callback: Callback
        ): DestinationBottomDialog {
            val dialog = DestinationBottomDialog()
            dialog.wallets = wallets
            dialog.addresses = whitelistedAddresses
            dialog.callback = callback
            return dialog
        }
    }

    /**
     * Each method is called right before the dialog dismisses itself.
     */
    interface Callback {
        fun onAddAddressClick()
        fun onWalletSelect(wallet: BaseWallet)
        fun onAddressSelect(address: WhitelistedAddress)
    }
}
