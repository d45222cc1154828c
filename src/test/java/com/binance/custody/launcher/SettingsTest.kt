/*
 * Opens the settings screen from the account tab and checks its three entries. Picking a language
 * must recreate settings in that locale. Picking a fiat currency must store it and move the
 * selection mark. The about entry must show the version string. Helpers reach the settings list
 * through SettingsFragment's view and read RecyclerView rows from their laid-out children. Each
 * tap is followed by driver.settle() before the next check.
 */
package com.binance.custody.launcher

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.locale.LanguageBean
import app.prefs.ext.getFiatCurrency
import app.start.AppDriver
import app.storage.StorageManager
import app.ui.binding.CardBinding
import app.ui.binding.DualListBinding
import app.ui.binding.FiatCurrencyItemBinding
import app.ui.binding.MainActivityBinding
import app.ui.binding.ThreeItemButtonBinding
import com.binance.custody.R
import com.binance.custody.launcher.activity.CurrencyActivity
import com.binance.custody.launcher.activity.LanguageActivity
import com.binance.custody.launcher.activity.MainActivity
import com.binance.custody.launcher.activity.SettingsActivity
import com.binance.custody.launcher.fragment.AboutUsFragment
import com.binance.custody.launcher.fragment.AccountInfoFragment
import com.binance.custody.launcher.fragment.SettingsFragment
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInState.Companion.SEEDED_EMAIL

/** The settings screen from the account tab, its language, currency and about pages. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /** Main screen, account tab, Settings row. */
    private fun openSettings(): AppDriver {
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        DualListBinding.bind(driver.contentView()).firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
        driver.settle()
        MainActivityBinding.bind(driver.contentView()).accountTabIcon.performClick()
        driver.settle()
        val account = (driver.current as MainActivity).supportFragmentManager.fragments.filterIsInstance<AccountInfoFragment>().single()
        // rowNine is the account page's settings row.
        account.binding.rowNine.root.performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is SettingsActivity)
        return driver
    }

    /** The settings list: itemOne about, itemTwo language, itemThree currency. */
    private fun settings(driver: AppDriver): ThreeItemButtonBinding =
        ThreeItemButtonBinding.bind((driver.current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single().requireView())

    /**
     * Covers only laid-out children. The tests expect every row of these short lists to be among
     * them.
     */
    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    @Test
    fun choosingALanguageRebuildsSettingsInThatLanguage() {
        val driver = openSettings()
        // Kept to prove below that the language change produced a new SettingsActivity instead of
        // updating this one in place.
        val before = driver.current
        settings(driver).itemTwo.root.performClick()
        driver.settle()
        val list = (driver.current as LanguageActivity).findViewById<RecyclerView>(R.id.list)!!
        // The language row is matched by its displayName caption. Afterwards the subtitle must
        // show the enum's name, not the display name.
        list.rows().map { CardBinding.bind(it) }.single { it.caption.text == LanguageBean.FRENCH.displayName }.content.performClick()
        driver.settle()

        val settingsNow = driver.current
        assertTrue("ended on $settingsNow", settingsNow is SettingsActivity)
        assertNotSame(before, settingsNow)
        // The new activity's configuration must carry fr-FR as its first locale.
        assertEquals(Locale("fr", "FR"), settingsNow!!.resources.configuration.locales[0])
        assertEquals(LanguageBean.FRENCH.name, settings(driver).itemTwo.subtitle.text.toString())
    }

    @Test
    fun choosingACurrencyStoresAndMarksIt() {
        val driver = openSettings()
        // Before any choice is made, the subtitle shows USD.
        assertEquals("USD", settings(driver).itemThree.subtitle.text.toString())
        settings(driver).itemThree.root.performClick()
        driver.settle()
        val list = (driver.current as CurrencyActivity).findViewById<RecyclerView>(R.id.recycler_view)!!
        val rows = list.rows().map { FiatCurrencyItemBinding.bind(it) }
        // Listed by symbol, as the stand-in's currencies sort.
        assertEquals(listOf("EUR", "GBP", "JPY", "SGD", "USD"), rows.map { it.tvSymbol.text.toString() })
        rows.single { it.tvSymbol.text == "GBP" }.root.performClick()
        driver.settle()

        // The choice is persisted through StorageManager. After the list redraws, only the GBP
        // row's ivSelected is visible.
        assertEquals("GBP", StorageManager.get().getFiatCurrency())
        val marked = list.rows().map { FiatCurrencyItemBinding.bind(it) }.filter { it.ivSelected.visibility == View.VISIBLE }
        assertEquals(listOf("GBP"), marked.map { it.tvSymbol.text.toString() })
    }

    @Test
    fun aboutShowsTheAppVersion() {
        val driver = openSettings()
        settings(driver).itemOne.root.performClick()
        driver.settle()

        val about = (driver.current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<AboutUsFragment>().single()
        assertTrue(about.isVisible)
        // The expected text is the about_us_version resource filled with 1.16.0, so the check
        // follows the resource's wording.
        assertTrue(driver.texts().contains(driver.current!!.getString(R.string.about_us_version, "1.16.0")))
    }
}
