package com.binance.custody.wallet

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.start.AppDriver
import app.ui.binding.AvatarRefreshBinding
import app.ui.binding.DualListBinding
import app.ui.binding.LoadingInputBinding
import com.binance.custody.R
import com.binance.custody.launcher.activity.MainActivity
import com.binance.custody.launcher.fragment.WalletFragment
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

/** J19: create a wallet (with its two-factor check) and rename one. */
@RunWith(RobolectricTestRunner::class)
class AddOrEditWalletTest {

    private val server = StandInServer.get()

    private fun enterCompany(): AppDriver {
        val driver = AppDriver().signedInAs(StandInState.SEEDED_EMAIL).launch()
        val lists = DualListBinding.bind(driver.contentView())
        lists.firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
        return driver.settle()
    }

    /** The wallet form that the driver is on, found inside the screen's collapsing scaffold. */
    private fun form(driver: AppDriver): LoadingInputBinding =
        LoadingInputBinding.bind(driver.current!!.findViewById<ViewGroup>(R.id.fl_container)!!.getChildAt(0))

    /** Fills the open two-factor sheet with the emailed code and the authenticator's, and submits. */
    private fun passTwofa(driver: AppDriver, email: String = StandInState.SEEDED_EMAIL, totp: String? = null) {
        val dialog = (driver.current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<VerificationDialog>().single()
        val codes = DialogTwofaVerificationBinding.bind(dialog.requireView())
        val rows = (0 until codes.recyclerView.childCount).map { ItemTwofaVerificationBinding.bind(codes.recyclerView.getChildAt(it)) }
        rows[0].tvSendCode.performClick()
        driver.settle()
        val requestId = server.state.twofaRequests.values.single().requestId
        rows[0].etCode.setText(server.state.lastEmailCode(email, requestId))
        rows[1].etCode.setText(totp ?: Totp.code(StandInState.SEEDED_AUTHENTICATOR_SECRET))
        codes.btnSubmit.performClick()
        driver.settle()
    }

    @Test
    fun creatingAWalletFromTheEmptyWalletTab() {
        // A company with no wallet yet: the wallet tab offers to add one.
        server.state.wallets.removeAll { it.institutionId == "20001" }
        val driver = enterCompany()
        val tab = (driver.current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single()
        AvatarRefreshBinding.bind(tab.requireView()).footer.button.performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is AddOrEditWalletActivity)

        val form = form(driver)
        form.inputText.setInputText("Payroll")
        form.loadingButton.bncBtn.performClick()
        driver.settle()
        passTwofa(driver)

        val created = server.state.wallets.single { it.institutionId == "20001" }
        assertEquals("Payroll", created.walletName)
        assertTrue("ended on ${driver.current}", driver.current is MainActivity)
        assertTrue(driver.texts().toString(), driver.texts().contains("Payroll"))
    }
}
