/*
 * Shows a bottom sheet that lists approvers, with a title and subtitle built from the total and
 * required approval counts. The Factory passes the list and both counts to a fresh instance as
 * plain fields. onViewCreated then checks that the list was set, wires the close icon, fills the
 * recycler view and formats both strings. BaseBottomDialog supplies the window placement and
 * full-width sizing.
 */
package com.binance.custody.launcher.dialog

import app.adapter2.TypedApprovalUserAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.binance.custody.launcher.R
import com.binance.custody.launcher.model.ApprovalUser
import app.ui.binding.ImageRecyclerBinding

/**
 * Built by newInstance, which sets approvers before onViewCreated reads it; a sheet that the
 * system recreates has no approvers and closes.
 */
class ApprovalDetailsBottomDialog : BaseBottomDialog<ImageRecyclerBinding>() {
    companion object Factory {
        /**
         * userCount lands in requiredCount, the number the strings show as needed.
         */
        fun newInstance(approvers: List<ApprovalUser>, totalCount: Int, userCount: Int): ApprovalDetailsBottomDialog {
            val dialog = ApprovalDetailsBottomDialog()
            dialog.approvers = approvers
            dialog.totalCount = totalCount
            dialog.requiredCount = userCount
            return dialog
        }
    }

    override val binding by lazy {
        ImageRecyclerBinding.bind(LayoutInflater.from(context).inflate(R.layout.image_recycler, null, false))
    }

    lateinit var approvers: List<ApprovalUser>

    var totalCount: Int = 0

    var requiredCount: Int = 0

    private val approverAdapter = TypedApprovalUserAdapter("approver")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only approvers is checked, because the counts default to 0 and never stop the view from
        // being built.
        if (!::approvers.isInitialized) {
            dismiss()
            return
        }
        setupCloseButton()
        setupApproverList()
        setupAuthorizationInfo()
    }

    private fun setupApproverList() {
        binding.recyclerView.apply {
            // The adapter is filled before it is attached, so the first layout pass already has
            // every approver.
            approverAdapter.update(approvers)
            adapter = approverAdapter
            layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        }
    }

    private fun setupAuthorizationInfo() {
        // Each string takes the two counts in its own order: the subtitle gets required then
        // total, and the title gets total then required. With 5 approvers needing 3, the subtitle
        // receives (3, 5) and the title (5, 3). A null context sets null text.
        binding.subtitleText.text = context?.getString(R.string.approval_info_subtitle, requiredCount, totalCount)
        binding.titleText.text = context?.getString(R.string.approval_info_title, totalCount, requiredCount)
    }

    private fun setupCloseButton() {
        binding.image.setOnClickListener { dismiss() }
    }
}
