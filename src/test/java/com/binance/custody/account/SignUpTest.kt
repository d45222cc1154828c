package com.binance.custody.account

import app.start.AppDriver
import app.ui.binding.InputFormBinding
import app.ui.binding.TabPagerBinding3
import com.binance.custody.account.activity.EmailVerificationActivity
import com.binance.custody.account.activity.MemberSignupActivity
import com.binance.custody.launcher.activity.CompanyConfigActivity
import databinding.ActivityMemberSignupBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** Sign up, enter the emailed code, and land on the no-company screen. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    private val server = StandInServer.get()

    @Test
    fun signUpWithEmailCodeEndsOnTheNoCompanyScreen() {
        val driver = AppDriver().launch()
        TabPagerBinding3.bind(driver.contentView()).secondButton.performClick()
        driver.settle()
        assertTrue(driver.current is MemberSignupActivity)
        val form = ActivityMemberSignupBinding.bind(driver.contentView())
        form.edtAddress.setText("erin@custody.test")
        form.edtPassword.setText("Winter#Sky42")
        // The checkbox is ticked before the sign-up button is pressed.
        form.checkbox.isChecked = true
        form.btnSignup.performClick()
        driver.settle()

        assertTrue("ended on ${driver.current}", driver.current is EmailVerificationActivity)
        val code = InputFormBinding.bind(driver.contentView())
        // The code is looked up by the new address and the "signup" scene; the !! fails if no code
        // was sent.
        code.inputText.setInputText(server.state.lastEmailCode("erin@custody.test", "signup")!!)
        code.submitButton.performClick()
        driver.settle()

        assertTrue("ended on ${driver.current}", driver.current is CompanyConfigActivity)
        val erin = server.state.userByEmail("erin@custody.test")!!
        assertEquals("Winter#Sky42", erin.password)
        // Session values are user ids, so containsValue checks that the new user is signed in,
        // whatever the session key.
        assertTrue(server.state.sessions.containsValue(erin.userId))
    }
}
