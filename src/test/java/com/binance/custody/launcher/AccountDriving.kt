/*
 * Shared navigation for the company-settings tests. accountTab signs in, enters the first company
 * unless launch already lands on the main activity, opens the account tab, and returns the driver
 * with the tab's fragment. openRow builds on it with a function that picks one row from the
 * fragment's ScrollBinding, taps it, and lets the opened screen load.
 */
package com.binance.custody.launcher

import android.view.View
import app.start.AppDriver
import app.ui.binding.DualListBinding
import app.ui.binding.MainActivityBinding
import com.binance.custody.R
import com.binance.custody.launcher.activity.MainActivity
import com.binance.custody.launcher.fragment.AccountInfoFragment
import app.ui.binding.ScrollBinding
import standin.StandInState.Companion.SEEDED_EMAIL

/** How the company-settings tests move through the app: Alice enters Northwind and opens the account tab. */
object AccountDriving {

    fun accountTab(email: String = SEEDED_EMAIL): Pair<AppDriver, AccountInfoFragment> {
        val driver = AppDriver().signedInAs(email).launch()
        // Launch may land straight on MainActivity; only when it does not is the first company on
        // the start list entered.
        if (driver.current !is MainActivity) {
            DualListBinding.bind(driver.contentView()).firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
            driver.settle()
        }
        MainActivityBinding.bind(driver.contentView()).accountTabIcon.performClick()
        driver.settle()
        // single throws unless exactly one AccountInfoFragment is attached.
        return driver to (driver.current as MainActivity).supportFragmentManager.fragments.filterIsInstance<AccountInfoFragment>().single()
    }

    /** Taps the row that row picks from the account tab's rows, and lets the screen it opens load. */
    fun openRow(row: (ScrollBinding) -> View, email: String = SEEDED_EMAIL): AppDriver {
        val (driver, account) = accountTab(email)
        // row is given the fragment's binding, so a caller names a row without reaching into the
        // fragment.
        row(account.binding).performClick()
        return driver.settle()
    }
}
