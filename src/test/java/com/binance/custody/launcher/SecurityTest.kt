/*
 * Exercises the security screen reached from the account tab: removing and setting the
 * authenticator through two-factor dialogs, and listing, removing and inspecting devices. Each
 * flow is driven through views and fragment lookups. Results are checked against StandInServer's
 * stored user, two-factor request and device records. Two-factor steps read the emailed code back
 * from the server's state, using the request found by its scene. Authenticator codes come from
 * Totp, or are chosen so that they cannot match. Every tap is followed by driver.settle() so that
 * dialogs and screens exist before the next lookup.
 */
package com.binance.custody.launcher

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.alert.OkDialog
import app.start.AppDriver
import app.ui.binding.ItemDeviceBinding
import app.ui.binding.MainActivityBinding
import app.ui.binding.SecurityBinding
import com.binance.custody.R
import com.binance.custody.launcher.activity.DeviceLoginInfoActivity
import com.binance.custody.launcher.activity.DeviceManagementActivity
import com.binance.custody.launcher.activity.MainActivity
import com.binance.custody.launcher.activity.SecurityActivity
import com.binance.custody.launcher.fragment.AccountInfoFragment
import com.binance.custody.launcher.fragment.SecurityFragment
import com.veldetix.twofa.activity.DownloadGAActivity
import com.veldetix.twofa.activity.GABackupKeyActivity
import com.veldetix.twofa.activity.LinkGAActivity
import com.veldetix.twofa.databinding.DialogTwofaVerificationBinding
import com.veldetix.twofa.databinding.ItemTwofaVerificationBinding
import com.veldetix.twofa.dialog.VerificationDialog
import app.ui.binding.DualListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import standin.StandInState.Companion.SEEDED_AUTHENTICATOR_SECRET
import standin.StandInState.Companion.SEEDED_EMAIL
import standin.Totp

/** The security screen from the account tab, setting and removing the authenticator, devices and their log-ins. */
@RunWith(RobolectricTestRunner::class)
class SecurityTest {

    /**
     * Fetched once when the test object is built. Tests still reach the records through
     * server.state at each use.
     */
    private val server = StandInServer.get()

