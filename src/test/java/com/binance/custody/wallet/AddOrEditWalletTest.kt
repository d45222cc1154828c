/*
 * Covers creating, renaming and validating company wallets through the app under Robolectric,
 * checked against the wallet list in StandInServer's state. enterCompany opens the first company;
 * openCompanyWallets reaches the company's wallet list from the account tab. form binds the wallet
 * form in either flow. Creating a wallet needs passTwofa after confirm, which requests the email
 * code, reads it back from the server for the pending request and adds an authenticator code.
 * Renaming saves with no two-factor step.
 */
package com.binance.custody.wallet

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.start.AppDriver
import app.ui.binding.AvatarRefreshBinding
import app.ui.binding.DualListBinding
import app.ui.binding.LoadingInputBinding
import app.ui.binding.MainActivityBinding
import com.binance.custody.R
import com.binance.custody.launcher.activity.CompanyWalletsActivity
import com.binance.custody.launcher.activity.MainActivity
import com.binance.custody.launcher.fragment.AccountInfoFragment
import com.binance.custody.launcher.fragment.WalletFragment
import com.veldetix.twofa.databinding.DialogTwofaVerificationBinding
import com.veldetix.twofa.databinding.ItemTwofaVerificationBinding
import com.veldetix.twofa.dialog.VerificationDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import standin.StandInState
import standin.Totp

/** Create a wallet (with its two-factor check) from the wallet tab, rename one from the company's wallet list. */
@RunWith(RobolectricTestRunner::class)
class AddOrEditWalletTest {

    /**
     * All three tests read and change the state of this one server object.
     */
    private val server = StandInServer.get()

    private fun enterCompany(): AppDriver {
        val driver = AppDriver().signedInAs(StandInState.SEEDED_EMAIL).launch()
        val lists = DualListBinding.bind(driver.contentView())
        lists.firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
        // settle returns the driver, so the caller gets it already on the company's main screen.
        return driver.settle()
    }

    /** The wallet form that the driver is on, found inside the screen's collapsing scaffold. */
    private fun form(driver: AppDriver): LoadingInputBinding =
        LoadingInputBinding.bind(driver.current!!.findViewById<ViewGroup>(R.id.fl_container)!!.getChildAt(0))

