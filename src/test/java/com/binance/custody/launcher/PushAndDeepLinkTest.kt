package com.binance.custody.launcher

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import app.start.AppDriver
import app.ui.binding.DualListBinding
import com.binance.custody.R
import com.binance.custody.launcher.activity.ApprovalWhitelistAddressActivity
import com.binance.custody.launcher.activity.CompanyListActivity
import com.binance.custody.launcher.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.PushPlatform
import standin.StandInServer
import standin.StandInState.Companion.SEEDED_EMAIL

/** Push messages with their token, and links that open a page of the app. */
@RunWith(RobolectricTestRunner::class)
class PushAndDeepLinkTest {

    /**
     * Read through a getter, so each access returns Robolectric's application for the running
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Signs in with the seeded email and enters the first company on the list. It returns the
     * driver after settle(), so the main screen is current.
     */
    private fun enterCompany(): AppDriver {
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        DualListBinding.bind(driver.contentView()).firstList.getChildAt(0)
            .findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
        return driver.settle()
    }

    @Test
    fun aPushMessageShowsANotificationThatOpensItsPage() {
        val driver = enterCompany()
        // URL_SAFE with NO_WRAP yields a value with no '+', '/' or newline in it, so the field
        // carries the link in a single clean token.
        val page = Base64.encodeToString("custody://app/companyList/root".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        PushPlatform.deliver(app, mapOf("action" to "1", "internalPage" to page, "title" to "New invitation", "body" to "Harbor Trust LLC invited you"))
        driver.settle()

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() also checks that the one message posted exactly one notification.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("New invitation", shadowOf(notification).contentTitle)
        // Robolectric's shadow exposes the Intent inside the notification's PendingIntent. The
        // driver opens it as if the user had tapped the notification.
        driver.open(shadowOf(notification.contentIntent).savedIntent)
        assertTrue("ended on ${driver.current}", driver.current is CompanyListActivity)
    }

    @Test
    fun aNewPushTokenIsPostedWithTheSignedInEmail() {
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        PushPlatform.newToken(app, "push-token-7")
        driver.settle()
        // getValue throws if the token never arrived. orEmpty turns a missing email into an empty
        // string, so that case fails the assertion instead.
        assertTrue(StandInServer.get().state.pushTokens.getValue("push-token-7").orEmpty().contains(SEEDED_EMAIL))
    }

    @Test
    fun anApprovalLinkOpensTheRequestWithItsQueryAsExtras() {
        val driver = enterCompany()
        // The approvalId query parameter must reach the screen's approvalId, and the screen must
        // load and show the seeded request's label.
        driver.open(Intent(Intent.ACTION_VIEW, Uri.parse("custody://app/approval/addAddressDetail?approvalId=50001")))
        val screen = driver.current as ApprovalWhitelistAddressActivity
        assertEquals("50001", screen.approvalId)
        assertTrue(driver.texts().contains("Harbor payouts"))
    }

    @Test
    fun aLinkOpenedFromOutsideStartsTheAppThenItsPage() {
        // Carol is in one company, so the splash screen opens the main screen rather than the company list.
        val driver = AppDriver().signedInAs("carol@custody.test")
        // No launch() comes first; the link itself starts the app.
        driver.open(Intent(Intent.ACTION_VIEW, Uri.parse("custody://app/companyList/root")))
        // The link waits for the main screen: the splash screen opens it, and it hands the link on.
        assertTrue("ended on ${driver.current}", driver.current is CompanyListActivity)
        assertTrue(driver.texts().toString(), driver.texts().contains("Northwind Custody Ltd"))
        // Back must land on the main screen, which shows the page was stacked above it rather than
        // replacing it.
        driver.back()
        assertTrue("ended on ${driver.current}", driver.current is MainActivity)
    }
}
