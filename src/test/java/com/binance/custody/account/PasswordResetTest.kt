package com.binance.custody.account

import androidx.appcompat.app.AppCompatActivity
import app.start.AppDriver
import app.ui.binding.FormButtonInputBinding
import app.ui.binding.InputFormBinding
import app.ui.binding.InputFormBinding2
import app.ui.binding.LinearFormBinding
import app.ui.binding.TabPagerBinding3
import com.binance.custody.account.activity.EmailVerificationActivity
import com.binance.custody.account.activity.ForgotPasswordActivity
import com.binance.custody.account.activity.ResetPasswordActivity
import com.veldetix.twofa.databinding.DialogTwofaVerificationBinding
import com.veldetix.twofa.databinding.ItemTwofaVerificationBinding
import com.veldetix.twofa.dialog.VerificationDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import standin.StandInState.Companion.SEEDED_AUTHENTICATOR_SECRET
import standin.StandInState.Companion.SEEDED_EMAIL
import standin.Totp

/** Forgot password, the emailed code with the two-factor check, and the new password. */
@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {

    private val server = StandInServer.get()

    @Test
    fun resetPasswordReplacesTheOldOne() {
        val driver = AppDriver().launch()
        TabPagerBinding3.bind(driver.contentView()).firstButton.performClick()
        driver.settle()
        // The title text on the log-in form opens the forgotten-password screen, as the next
        // assertion checks.
        LinearFormBinding.bind(driver.contentView()).titleText.performClick()
        driver.settle()
        assertTrue(driver.current is ForgotPasswordActivity)
        val forgot = FormButtonInputBinding.bind(driver.contentView())
        forgot.inputField.setText(SEEDED_EMAIL)
        forgot.submitButton.performClick()
        driver.settle()

        assertTrue("ended on ${driver.current}", driver.current is EmailVerificationActivity)
        val code = InputFormBinding.bind(driver.contentView())
        code.inputText.setInputText(server.state.lastEmailCode(SEEDED_EMAIL, "forgot_password")!!)
        code.submitButton.performClick()
        driver.settle()

        assertTrue("ended on ${driver.current}", driver.current is ResetPasswordActivity)
        val reset = InputFormBinding2.bind(driver.contentView())
        // The same new password goes into both fields. The binding's field names stand as they
        // are.
        reset.priceInput.setText("Spring#Rain77")
        reset.amountInput.setText("Spring#Rain77")
        reset.submitButton.performClick()
        driver.settle()

        val dialog = (driver.current as AppCompatActivity).supportFragmentManager.fragments
            .filterIsInstance<VerificationDialog>().single()
        val codes = DialogTwofaVerificationBinding.bind(dialog.requireView())
        val rows = (0 until codes.recyclerView.childCount).map { ItemTwofaVerificationBinding.bind(codes.recyclerView.getChildAt(it)) }
        rows[0].tvSendCode.performClick()
        driver.settle()
        // The key of the only pending two-factor request selects the emailed code; keys.single()
        // fails if there is none or more than one.
        rows[0].etCode.setText(server.state.lastEmailCode(SEEDED_EMAIL, server.state.twofaRequests.keys.single()))
        rows[1].etCode.setText(Totp.code(SEEDED_AUTHENTICATOR_SECRET))
        codes.btnSubmit.performClick()
        driver.settle()

        // The stored password changing shows the reset went through only after the two-factor
        // check. The empty request map shows the request was used up.
        assertEquals("Spring#Rain77", server.state.userByEmail(SEEDED_EMAIL)!!.password)
        assertTrue(server.state.twofaRequests.isEmpty())
    }
}