    /** The account tab's company wallets row opens the list of the company's wallets. */
    private fun openCompanyWallets(driver: AppDriver) {
        MainActivityBinding.bind(driver.contentView()).accountTabIcon.performClick()
        driver.settle()
        val account = (driver.current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<AccountInfoFragment>().single()
        // rowSix is the account tab's company wallets row.
        account.binding.rowSix.root.performClick()
        driver.settle()
        // The current activity goes into the message, so a failure shows where the flow stopped
        // instead.
        assertTrue("ended on ${driver.current}", driver.current is CompanyWalletsActivity)
    }

    /** Fills the open two-factor sheet with the emailed code and an authenticator code, and submits. */
    private fun passTwofa(driver: AppDriver, totp: String = Totp.code(StandInState.SEEDED_AUTHENTICATOR_SECRET)) {
        // The two-factor sheet is a fragment of the current activity.
        val dialog = (driver.current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<VerificationDialog>().single()
        val codes = DialogTwofaVerificationBinding.bind(dialog.requireView())
        // Row 0 takes the emailed code and row 1 takes the authenticator code.
        val rows = (0 until codes.recyclerView.childCount).map { ItemTwofaVerificationBinding.bind(codes.recyclerView.getChildAt(it)) }
        // Sending the email code must come first, because that is what creates the request whose
        // code is read back below.
        rows[0].tvSendCode.performClick()
        driver.settle()
        // single() fails if more than one two-factor request is pending.
        val requestId = server.state.twofaRequests.values.single().requestId
        // This reads the latest code mailed for this request.
        rows[0].etCode.setText(server.state.lastEmailCode(StandInState.SEEDED_EMAIL, requestId))
        rows[1].etCode.setText(totp)
        codes.btnSubmit.performClick()
        driver.settle()
    }

    @Test
    fun creatingAWalletFromTheEmptyWalletTab() {
        // A company with no wallet yet: the wallet tab offers to add one.
        server.state.wallets.removeAll { it.institutionId == "20001" }
        val driver = enterCompany()
        val tab = (driver.current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single()
        // With no wallets, the footer's button is the way to add one.
        AvatarRefreshBinding.bind(tab.requireView()).footer.button.performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is AddOrEditWalletActivity)

        val form = form(driver)
        form.inputText.setInputText("Payroll")
        // For a new wallet, confirm opens the two-factor sheet instead of saving at once.
        form.loadingButton.bncBtn.performClick()
        driver.settle()
        passTwofa(driver)

        // After the removal above, exactly one wallet must belong to this institution.
        val created = server.state.wallets.single { it.institutionId == "20001" }
        assertEquals("Payroll", created.walletName)
        // A successful create goes back to MainActivity.
        assertTrue("ended on ${driver.current}", driver.current is MainActivity)
        assertTrue(driver.texts().toString(), driver.texts().contains("Payroll"))
    }

    @Test
    fun renamingAWalletFromTheCompanyWalletList() {
        val driver = enterCompany()
        openCompanyWallets(driver)

        // The custody wallets' list: Treasury's row, and its edit button.
        val wallets = driver.current!!.findViewById<ViewGroup>(R.id.first_list)!!.findViewById<RecyclerView>(R.id.list)!!
        // The first row's firstImage is its edit button, which opens the form already filled in.
        wallets.getChildAt(0).findViewById<View>(R.id.firstImage)!!.performClick()
        driver.settle()
        val form = form(driver)
        assertEquals("Treasury", form.inputText.inputText)
        form.inputText.setInputText("Reserve")
        form.loadingButton.bncBtn.performClick()
        // The rename is saved straight away, with no two-factor sheet.
        driver.settle()

        assertEquals("Reserve", server.state.wallets.single { it.walletId == "40001" }.walletName)
        // The rename returns to the wallet list, not to MainActivity.
        assertTrue("ended on ${driver.current}", driver.current is CompanyWalletsActivity)
        assertTrue(driver.texts().toString(), driver.texts().contains("Reserve"))
    }

    @Test
    fun theFormRefusesAnEmptyOrTakenNameAndAWrongCodeCreatesNothing() {
        val driver = enterCompany()
        openCompanyWallets(driver)
        // The custody list's title adds a custody wallet.
        driver.current!!.findViewById<ViewGroup>(R.id.first_list)!!.findViewById<View>(R.id.title_2)!!.performClick()
        driver.settle()
        val form = form(driver)

        // An empty name, or the name of another wallet of the company, turns confirm off.
        form.inputText.setInputText("")
        // An empty name turns confirm off.
        assertFalse(form.loadingButton.bncBtn.isEnabled)
        form.inputText.setInputText("Operations")
        assertFalse(form.loadingButton.bncBtn.isEnabled)
        // A taken name also shows the error tip.
        assertTrue(form.inputText.errorTipView.visibility == View.VISIBLE)
        form.inputText.setInputText("Payroll")
        assertTrue(form.loadingButton.bncBtn.isEnabled)

        // A wrong authenticator code: the server refuses, and no wallet is made.
        form.loadingButton.bncBtn.performClick()
        driver.settle()
        val code = Totp.code(StandInState.SEEDED_AUTHENTICATOR_SECRET)
        // This adds one, modulo 10, to the last digit, so the code always differs in exactly one
        // place. For example, "123459" becomes "123450".
        passTwofa(driver, totp = code.dropLast(1) + (code.last().digitToInt() + 1) % 10)
        assertEquals("The authenticator code is wrong", ShadowToast.getTextOfLatestToast())
        // A refused code leaves the user on the form.
        assertTrue("ended on ${driver.current}", driver.current is AddOrEditWalletActivity)
        // The company still has only its two seeded wallets.
        assertEquals(2, server.state.wallets.count { it.institutionId == "20001" })
    }
}
