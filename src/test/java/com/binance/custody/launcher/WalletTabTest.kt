package com.binance.custody.launcher

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.start.AppDriver
import app.ui.binding.AvatarRefreshBinding
import app.ui.binding.DualListBinding
import app.ui.binding.SearchFilterBinding
import com.binance.custody.R
import com.binance.custody.launcher.dialog.WalletListBottomDialog
import com.binance.custody.launcher.fragment.WalletFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInState.Companion.SEEDED_EMAIL

/** The wallet tab's wallet picker and its hide-zero switch. */
@RunWith(RobolectricTestRunner::class)
class WalletTabTest {

    private fun openWalletTab(): AppDriver {
        // Signing in before launch takes the app past the welcome screens straight to the company
        // list.
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        val lists = DualListBinding.bind(driver.contentView())
        // The first row of the first list is the company to enter; getChildAt only finds rows that
        // are already laid out.
        lists.firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
        return driver.settle()
    }

    private fun walletTab(driver: AppDriver): WalletFragment =
        (driver.current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single()

    /** Opens the wallet picker from the wallet's name, taps the wallet named [name] and confirms. */
    private fun pickWallet(driver: AppDriver, name: String) {
        val tab = walletTab(driver)
        AvatarRefreshBinding.bind(tab.requireView()).avatar.performClick()
        driver.settle()
        val dialog = tab.childFragmentManager.fragments.filterIsInstance<WalletListBottomDialog>().single()
        val sheet = dialog.binding
        // Only attached rows are read, so a wallet scrolled out of the sheet would not be found.
        val rows = (0 until sheet.recyclerView.childCount).map { sheet.recyclerView.getChildAt(it) }
        // The name must appear in exactly one row; two rows holding that text fail single.
        rows.single { name in it.texts() }.performClick()
        // Tapping a row only selects it; the sheet's button confirms the choice.
        sheet.button.performClick()
        driver.settle()
    }

    @Test
    fun pickingAnotherWalletShowsItsNameAndBalances() {
        val driver = openWalletTab()
        pickWallet(driver, "Operations")

        val texts = driver.texts()
        // Operations holds 8200.5 USDT, valued at a dollar each, and no ETH.
        assertTrue(texts.toString(), texts.containsAll(listOf("Operations", "$ 8200.50", "Tether", "8200.50")))
        assertFalse(texts.contains("Treasury"))
    }

    @Test
    fun hidingZeroBalancesDropsTheEmptyCoin() {
        val driver = openWalletTab()
        pickWallet(driver, "Operations")
        assertTrue(driver.texts().contains("Ethereum"))

        val list = AvatarRefreshBinding.bind(walletTab(driver).requireView()).recyclerView
        // The list's first child is the search and filter header, not a coin row, and the
        // hide-zero checkbox sits there.
        SearchFilterBinding.bind(list.getChildAt(0)).checkBox.performClick()
        driver.settle()

        val texts = driver.texts()
        assertFalse(texts.toString(), texts.contains("Ethereum"))
        assertTrue(texts.contains("Tether"))
    }

    /**
     * Walks the tree depth-first, putting a TextView's own text before any children. Visibility is
     * not checked, so hidden TextViews still count.
     */
    private fun View.texts(): List<String> =
        (if (this is TextView && !text.isNullOrBlank()) listOf(text.toString()) else emptyList()) +
            ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts() } } ?: emptyList())
}
