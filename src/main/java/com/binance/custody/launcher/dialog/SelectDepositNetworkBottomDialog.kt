/*
 * Shows a bottom sheet that lists deposit networks and reports the one the user taps. newInstance
 * copies the networks into the fragment arguments. onViewCreated reads them back and hands them to
 * the adapter. A row tap sends the adapter's item and its position to the listener, then
 * dismisses. Every dismissal, whether from a tap or from the icon, then calls the listener's
 * onDismiss.
 */
package com.binance.custody.launcher.dialog

import app.wallet.adapters.DepositNetworkAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldetix.base.beans.DepositNetworkBean
import app.ui.binding.ListImageBinding
import ui.recycler.DataListAdapter

class SelectDepositNetworkBottomDialog : BaseBottomDialog<ListImageBinding>() {

    interface OnNetworkSelectListener {
        fun onDepositNetworkSelect(network: DepositNetworkBean, position: Int)
        fun onDismiss()
    }

    override val binding by lazy { ListImageBinding.inflate(LayoutInflater.from(context)) }
    private val adapter = DepositNetworkAdapter()
    private lateinit var networkList: List<DepositNetworkBean>
    private var listener: OnNetworkSelectListener? = null

    private fun setupButtons() {
        binding.icon.setOnClickListener {
            dismiss()
        }
    }

    private fun setupList() {
        val recyclerView = binding.list
        adapter.update(networkList)
        adapter.mOnItemClickedListener = object : DataListAdapter.ItemClickListener { override fun onClicked(view: View, position: Int) {
            // Reads the item from the adapter's own list rather than networkList, so the item
            // passed on is the one shown at that position.
            listener?.onDepositNetworkSelect(adapter.itemDataList[position], position)
            dismiss()
        } }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, so after a row tap the listener gets onDepositNetworkSelect
        // first and then onDismiss.
        listener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments throw an IllegalStateException through error, so the sheet has to be
        // built with newInstance.
        networkList = arguments?.getParcelableArrayList<DepositNetworkBean>(PARAMS_NETWORKS) ?: error("no networks")
        setupButtons()
        setupList()
    }

    companion object {

        private const val PARAMS_NETWORKS = "params_networks"

        fun newInstance(networkList: List<DepositNetworkBean>, callback: OnNetworkSelectListener): SelectDepositNetworkBottomDialog {
            val fragment = SelectDepositNetworkBottomDialog()
            fragment.arguments = Bundle().apply {
                // Copied into a new ArrayList because putParcelableArrayList accepts only an
                // ArrayList, not any List.
                putParcelableArrayList(PARAMS_NETWORKS, ArrayList<DepositNetworkBean>().apply {
                    addAll(networkList)
                })
            }
            // Kept in a field, not in the Bundle, so a sheet recreated by the system has a null
            // listener and skips both callbacks.
            fragment.listener = callback
            return fragment
        }

    }
}
