/*
 * Walks one long path through the app with native graphics on a 360 by 740 dp screen: welcome
 * screen, log-in form, two-factor dialog, company list, then the main screen's tabs. Every step
 * goes through AppDriver's tap or onScreen, so each control is first checked for size, position
 * and cover. Codes come from StandInServer's state and Totp, as a user would read them from mail
 * and an authenticator.
 */
package com.binance.custody

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.start.AppDriver
import app.ui.binding.AvatarRefreshBinding
import app.ui.binding.DualListBinding
import app.ui.binding.LinearFormBinding
import app.ui.binding.MainActivityBinding
import app.ui.binding.TabPagerBinding3
import com.binance.custody.asset.activity.TransactionApprovalPolicyActivity
import com.binance.custody.launcher.activity.MainActivity
import com.binance.custody.launcher.fragment.AccountInfoFragment
import com.binance.custody.launcher.fragment.ConvertFragment
import com.binance.custody.launcher.dialog.WalletListBottomDialog
import com.binance.custody.launcher.fragment.WalletFragment
import com.veldetix.launcher.dialog.ConvertFirstGuideBottomDialog
import com.veldetix.twofa.databinding.DialogTwofaVerificationBinding
import databinding.FragmentConvertBinding
import com.veldetix.twofa.databinding.ItemTwofaVerificationBinding
import com.veldetix.twofa.dialog.VerificationDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import standin.StandInState
import standin.Totp

/**
 * On a phone of 360 by 740 dp, drawn for real, the way in from the first screen goes by touch: each
 * control it touches or reads is shown with a size, inside the screen and not covered.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {

    @Test
    fun theWayInFromTheWelcomeScreenIsReachedByTouch() {
        val driver = AppDriver().launch()
        val welcome = TabPagerBinding3.bind(driver.contentView())
        // The welcome pager is only checked for visibility, since it is read and not touched.
        driver.onScreen(welcome.viewPager)
        // The sign-up button is tapped and the screen left before the log-in button is used, so
        // both welcome buttons are proven reachable. The content view is bound again after going
        // back.
        driver.tap(welcome.secondButton)
        driver.back()
        driver.tap(TabPagerBinding3.bind(driver.contentView()).firstButton)

        val form = LinearFormBinding.bind(driver.contentView())
        listOf(form.imageOne, form.imageTwo, form.titleText, form.subtitleText).forEach { driver.onScreen(it) }
        // Each field is tapped before its text is set, which proves the field can be reached; the
        // text itself is set directly rather than typed.
        driver.tap(form.inputText.etInputContentView)
        form.inputText.setInputText(StandInState.SEEDED_EMAIL)
        driver.tap(form.editText)
        form.editText.setText(StandInState.SEEDED_PASSWORD)
        driver.tap(form.button)

        // single fails when the verification dialog is missing or shown twice.
        val dialog = (driver.current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<VerificationDialog>().single()
        val codes = DialogTwofaVerificationBinding.bind(dialog.requireView())
        // Rows are bound from the list's laid-out children. Row 0 takes the emailed code and row 1
        // the authenticator code.
        val rows = (0 until codes.recyclerView.childCount).map { ItemTwofaVerificationBinding.bind(codes.recyclerView.getChildAt(it)) }
        driver.tap(rows[0].tvSendCode)
        val requestId = StandInServer.get().state.twofaRequests.values.single().requestId
        driver.tap(rows[0].etCode)
        rows[0].etCode.setText(StandInServer.get().state.lastEmailCode(StandInState.SEEDED_EMAIL, requestId))
        driver.tap(rows[1].etCode)
        rows[1].etCode.setText(Totp.code(StandInState.SEEDED_AUTHENTICATOR_SECRET))
        driver.tap(codes.btnSubmit)

        val companies = DualListBinding.bind(driver.contentView())
        // Enters the first company in the first list; the !! fails if that row has no enter
        // button.
        driver.tap(companies.firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!)

        assertTrue("ended on ${driver.current}", driver.current is MainActivity)
        val main = MainActivityBinding.bind(driver.contentView())
        val pages = (driver.current as MainActivity).supportFragmentManager

        // The wallet tab: a coin's page, then the wallet picker sheet.
        val wallet = AvatarRefreshBinding.bind(pages.fragments.filterIsInstance<WalletFragment>().single().requireView())
        // The assertion after this tap only requires that some activity other than MainActivity
        // came to the front.
        driver.tap(wallet.recyclerView.getChildAt(1))
        assertTrue("ended on ${driver.current}", driver.current !is MainActivity)
        driver.back()
        driver.tap(wallet.avatar)
        // The picker sheet is shown through the wallet fragment's child fragment manager, not the
        // activity's, so it is looked up there.
        val picker = pages.fragments.filterIsInstance<WalletFragment>().single().childFragmentManager.fragments.filterIsInstance<WalletListBottomDialog>().single().binding
        driver.onScreen(picker.recyclerView.getChildAt(0))
        driver.tap(picker.button)

        driver.tap(main.marketTabIcon)
        driver.tap(main.convertTabIcon)
        // The first visit shows the convert guide over the page, closed by its button.
        val convert = pages.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ConvertFragment>().single()
        driver.tap(convert.childFragmentManager.fragments.filterIsInstance<ConvertFirstGuideBottomDialog>().single().binding.actionButton)
        // The convert button must be visible once the guide sheet is closed.
        driver.onScreen(FragmentConvertBinding.bind(convert.requireView()).btnConvert)
        driver.tap(main.approvalTabIcon)
        driver.tap(main.accountTabIcon)
        // The fourth account row leads to the approval policy screen, which the assertion below
        // checks.
        driver.tap(pages.fragments.filterIsInstance<AccountInfoFragment>().single().binding.rowFour.root)
        assertTrue("ended on ${driver.current}", driver.current is TransactionApprovalPolicyActivity)
    }
}
