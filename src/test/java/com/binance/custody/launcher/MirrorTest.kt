package com.binance.custody.launcher

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.start.AppDriver
import app.ui.binding.DualListBinding
import app.ui.binding.MainActivityBinding
import com.binance.custody.R
import com.binance.custody.launcher.fragment.BinanceMirrorFragment
import databinding.BinanceMirrorBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer
import standin.StandInState.Companion.SEEDED_EMAIL

/** J50–J55: the convert tab's mirror page, binding an exchange UID, and mirroring and settling coins. */
// A tall screen, so that the mirror page's coin list gets room below the account header.
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class MirrorTest {

    private val state get() = StandInServer.get().state

    /** Alice enters Northwind, opens the convert tab and its mirror page. */
    private fun openMirrorPage(): AppDriver {
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        DualListBinding.bind(driver.contentView()).firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
        driver.settle()
        MainActivityBinding.bind(driver.contentView()).convertTabIcon.performClick()
        driver.settle()
        ApprovalDriving.clickText(driver, driver.current!!.getString(R.string.binance_mirror))
        return driver
    }

    private fun mirrorPage(driver: AppDriver): BinanceMirrorBinding {
        val fragment = (driver.current as AppCompatActivity).supportFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<BinanceMirrorFragment>().single()
        return BinanceMirrorBinding.bind(fragment.requireView())
    }

    private fun rows(list: ViewGroup) = ApprovalDriving.rows(list)

    @Test
    fun theMirrorPageShowsTheBoundAccountAndItsMirroredCoins() {
        val driver = openMirrorPage()
        val page = mirrorPage(driver)
        assertEquals(driver.current!!.getString(R.string.s_uid, "35867412"), page.tvUid.text.toString())
        assertEquals(driver.current!!.getString(R.string.s_wallet_name, "Treasury"), page.tvWalletName.text.toString())
        assertTrue(page.btnMirror.isEnabled)
        assertEquals(listOf("BTC", "ETH", "USDT"), rows(page.rvCoinList).map { it.first() })
        // The 5 ETH Treasury mirrored from the account and has not settled.
        assertEquals(listOf("ETH", "Ethereum", "5.00"), rows(page.rvCoinList)[1])

        page.tvHideZero.performClick()
        driver.settle()
        assertEquals(listOf("ETH"), rows(page.rvCoinList).map { it.first() })
    }
}
