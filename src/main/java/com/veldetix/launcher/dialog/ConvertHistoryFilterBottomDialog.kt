/*
 * Bottom sheet that lets the user pick one wallet and one status from two chip groups and reports
 * the picks as chip positions. newInstance stores the lists, the starting positions and the
 * listener before the view exists. onViewCreated builds the chips, checks the starting ones and
 * wires the close, apply and clear actions. Check-change listeners on both groups keep the two
 * index fields in step with the checked chips, and applying hands those fields to the listener
 * before dismissing.
 */
package com.veldetix.launcher.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import com.binance.custody.launcher.dialog.BaseBottomDialog
import com.veldetix.launcher.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.ui.binding.ChipGroupBinding
import app.status.AllOption

class ConvertHistoryFilterBottomDialog : BaseBottomDialog<ChipGroupBinding>() {

    private var filterListener: FilterChangeListener? = null
    private var walletList: List<String?> = emptyList()
    private var statusList: List<String?> = emptyList()
    private val lazyBinding by lazy { ChipGroupBinding.inflate(LayoutInflater.from(context)) }
    /**
     * A null index stands for no choice and is shown as the first chip of its group.
     */
    private var selectedStatusIndex: Int? = null
    private var selectedWalletIndex: Int? = null
    override val binding: ChipGroupBinding
        get() = lazyBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        with(binding) {
            setupWalletChips()
            setupStatusChips()
            updateSelectedChip()
            
            // Set click listeners
            iconImage.setOnClickListener { dismiss() }
            labelText.setOnClickListener { applyFilter() }
            amountText.setOnClickListener { clearSelections() }
        }
    }

    // Checks the selected chips, falling back to the first chip of each group
    private fun updateSelectedChip() {
        // Both groups must hold at least one chip here, since getChildAt returns null past the end
        // and its id is read directly.
        binding.secondChipGroup.check(binding.secondChipGroup.getChildAt(selectedWalletIndex ?: 0).id)
        binding.firstChipGroup.check(binding.firstChipGroup.getChildAt(selectedStatusIndex ?: 0).id)
    }

    private fun setupWalletChips() {
        val chipGroup = binding.secondChipGroup
        walletList.forEach { wallet ->
            val chipText = wallet ?: chipGroup.context.getString(R.string.convert_status_filter_all)
            addChip(chipGroup, chipText)
        }
        chipGroup.setOnCheckedChangeListener { group, checkedId ->
            selectedWalletIndex = chipGroup.children.indexOfFirst { it.id == checkedId }
        }
    }

    private fun setupStatusChips() {
        val chipGroup = binding.firstChipGroup
        statusList.forEach { status ->
            val context = chipGroup.context
            // Statuses that getFilterName does not know get no chip, so the status index counts
            // shown chips only: for [ALL, "x", "failed"] two chips appear and "failed" is reported
            // as 1.
            val chipText = getFilterName(status, context)
            chipText?.let {
                addChip(chipGroup, chipText)
            }
        }
        chipGroup.setOnCheckedChangeListener { group, checkedId ->
            selectedStatusIndex = chipGroup.children.indexOfFirst { it.id == checkedId }
        }
    }

    /**
     * Maps ALL and three status keys to labels; any other value yields null.
     */
    private fun getFilterName(filter: String?, context: Context) =
        when (filter) {
            AllOption.ALL -> context.getString(R.string.convert_status_filter_all)
            "processing" -> context.getString(R.string.flashearn_status_processing)
            "completed" -> context.getString(R.string.convert_status_filter_completed)
            "failed" -> context.getString(R.string.convert_status_filter_failed)
            else -> null
        }

    private fun addChip(chipGroup: ChipGroup, text: String, isChecked: Boolean = false): View {
        val inflater = LayoutInflater.from(chipGroup.context)
        return (inflater.inflate(R.layout.item_choice_chip, chipGroup, false) as Chip).apply {
            // A fresh id per chip keeps ids unique inside the group, which the index lookups in
            // the check listeners rely on.
            id = View.generateViewId()
            this.text = text
            this.isChecked = isChecked
            chipGroup.addView(this)
        }
    }

    private fun applyFilter() {
        // Sends the current positions, which may be null when the fields were never set, and then
        // closes the sheet.
        filterListener?.onFilterChanged(selectedWalletIndex, selectedStatusIndex)
        dismiss()
    }

    private fun clearSelections() {
        selectedWalletIndex = null
        selectedStatusIndex = null
        // Re-checks the first chip of each group after the fields are cleared.
        updateSelectedChip()
    }

    interface FilterChangeListener {
        fun onFilterChanged(
            walletIndex: Int?,
            statusIndex: Int?
        )
    }

    companion object Factory {
        fun newInstance(
            walletList: List<String?>,
            selectedWalletIndex: Int? = null,
            statusList: List<String?>,
            selectedStatusIndex: Int? = null,
            callback: FilterChangeListener
        ): ConvertHistoryFilterBottomDialog {
            // The values go straight onto fields, not into fragment arguments, so only this
            // instance has them.
            return ConvertHistoryFilterBottomDialog().apply {
                filterListener = callback
                this.walletList = walletList
                this.statusList = statusList
                this.selectedWalletIndex = selectedWalletIndex
                this.selectedStatusIndex = selectedStatusIndex
            }
        }
    }
}
