/*
 * Signs in, opens the account tab's eighth row and checks the company withdrawal-limit screen. The
 * field starts on Unlimited with submit disabled; picking $1,000,000.00 from the bottom sheet
 * fills the field and enables submit. Last, the sheet is reopened and the activity recreated, and
 * the rebuilt screen must hold no sheet.
 */
package com.binance.custody.launcher

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.start.AppDriver
import app.ui.binding.CompanyWithdrawalLimitActivityBinding
import app.ui.binding.DualListBinding
import app.ui.binding.MainActivityBinding
import com.binance.android.uikit.dialog.ListBottomSheetDialogFragment
import com.binance.custody.R
import com.binance.custody.launcher.activity.CompanyWithdrawalLimitActivity
import com.binance.custody.launcher.activity.MainActivity
import com.binance.custody.launcher.fragment.AccountInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInState.Companion.SEEDED_EMAIL

/** The company withdrawal-limit picker from the account tab. */
@RunWith(RobolectricTestRunner::class)
class WithdrawalLimitTest {

    @Test
    fun pickingALimitShowsItAndEnablesSubmit() {
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        // The company picked here is the one whose account tab and limit the rest of the test
        // reads.
        DualListBinding.bind(driver.contentView()).firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
        driver.settle()
        MainActivityBinding.bind(driver.contentView()).accountTabIcon.performClick()
        driver.settle()
        val account = (driver.current as MainActivity).supportFragmentManager.fragments.filterIsInstance<AccountInfoFragment>().single()
        // rowEight is the account tab's row that opens the withdrawal-limit screen.
        account.binding.rowEight.root.performClick()
        driver.settle()
        val screen = driver.current as CompanyWithdrawalLimitActivity
        val form = CompanyWithdrawalLimitActivityBinding.bind(driver.contentView())
        // The field starts on the localized Unlimited text, so it is compared against the
        // resource, not a literal.
        assertEquals(screen.getString(R.string.unlimited), form.input.etInputContentView.text.toString())
        // Submit stays off until a limit is chosen.
        assertFalse(form.submitButton.isEnabled)

        // The field's right icon opens the list sheet.
        form.input.rightImageView.performClick()
        driver.settle()
        // The sheet is added to the activity's fragment manager, so it is found there.
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<ListBottomSheetDialogFragment>().single()
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Only rows that are laid out are children of the recycler, so the million option must be
        // on screen; single() fails if it is missing or duplicated.
        val million = (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.textViewTitle)!!.text == "\$1,000,000.00" }
        million.performClick()
        driver.settle()

        // The pick writes the option's title into the field as shown.
        assertEquals("\$1,000,000.00", form.input.etInputContentView.text.toString())
        assertTrue(form.submitButton.isEnabled)

        // A sheet that the system rebuilds has lost its rows and listener, and closes.
        form.input.rightImageView.performClick()
        driver.settle()
        // Recreated with the sheet open: the rebuilt activity must hold no sheet fragment.
        driver.recreate()
        assertTrue((driver.current as CompanyWithdrawalLimitActivity).supportFragmentManager.fragments.none { it is ListBottomSheetDialogFragment })
    }
}
