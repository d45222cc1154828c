package com.binance.custody.account

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import jsbridge.JSBridge
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import app.start.AppDriver
import app.ui.binding.LinearFormBinding
import app.ui.binding.TabPagerBinding3
import com.binance.custody.account.activity.LoginActivity
import com.binance.custody.launcher.activity.CompanyListActivity
import com.veldetix.twofa.databinding.DialogTwofaVerificationBinding
import com.veldetix.twofa.databinding.ItemTwofaVerificationBinding
import com.veldetix.twofa.dialog.VerificationDialog
import com.binance.custody.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import standin.StandInState
import standin.Totp

/** Log in from the welcome screen, pass the captcha and the two-factor check, land on the company list. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * A single StandInServer is shared by every test; StandInApp resets its state when the app
     * starts.
     */
    private val server = StandInServer.get()

    /**
     * Launches the app, presses the welcome screen's first button and returns the driver settled
     * on the log-in screen.
     */
    private fun openLogIn(): AppDriver {
        val driver = AppDriver().launch()
        TabPagerBinding3.bind(driver.contentView()).firstButton.performClick()
        return driver.settle()
    }

    @Test
    fun logInWithEmailPasswordAndTwoFactorCodes() {
        val driver = openLogIn()
        val login = driver.current as LoginActivity
        val form = LinearFormBinding.bind(driver.contentView())
        form.inputText.setInputText(StandInState.SEEDED_EMAIL)
        form.editText.setText(StandInState.SEEDED_PASSWORD)
        form.button.performClick()
        driver.settle()

        // The two-factor dialog is a fragment of LoginActivity itself, so it is looked up in that
        // activity's fragment manager.
        val dialog = (login as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<VerificationDialog>().single()
        val codes = DialogTwofaVerificationBinding.bind(dialog.requireView())
        val rows = (0 until codes.recyclerView.childCount).map { ItemTwofaVerificationBinding.bind(codes.recyclerView.getChildAt(it)) }
        rows[0].tvSendCode.performClick()
        driver.settle()
        // After the send, exactly one two-factor request must exist; its requestId picks the
        // emailed code that belongs to it.
        val requestId = server.state.twofaRequests.values.single().requestId
        rows[0].etCode.setText(server.state.lastEmailCode(StandInState.SEEDED_EMAIL, requestId))
        rows[1].etCode.setText(Totp.code(StandInState.SEEDED_AUTHENTICATOR_SECRET))
        codes.btnSubmit.performClick()
        driver.settle()

        assertTrue("ended on ${driver.current}", driver.current is CompanyListActivity)
        // Exactly one session shows the log-in created one and did not repeat.
        assertEquals(1, server.state.sessions.size)
    }

    @Test
    fun aCaptchaSceneAsksForTheChallengeBeforeLoggingIn() {
        // The scene is marked before the log-in screen opens, so the log-in call meets the captcha
        // requirement.
        server.state.captchaNeeded += "custody_login"
        val driver = openLogIn()
        val form = LinearFormBinding.bind(driver.contentView())
        form.inputText.setInputText(StandInState.SEEDED_EMAIL)
        form.editText.setText(StandInState.SEEDED_PASSWORD)
        form.button.performClick()
        driver.settle()

        // The challenge page runs no script here: play its side, which solves the challenge with
        // the captcha service and hands the token to the app through the page's bridge.
        val webView = ShadowDialog.getLatestDialog().window!!.decorView.findWebView()!!
        // Robolectric's shadow returns the object the app registered with addJavascriptInterface
        // under this name.
        val bridge = shadowOf(webView).getJavascriptInterface("BardMagicalJourney") as JSBridge
        val token = server.state.solveCaptcha("custody_login")
        bridge.jsCallNative("captchaResult", "1", "{\"type\":\"SUCCESS\",\"challenge\":\"c-1\",\"token\":\"$token\"}")
        driver.settle()

        // The log-in went on with the token, which the stand-in took, to the two-factor check.
        assertTrue(server.state.captchaTokens.isEmpty())
        assertEquals(1, (driver.current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<VerificationDialog>().size)
    }

    /**
     * Depth-first search in child order; it returns the first WebView found, or null when the tree
     * has none.
     */
    private fun View.findWebView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findWebView() } }

    @Test
    fun wrongPasswordAndEmptyEmailShowTheAppsMessages() {
        val driver = openLogIn()
        val login = driver.current as LoginActivity
        val form = LinearFormBinding.bind(driver.contentView())
        form.inputText.setInputText(StandInState.SEEDED_EMAIL)
        form.editText.setText("not-the-password")
        form.button.performClick()
        driver.settle()
        assertEquals("Incorrect email or password", ShadowToast.getTextOfLatestToast())
        assertSame(login, driver.current)
        assertTrue(server.state.sessions.isEmpty())

        // An empty address turns log-in off, and leaving the field says why.
        form.inputText.etInputContentView.requestFocus()
        form.inputText.setInputText("")
        form.editText.requestFocus()
        // The error text is compared with the app's string resource, so the check holds in any
        // locale.
        assertFalse(form.button.isEnabled)
        assertEquals(login.getString(R.string.account_username_error), form.inputText.errorTipView.text.toString())
    }
}
