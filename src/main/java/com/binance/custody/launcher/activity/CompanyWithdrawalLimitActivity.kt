/*
 * Lets the user choose a withdrawal limit from a fixed list shown in a bottom sheet, and shows the
 * choice in a read-only input field that starts at the unlimited label. Tapping the field's right
 * icon builds and shows the sheet. Picking an item writes its displayed title into the field,
 * stores its index and enables the submit button. The clear control leaves the screen through the
 * normal back handling.
 */
package com.binance.custody.launcher.activity

import android.os.Bundle
import android.view.View
import app.format.FormatUtils
import app.hilt.CompanyWithdrawalLimitBaseActivity
import app.ui.binding.CompanyWithdrawalLimitActivityBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.android.uikit.dialog.ListBottomSheetDialogFragment
import com.binance.custody.launcher.R

@Route(path = "/launcher/withdrawal")
class CompanyWithdrawalLimitActivity(override var layoutResId: Int = 2131558454) : CompanyWithdrawalLimitBaseActivity() {

    /**
     * Assigned in createViewDelegate; any read before that assignment throws
     * UninitializedPropertyAccessException, so setUpViews depends on the view having been inflated
     * first.
     */
    lateinit var binding: CompanyWithdrawalLimitActivityBinding

    // Index of the limit last picked in the bottom sheet
    private var mSelectPosition = 0

    override fun createViewDelegate(): View {
        binding = CompanyWithdrawalLimitActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Entry 0 is the localized unlimited label and entries 1 to 4 are plain digit strings; lazy
     * delays getString until first use, when resources are available.
     */
    private val mLimitDatas by lazy { arrayListOf(getString(R.string.unlimited), "100000", "500000", "1000000", "5000000") }
    override fun setUpViews(savedInstanceState: Bundle?) {
        // Typing is disabled, so the field's text only changes through the sheet's onItemClick.
        binding.input.setInputIsEnable(false)
        binding.input.setInputText(getString(R.string.unlimited))
        binding.input.cancelView.visibility = View.GONE
        // A new sheet is built on each tap, and its items keep the order of mLimitDatas, so a
        // clicked position is also an index into that list.
        binding.input.rightImageView.setOnClickListener { _ ->
            val listBottomSheetDialogFragment = ListBottomSheetDialogFragment.newInstance(ListBottomSheetDialogFragment.Mode.NORMAL,
                    resources.getString(R.string.set_limit_for_all_transactions),
                    resources.getString(R.string.secondary_button_cancel),
                    arrayOf(ListBottomSheetDialogFragment.BottomSheetData(mLimitDatas[0]), ListBottomSheetDialogFragment.BottomSheetData("\$${FormatUtils.formatWithDivider(mLimitDatas[1], 2)}"),
                            ListBottomSheetDialogFragment.BottomSheetData("\$${FormatUtils.formatWithDivider(mLimitDatas[2], 2)}"),
                            ListBottomSheetDialogFragment.BottomSheetData("\$${FormatUtils.formatWithDivider(mLimitDatas[3], 2)}"),
                            ListBottomSheetDialogFragment.BottomSheetData("\$${FormatUtils.formatWithDivider(mLimitDatas[4], 2)}")), null, object : ListBottomSheetDialogFragment.ActionListener {
                override fun onCancel(optionDialog: ListBottomSheetDialogFragment) {

                }

                override fun onItemClick(optionDialog: ListBottomSheetDialogFragment, position: Int, optionTitle: String?) {
                    mSelectPosition = position
                    // This is the displayed title, e.g. "$" plus the divider-formatted form of
                    // 100000, not the raw digit string; the !! throws if the sheet passes null.
                    binding.input.setInputText(optionTitle!!)
                    binding.input.cancelView.visibility = View.GONE
                    // The button is enabled only once an item has been picked.
                    binding.submitButton.isEnabled = true
                }
            }, 0.8f)
            listBottomSheetDialogFragment.show(supportFragmentManager, "null")
            listBottomSheetDialogFragment.enableTitle(true)
        }
        binding.submitButton.setOnClickListener { _ ->
        }
        binding.clearId.setOnClickListener { _ ->
            onBackPressed()
        }
    }

    override fun work(savedInstanceState: Bundle?) {
    }
}
