/*
 * Keeps in-memory wallet session state in one singleton whose fields callers read and write
 * directly; nothing here persists it. It also builds an app config once, on first access to the
 * object, choosing QA or production captcha domains and the webview whitelist by AppInfo.isQAEnv.
 * Because that choice is made only at initialization, changing the flag later does not rebuild the
 * config.
 */
package app.prefs.ext

import app.model.AppConfigBean
import app.model.CaptchaWebviewDomain
import app.model.VersionInfo
import app.model.WalletBean
import app.model.WalletListBean
import app.util.AppInfo
import com.veldetix.base.beans.WalletConnectDetailData

object WalletState {
    /**
     * Null means no wallet is loaded; clearData sets it back to null.
     */
    var mWalletBean: WalletBean? = null
    var walletList: List<WalletListBean>? = null
    var walletConnectDappDetailData: WalletConnectDetailData? = null
    /**
     * An empty string is the cleared value set by clearData; these ID fields have no null state.
     */
    var mCurrentWalletId = ""
    var mInstitutionId = ""
    var mInstitutionNanme = ""

    /**
     * 应用配置
     */
    var mAppConfigBean =
        if (AppInfo.isQAEnv) AppConfigBean(
            captchaWebviewDomain = CaptchaWebviewDomain(
                domain = "www.qa-env.example",
                key = "sha256/lpoVautYuqKvNihMszggiW4MUeQ5ZOA8yvUb5rh9bpA="
            ),
            newCaptchaWebviewDomain = CaptchaWebviewDomain(
                domain = "www.qa-env.example",
                key = "sha256/lpoVautYuqKvNihMszggiW4MUeQ5ZOA8yvUb5rh9bpA="
            ),
            webviewDomainWhitelist = arrayListOf(
                "transaction.test-host.example",
                "www.qa-env.example"
            ),
            VersionInfo(),
            arrayListOf()
        ) else AppConfigBean(
            captchaWebviewDomain = CaptchaWebviewDomain(
                domain = "www.prod-main.example",
                key = "sha256/+vJfmPyCis3CQNfrrhylI4rX2cwupA8d3db6PvAyhnk="
            ),
            newCaptchaWebviewDomain = CaptchaWebviewDomain(
                domain = "https://public-files.example/static/js/captcha/app/2.14.278/index.html?staticHost=https://static-files.example",
                key = "sha256/dk6WVJr/QjnPCf18UlLAKf+HopALuXvCmLtoW1DGgLo="
            ),
            webviewDomainWhitelist = arrayListOf(
                "www.prod-portal.example",
                "www.prod-main.example"
            ),
            VersionInfo(),
            arrayListOf()
        )




    /**
     * Resets only the session fields; mAppConfigBean keeps the config chosen at initialization.
     */
    fun clearData() {
        mCurrentWalletId = ""
        mInstitutionId = ""
        mInstitutionNanme = ""
        mWalletBean = null
        walletList = null
        walletConnectDappDetailData = null
    }
}
