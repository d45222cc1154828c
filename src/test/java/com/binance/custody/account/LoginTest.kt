package com.binance.custody.account

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.start.AppDriver
import app.ui.binding.LinearFormBinding
import app.ui.binding.TabPagerBinding3
import com.binance.custody.account.activity.LoginActivity
import com.binance.custody.launcher.activity.CompanyListActivity
import com.veldetix.twofa.databinding.DialogTwofaVerificationBinding
import com.veldetix.twofa.databinding.ItemTwofaVerificationBinding
import com.veldetix.twofa.dialog.VerificationDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import standin.StandInState
import standin.Totp

/** J04 with J82: log in from the welcome screen, pass the two-factor check, land on the company list. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val server = StandInServer.get()

    @Test
    fun logInWithEmailPasswordAndTwoFactorCodes() {
        val driver = AppDriver().launch()
        TabPagerBinding3.bind(driver.contentView()).firstButton.performClick()
        driver.settle()
        val login = driver.current as LoginActivity
        val form = LinearFormBinding.bind(driver.contentView())
        form.inputText.setInputText(StandInState.SEEDED_EMAIL)
        form.editText.setText(StandInState.SEEDED_PASSWORD)
        form.button.performClick()
        driver.settle()

        val dialog = (login as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<VerificationDialog>().single()
        val codes = DialogTwofaVerificationBinding.bind(dialog.requireView())
        val rows = (0 until codes.recyclerView.childCount).map { ItemTwofaVerificationBinding.bind(codes.recyclerView.getChildAt(it)) }
        rows[0].tvSendCode.performClick()
        driver.settle()
        val requestId = server.state.twofaRequests.values.single().requestId
        rows[0].etCode.setText(server.state.lastEmailCode(StandInState.SEEDED_EMAIL, requestId))
        rows[1].etCode.setText(Totp.code(StandInState.SEEDED_AUTHENTICATOR_SECRET))
        codes.btnSubmit.performClick()
        driver.settle()

        assertTrue("ended on ${driver.current}", driver.current is CompanyListActivity)
        assertEquals(1, server.state.sessions.size)
    }
}
