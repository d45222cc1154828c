package com.veldetix.hybrid

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.CookieManager
import app.start.AppDriver
import app.ui.binding.ButtonDetailBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TabPagerBinding3
import com.binance.bard.webview.BardWebView
import com.binance.custody.R
import com.binance.custody.account.activity.MemberSignupActivity
import com.binance.custody.launcher.activity.CompanyConfigActivity
import com.binance.custody.launcher.activity.SingleTypeCompanyActivity
import com.veldetix.hybrid.activity.BardActivity
import com.veldetix.hybrid.activity.CreateCompanyWebActivity
import com.veldetix.hybrid.activity.CustodyWebActivity
import databinding.ActivityBardBinding
import databinding.ActivityHybridCreateCompanyBinding
import databinding.ActivityMemberSignupBinding
import databinding.HybridWebviewBinding
import jsbridge.JSBridge
import app.sign.ApiSigner
import app.webview.BardWebViewPool
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import com.google.gson.JsonParser
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import standin.StandInState
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The app's web pages and their bridge calls. Robolectric's WebView runs no page, so the page's side
 * is played through the object the WebView exposes to it, as the page's script calls it, and each
 * answer is read from the script the bridge hands back to the page.
 */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    private val server = StandInServer.get()

    private fun bridgeOf(webView: BardWebView) =
        shadowOf(webView).getJavascriptInterface(BardWebView.JS_INTERFACE_NAME) as JSBridge

    /** The answer the bridge last handed back to the page, checked to be a success for callbackId. */
    private fun answer(webView: BardWebView, callbackId: String): String {
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script, script.contains("nativeCallback('$callbackId', true"))
        return script
    }

    /** Bob's company waits for KYC: its verify icon opens the KYC page. */
    private fun openKycPage(): Pair<AppDriver, BardWebView> {
        val driver = AppDriver().signedInAs("bob@custody.test").launch()
        assertTrue("ended on ${driver.current}", driver.current is SingleTypeCompanyActivity)
        driver.contentView().findViewById<RecyclerView>(R.id.list)!!.getChildAt(0)
            .findViewById<View>(R.id.iv_company_info_authentication_icon)!!.performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is BardActivity)
        val webView = ActivityBardBinding.bind(driver.contentView()).webViewContainer.getChildAt(0) as BardWebView
        assertEquals("https://${server.host}/kyc/$BOB_KYC", shadowOf(webView).lastLoadedUrl)
        return driver to webView
    }

    @Test
    fun kycPageUploadsAPickedImageAndHandsItIn() {
        val (driver, webView) = openKycPage()
        val page = driver.current!!
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val bridge = bridgeOf(webView)
        bridge.jsCallNative("getImage", "img1", """{"type":["ALBUM"],"fileType":"PASSPORT","kycUserId":"$BOB_KYC"}""")
        ShadowLooper.idleMainLooper()
        // The album opens; the user picks a photo from it
        val pick = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_PICK, pick.action)
        // A real photo: a JPEG, whose bytes hold any value, '=' and '%' among them.
        val image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        for (x in 0 until 64) for (y in 0 until 64) image.setPixel(x, y, Color.rgb(x * 4, y * 4, x * y % 256))
        val photo = File(page.cacheDir, "passport.jpg")
        photo.outputStream().use { image.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        driver.settle()

        val upload = server.state.kycUploads.single()
        assertEquals("PASSPORT", upload.fileType)
        assertArrayEquals(photo.readBytes(), upload.bytes)
        assertTrue(answer(webView, "img1").contains(upload.fileKey))

        // The page hands the file in through the app's fetch, then closes itself
        val submit = JSONObject()
            .put("url", "https://${server.host}/kyc/$BOB_KYC/submission").put("method", "POST")
            .put("headers", """{"Content-Type":"application/json"}""").put("body", """{"fileKeys":"${upload.fileKey}"}""")
        bridge.jsCallNative("fetch", "submit1", submit.toString())
        driver.settle()
        assertTrue(answer(webView, "submit1").contains("REVIEW"))
        assertEquals("REVIEW", server.state.institutions.single { it.institutionId == "20003" }.kycStatus)

        bridge.jsCallNative("closePage", "close1", "{}")
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is SingleTypeCompanyActivity)
        assertTrue(driver.texts().toString(), driver.texts().contains(page.getString(R.string.submitting_apply)))
    }

    @Test
    fun anUploadTheStorageRefusesIsReportedToThePageAsFailed() {
        val (driver, webView) = openKycPage()
        val page = driver.current!!
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // The storage is briefly down when the photo is PUT to it.
        server.state.failOnce += "kyc-files/"
        bridgeOf(webView).jsCallNative("getImage", "img1", """{"type":["ALBUM"],"fileType":"PASSPORT","kycUserId":"$BOB_KYC"}""")
        ShadowLooper.idleMainLooper()
        val pick = shadowOf(page).nextStartedActivity
        val photo = File(page.cacheDir, "passport.jpg")
        photo.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        driver.settle()

        // Nothing was stored, and the page is told so instead of being handed the file's key.
        assertEquals(null, server.state.kycUploads.single().bytes)
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script, script.contains("nativeCallback('img1', false"))
    }

    @Test
    fun aPageBodyIsSignedWithTheDeviceKey() {
        val (driver, webView) = openKycPage()
        bridgeOf(webView).jsCallNative("bodySignature", "sign1", "{\"body\":\"{\\\"fileType\\\":\\\"PASSPORT\\\"}\"}")
        driver.settle()
        val signature = Regex("\"result\":\"([^\"]+)\"").find(answer(webView, "sign1"))!!.groupValues[1]
        // The server checks it with the public key the app stored beside its private key.
        val publicKey = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(ApiSigner.getPublicKey())))
        val verifier = Signature.getInstance("SHA256withECDSA").apply { initVerify(publicKey); update("{\"fileType\":\"PASSPORT\"}".toByteArray()) }
        assertTrue(verifier.verify(Base64.getDecoder().decode(JsonParser.parseString("\"$signature\"").asString)))
    }

    @Test
    fun kycPageRefusals() {
        val (driver, webView) = openKycPage()
        val bridge = bridgeOf(webView)
        // Without the photo permissions the page's image request is refused with a hint
        bridge.jsCallNative("getImage", "img1", """{"type":["CAMERA"],"fileType":"PASSPORT","kycUserId":"$BOB_KYC"}""")
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        // The system's permission prompt opens; the user leaves it
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(driver.current).nextStartedActivity.action)
        assertEquals(driver.current!!.getString(R.string.missing_photo_permission), ShadowToast.getTextOfLatestToast())
        assertTrue(server.state.kycUploads.isEmpty())

        // Handing in a file that never came is refused, and the KYC stays as it was
        val submit = JSONObject()
            .put("url", "https://${server.host}/kyc/$BOB_KYC/submission").put("method", "POST")
            .put("headers", """{"Content-Type":"application/json"}""").put("body", """{"fileKeys":"no-such-file"}""")
        bridge.jsCallNative("fetch", "submit1", submit.toString())
        driver.settle()
        assertTrue(answer(webView, "submit1").contains("300004"))
        assertEquals("PROCESS", server.state.institutions.single { it.institutionId == "20003" }.kycStatus)

        // The session goes with the page's calls to the app's own host, and with none to another host
        assertTrue(server.received.last { it.path.endsWith("submission") }.request.getHeader("x-token").orEmpty().isNotEmpty())
        bridge.jsCallNative("fetch", "other1", submit.put("url", "https://${server.host.replace("localhost", "127.0.0.1")}/elsewhere").toString())
        driver.settle()
        assertEquals(null, server.received.last { it.path == "elsewhere" }.request.getHeader("x-token"))
    }

    @Test
    fun companyApplicationPageCreatesTheCompanyAndTheAppMovesOn() {
        server.state.users += StandInState.User("10004", "dana@custody.test", StandInState.SEEDED_PASSWORD, "Dana Reyes", null, agreedTermIds = mutableSetOf(501, 502))
        val driver = AppDriver().signedInAs("dana@custody.test").launch()
        assertTrue("ended on ${driver.current}", driver.current is CompanyConfigActivity)
        ButtonDetailBinding.bind(driver.contentView()).actionButton.performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is CreateCompanyWebActivity)
        val webView = ActivityHybridCreateCompanyBinding.bind(driver.contentView()).webContainer.getChildAt(0) as BardWebView
        val pageUrl = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("/ltu/en/enterprise-application/", pageUrl.path)
        // The page gets the session as a cookie
        val session = server.state.sessions.entries.single { it.value == "10004" }.key
        assertTrue(CookieManager.getInstance().getCookie(pageUrl.toString()).contains("x-auth-token=$session"))

        val bridge = bridgeOf(webView)
        val apply = JSONObject()
            .put("url", "https://${pageUrl.authority}/ltu/en/enterprise-application/submission").put("method", "POST")
            .put("headers", """{"Content-Type":"application/json"}""")
            .put("body", """{"legalEntityName":"Reyes Digital Assets","incorporationCountry":"SG"}""")
        bridge.jsCallNative("fetch", "apply1", apply.toString())
        driver.settle()
        assertTrue(answer(webView, "apply1").contains("submitted"))
        bridge.jsCallNative("closePage", "close1", "{}")
        driver.settle()

        val company = server.state.institutions.single { it.ownerUserId == "10004" }
        assertEquals("Reyes Digital Assets", company.legalEntityName)
        assertTrue("ended on ${driver.current}", driver.current is SingleTypeCompanyActivity)
        assertTrue(driver.texts().contains("Reyes Digital Assets"))
    }

    @Test
    fun signUpTermsLinkOpensTheTermsPageForAGuest() {
        val driver = AppDriver().launch()
        TabPagerBinding3.bind(driver.contentView()).secondButton.performClick()
        driver.settle()
        assertTrue(driver.current is MemberSignupActivity)
        val tips = ActivityMemberSignupBinding.bind(driver.contentView()).tvSignupTips
        // The first link in the sign-up tips is the terms and conditions
        (tips.text as Spanned).getSpans(0, tips.text.length, ClickableSpan::class.java).first().onClick(tips)
        driver.settle()

        assertTrue("ended on ${driver.current}", driver.current is CustodyWebActivity)
        val webView = HybridWebviewBinding.bind(driver.contentView()).webviewContainer.getChildAt(0) as BardWebView
        // The config lists no terms documents before log-in, so the link takes the node's own terms address
        assertEquals("https://${server.host}/accountterms", shadowOf(webView).lastLoadedUrl)
        // The page asks whether a user is logged in: nobody is
        bridgeOf(webView).jsCallNative("ensureLogged", "login1", "{}")
        driver.settle()
        assertTrue(answer(webView, "login1").contains("\"alreadyLogged\":false"))
        // The closed page gives its view back: the pool no longer holds it.
        driver.recreate()
        assertTrue(BardWebViewPool.Holder.INSTANCE.activeViews.none { it === webView })
    }

    private companion object {
        // Bob's KYC transaction for his company, as the KYC link names it
        const val BOB_KYC = "kyc-20003-10002"
    }
}
