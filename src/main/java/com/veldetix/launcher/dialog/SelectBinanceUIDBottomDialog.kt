/*
 * Bottom sheet that lists bound accounts so the user can pick one; newInstance supplies the list
 * and starting position before it is shown. On view creation the adapter receives the list, the
 * starting position and an AccountClickListener that forwards taps to onUIDSelectCallback. The
 * title text closes the sheet and routes to a connect screen.
 */
package com.veldetix.launcher.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.CollateralAccountAdapter
import com.binance.custody.launcher.dialog.BaseBottomDialog
import com.veldetix.launcher.bean.CollateralBindAccountBean
import app.ui.binding.ListPanelBinding
import com.alibaba.android.arouter.launcher.ARouter

class SelectBinanceUIDBottomDialog : BaseBottomDialog<ListPanelBinding>() {
    /**
     * Receives the tapped row's position; while it is null, a tap only updates the adapter's
     * selection.
     */
    var onUIDSelectCallback: ((Int) -> Unit)? = null
    /**
     * Set by newInstance before the view is created; a sheet that the system recreates has none
     * and closes.
     */
    private lateinit var accountList: List<CollateralBindAccountBean>
    /**
     * One adapter per dialog, filled in setupList and shared with the click listener.
     */
    private val adapter = CollateralAccountAdapter()
    private val lazyBinding by lazy {
        ListPanelBinding.inflate(LayoutInflater.from(context))
    }

    private var selectedPosition = 0

    override val binding: ListPanelBinding
        get() = lazyBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::accountList.isInitialized) {
            dismiss()
            return
        }
        binding.apply {
            setupButtons()
            setupList()
        }
    }

    private fun ListPanelBinding.setupButtons() {
        iconView.setOnClickListener { dismiss() }
        titleText.setOnClickListener {
            // The sheet is closed first, and then the route is opened with the fragment's context.
            dismiss()
            ARouter.getInstance().build("/launcher/connectbinance").navigation(context)
        }
    }

    private fun ListPanelBinding.setupList() {
        recyclerView.apply {
            this@SelectBinanceUIDBottomDialog.adapter.apply {
                update(accountList)
                // On the left is the adapter's own field; on the right is the dialog's starting
                // position from newInstance.
                selectedPosition = this@SelectBinanceUIDBottomDialog.selectedPosition
                mOnItemClickedListener = AccountClickListener(this, this@SelectBinanceUIDBottomDialog)
            }
            // Here adapter is the RecyclerView property, which receives the dialog's configured
            // adapter.
            adapter = this@SelectBinanceUIDBottomDialog.adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    companion object Factory {

        fun newInstance(
            data: List<CollateralBindAccountBean>,
            selectedPosition: Int
        ) = SelectBinanceUIDBottomDialog().apply {
            this.accountList = data
            this.selectedPosition = selectedPosition
        }
    }
}
