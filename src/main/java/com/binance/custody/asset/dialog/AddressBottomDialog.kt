/*
 * A bottom sheet that lists the whitelisted addresses of one network for an asset and lets the
 * user pick one or open an add-address screen. Arguments go in through the Bundle built by
 * newInstance, and onViewCreated reads them back, fills the list, switches between the empty and
 * content groups, and styles the title by the user's role. Picking a row passes the address to
 * onClickListener and closes the sheet, while the add actions navigate with request code 1 and
 * also close it.
 */
package com.binance.custody.asset.dialog

import ui.adapter.WhitelistedAddressAdapter
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.R
import com.binance.custody.asset.beans.Network
import com.binance.custody.asset.beans.WhitelistedAddress
import com.binance.custody.launcher.dialog.BaseBottomDialog
import app.ui.binding.GroupListBinding
import app.lifecycle2.CompanySettingsHolder
import app.prefs.ext.WalletState

class AddressBottomDialog : BaseBottomDialog<GroupListBinding>() {
    /**
     * These lateinit fields are set only in setupArgumentValues, so reading them before
     * onViewCreated throws.
     */
    private lateinit var assetName: String
    private lateinit var symbol: String
    private lateinit var network: Network
    private var needMemo: Boolean = false
    private val adapter = WhitelistedAddressAdapter()

    override val binding: GroupListBinding by lazy { LayoutInflater.from(context).inflate(R.layout.group_list, null, false).let { GroupListBinding.bind(it) } }
    interface AddressClickListener {
        fun onClick(address: WhitelistedAddress?)
    }

    var onClickListener: AddressClickListener? = null

    companion object {
        /**
         * The Bundle keys here must match the ones read in setupArgumentValues.
         */
        fun newInstance(asset: String, symbol: String, network: Network, needMemo: Boolean): AddressBottomDialog {
            return AddressBottomDialog().apply {
                arguments = Bundle().apply {
                    putString("key_asset", asset)
                    putString("key_symbol", symbol)
                    putParcelable("key_network", network)
                    putBoolean("key_needMemo", needMemo)

                }
            }
        }
    }
    private fun onAddAddressClick(view: View) {
        ARouter.getInstance()
            .build("/asset/addressadd")
            .withString("asset", assetName)
            .withString("symbol",symbol)
            .withString("network", network.network)
            .withBoolean("need_memo", needMemo)
            .navigation(context as Activity, 1)
        dismiss()
    }
    private fun setupArgumentValues() {
        // Each missing required argument throws IllegalStateException at once; only needMemo has a
        // default, false.
        val arguments = arguments ?: throw IllegalStateException("No arguments founded.")
        assetName = arguments.getString("key_asset") ?: throw IllegalStateException("No asset founded.")
        symbol = arguments.getString("key_symbol") ?: throw IllegalStateException("No symbol founded.")
        network = arguments.getParcelable("key_network") ?: throw IllegalStateException("No network founded.")
        needMemo = arguments.getBoolean("key_needMemo",false)

    }

    private fun setupList() {
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            it.adapter = adapter.apply {
                // The adapter position indexes network.whitelistedAddressList directly, so the
                // adapter must keep that list's order; with a null list the listener receives
                // null.
                mOnItemClickedListener = { _, position ->
                    onClickListener?.onClick(network.whitelistedAddressList?.get(position))
                    dismiss()
                }
            }

            adapter.update(network.whitelistedAddressList)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before setupList and the visibility checks, because both read network.
        setupArgumentValues()
        setupList()
        // Both lines use the same null-or-empty test, so exactly one of gNoData and gContent is
        // visible.
        binding.gNoData.visibility = if (network.whitelistedAddressList.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.gContent.visibility = if (network.whitelistedAddressList.isNullOrEmpty()) View.GONE else View.VISIBLE

        //判断是否有添加
        if(CompanySettingsHolder.addWalletWhitelist.contains(WalletState.mWalletBean?.userRole)){//包含添加权限
            binding.titleText.text = resources.getString(R.string.app_title_addneaddress)
            binding.titleText.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorLinkLoud))
            // An enabled titleText delivers taps to the listener set below; the role test compares
            // against a null userRole when mWalletBean is null.
            binding.titleText.isEnabled = true
        }else{//不包含添加权限
            binding.titleText.text = resources.getString(R.string.app_hint_addressbook)
            binding.titleText.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorLineStrong))
            // A disabled view does not deliver taps, so this title only reads as a hint.
            binding.titleText.isEnabled = false
        }

        // Closing here dismisses without calling onClickListener.
        binding.imageView.setOnClickListener { dismiss() }
        binding.actionButton.setOnClickListener { onAddAddressClick(it) }
        binding.titleText.setOnClickListener { onAddAddressClick(it) }
    }
}