    /** Main screen (entering the company when the start offers a list), account tab, Security row. */
    private fun openSecurity(email: String = SEEDED_EMAIL): AppDriver {
        val driver = AppDriver().signedInAs(email).launch()
        // Launch can stop at the company list, depending on the user. Only in that case is the
        // first company entered.
        if (driver.current !is MainActivity) {
            DualListBinding.bind(driver.contentView()).firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
            driver.settle()
        }
        MainActivityBinding.bind(driver.contentView()).accountTabIcon.performClick()
        driver.settle()
        val account = (driver.current as MainActivity).supportFragmentManager.fragments.filterIsInstance<AccountInfoFragment>().single()
        // rowThree is the account page's security row.
        account.binding.rowThree.root.performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is SecurityActivity)
        return driver
    }

    /**
     * Looks the fragment up on every call, so after the screen changes the binding belongs to
     * whatever SecurityActivity is current.
     */
    private fun security(driver: AppDriver): SecurityBinding =
        (driver.current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<SecurityFragment>().single().binding

    /** Taps Remove Authenticator, confirms, and enters the emailed code and the given authenticator code. */
    private fun removeAuthenticator(driver: AppDriver, authenticatorCode: String) {
        // With an authenticator set, this text removes it, and the removal is confirmed in an
        // OkDialog.
        security(driver).googleAuthText.performClick()
        (ShadowDialog.getLatestDialog() as OkDialog).confirmButton.performClick()
        driver.settle()
        val dialog = (driver.current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<VerificationDialog>().single()
        val codes = DialogTwofaVerificationBinding.bind(dialog.requireView())
        // Row 0 takes the emailed code and row 1 the authenticator code, in the order the dialog
        // lays them out.
        val rows = (0 until codes.recyclerView.childCount).map { ItemTwofaVerificationBinding.bind(codes.recyclerView.getChildAt(it)) }
        rows[0].tvSendCode.performClick()
        driver.settle()
        // The emailed code is looked up through the UNBIND_GA request that sending created.
        // single() fails if there is more than one such request.
        val requestId = server.state.twofaRequests.values.single { it.scene == "UNBIND_GA" }.requestId
        rows[0].etCode.setText(server.state.lastEmailCode(SEEDED_EMAIL, requestId))
        rows[1].etCode.setText(authenticatorCode)
        codes.btnSubmit.performClick()
        driver.settle()
    }

    @Test
    fun removingTheAuthenticatorPassesTwoFactorAndLeavesItUnset() {
        val driver = openSecurity()
        val remove = driver.current!!.getString(R.string.Remove_Authenticator)
        assertEquals(remove, security(driver).googleAuthText.text.toString())

        removeAuthenticator(driver, Totp.code(SEEDED_AUTHENTICATOR_SECRET))

        // Success clears the stored secret and flips the row's text back to Set_Authenticator.
        assertNull(server.state.userByEmail(SEEDED_EMAIL)!!.authenticatorSecret)
        assertEquals(driver.current!!.getString(R.string.Set_Authenticator), security(driver).googleAuthText.text.toString())
        // Setting one up again starts at the authenticator download page.
        security(driver).googleAuthText.performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is DownloadGAActivity)
    }

    @Test
    fun aWrongAuthenticatorCodeKeepsTheAuthenticator() {
        val driver = openSecurity()
        // Uses 000000 unless that is the live code, otherwise 111111, so the code entered is
        // always wrong.
        removeAuthenticator(driver, "000000".takeIf { it != Totp.code(SEEDED_AUTHENTICATOR_SECRET) } ?: "111111")

        assertEquals(SEEDED_AUTHENTICATOR_SECRET, server.state.userByEmail(SEEDED_EMAIL)!!.authenticatorSecret)
        // The secret must survive, and the error must arrive as a toast.
        assertEquals("The authenticator code is wrong", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun settingAnAuthenticatorBindsTheBackupKeyOnceACodeFromItChecks() {
        val carol = "carol@custody.test"
        // This user has no authenticator yet, so the same row starts the setup path at the
        // download page.
        val driver = openSecurity(carol)
        security(driver).googleAuthText.performClick()
        driver.settle()
        (driver.current as DownloadGAActivity).binding.btnNext.performClick()
        driver.settle()
        val backupKey = (driver.current as GABackupKeyActivity).binding
        // The backup key shown on screen is the secret the authenticator gets linked with. Totp
        // derives the test's codes from it below.
        val key = backupKey.tvBackupKey.text.toString()
        backupKey.btnConfirm.performClick()
        driver.settle()
        val link = driver.current as LinkGAActivity

        /** Types the code and taps Link; Carol has no authenticator yet, so her emailed code is the check. */
        fun linkWith(code: String) {
            link.binding.etCode.setText(code)
            link.binding.btnLink.performClick()
            driver.settle()
            val dialog = link.supportFragmentManager.fragments.filterIsInstance<VerificationDialog>().single()
            val codes = DialogTwofaVerificationBinding.bind(dialog.requireView())
            assertEquals(1, codes.recyclerView.childCount)
            val row = ItemTwofaVerificationBinding.bind(codes.recyclerView.getChildAt(0))
            row.tvSendCode.performClick()
            driver.settle()
            // last picks the newest BIND_GA request, because each tap of Link can add another one.
            row.etCode.setText(server.state.lastEmailCode(carol, server.state.twofaRequests.values.last { it.scene == "BIND_GA" }.requestId))
            codes.btnSubmit.performClick()
            driver.settle()
        }

        // First a code known to fail against the key, chosen the same way as the wrong codes in
        // the other tests.
        linkWith(if (Totp.check(key, "000000")) "111111" else "000000")
        assertEquals("The authenticator code is wrong", ShadowToast.getTextOfLatestToast())
        assertNull(server.state.userByEmail(carol)!!.authenticatorSecret)
        // After a failure the dialog stays open. Closing it lets the next linkWith call find
        // exactly one VerificationDialog.
        DialogTwofaVerificationBinding.bind(link.supportFragmentManager.fragments.filterIsInstance<VerificationDialog>().single().requireView()).ivClose.performClick()
        driver.settle()

        linkWith(Totp.code(key))
        // The right code stores the key itself as the user's secret, returns to the security
        // screen, and sets the status row to Enabled.
        assertEquals(key, server.state.userByEmail(carol)!!.authenticatorSecret)
        assertTrue("ended on ${driver.current}", driver.current is SecurityActivity)
        assertEquals(driver.current!!.getString(R.string.Enabled), security(driver).googleAuthStatus.text.toString())
        // Her next two-factor check asks for the authenticator code besides the emailed one.
        security(driver).googleAuthText.performClick()
        (ShadowDialog.getLatestDialog() as OkDialog).confirmButton.performClick()
        driver.settle()
        val dialog = (driver.current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<VerificationDialog>().single()
        // With an authenticator bound, the removal dialog now has two rows, and the server's
        // UNBIND_GA request lists email before totp.
        assertEquals(2, DialogTwofaVerificationBinding.bind(dialog.requireView()).recyclerView.childCount)
        assertEquals(listOf("email", "totp"), server.state.twofaRequests.values.single { it.scene == "UNBIND_GA" }.factors)
    }

    /** Security, Device Management. */
    private fun openDevices(): Pair<AppDriver, RecyclerView> {
        // Returns the driver and the list together. The list is fetched once, and tests reread its
        // children after each change.
        val driver = openSecurity()
        security(driver).transOutDeviceLayout.root.performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is DeviceManagementActivity)
        return driver to (driver.current as DeviceManagementActivity).binding.recyclerView
    }

    /**
     * Binds only laid-out children, so a row outside the visible area would be missing from the
     * result.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { ItemDeviceBinding.bind(list.getChildAt(it)) }

    @Test
    fun removingADeviceTakesItOffTheList() {
        val (driver, list) = openDevices()
        assertEquals(listOf("Pixel 8", "Chrome on macOS"), rows(list).map { it.tvDeviceName.text.toString() })

        (driver.current as DeviceManagementActivity).actionItemBinding.iconImage.performClick()
        driver.settle()
        // The icon in the action item switches the list so that a row's type icon removes that
        // device after the OkDialog is confirmed. The server must lose the second device and keep
        // the first.
        rows(list)[1].ivDeviceType.performClick()
        (ShadowDialog.getLatestDialog() as OkDialog).confirmButton.performClick()
        driver.settle()

        assertFalse(server.state.devices.any { it.fingerprint == "fp-alice-laptop" })
        assertNotNull(server.state.devices.singleOrNull { it.fingerprint == "fp-alice-phone" })
        assertEquals(listOf("Pixel 8"), rows(list).map { it.tvDeviceName.text.toString() })
    }

    @Test
    fun removingTheTopDeviceAndThenTheOneBelowTakesBothOffTheList() {
        val (driver, list) = openDevices()
        (driver.current as DeviceManagementActivity).actionItemBinding.iconImage.performClick()
        driver.settle()
        // Removing row 0 twice checks that the next device moves into position 0 and that a tap
        // there acts on it, not on the device already removed.
        rows(list)[0].ivDeviceType.performClick()
        (ShadowDialog.getLatestDialog() as OkDialog).confirmButton.performClick()
        driver.settle()
        assertEquals(listOf("Chrome on macOS"), rows(list).map { it.tvDeviceName.text.toString() })

        // The row that moved up is removed in turn.
        rows(list)[0].ivDeviceType.performClick()
        (ShadowDialog.getLatestDialog() as OkDialog).confirmButton.performClick()
        driver.settle()

        assertFalse(server.state.devices.any { it.fingerprint == "fp-alice-laptop" || it.fingerprint == "fp-alice-phone" })
        assertEquals(emptyList<String>(), rows(list).map { it.tvDeviceName.text.toString() })
    }

    @Test
    fun aDevicesLogInsAreListedNewestFirst() {
        val (driver, list) = openDevices()
        // Child 0 is the first device the list shows.
        list.getChildAt(0).performClick()
        driver.settle()

        assertTrue("ended on ${driver.current}", driver.current is DeviceLoginInfoActivity)
        val texts = driver.texts()
        assertTrue(texts.contains("Pixel 8"))
        // Log-ins are picked out by their shared address prefix. Their order on screen must match
        // the assert, newest first.
        val ips = texts.filter { it.startsWith("203.0.113.") }
        assertEquals(listOf("203.0.113.9", "203.0.113.7"), ips)
        assertTrue(texts.contains("Singapore, Singapore"))
    }
}
