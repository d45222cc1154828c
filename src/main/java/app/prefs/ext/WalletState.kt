package app.prefs.ext

import app.model.AppConfigBean
import app.model.CaptchaWebviewDomain
import app.model.CoinItemClickListener
import app.model.FeatureConfig
import app.model.WalletBean
import app.util.AppInfo
import com.veldetix.base.beans.WalletConnectDetailData

/**
 * Process-wide wallet state shared by every caller; nothing here synchronizes access from several
 * threads.
 */
object WalletState {
    var mWalletBean: WalletBean? = null
    var walletList: MutableList<CoinItemClickListener>? = null
    var walletConnectDappDetailData: WalletConnectDetailData? = null
    /**
     * An empty string, not null, means no wallet is selected, and clearData restores that.
     */
    var mCurrentWalletId = ""
    var mInstitutionId = ""
    var mInstitutionNanme = ""

    /**
     * 应用配置
     */
    var mAppConfigBean =
        if (AppInfo.instance.isQAEnv()) AppConfigBean(
            buildVerifyDomain = CaptchaWebviewDomain(
                host = "www.qa-env.example",
                certificatePinner = "sha256/lpoVautYuqKvNihMszggiW4MUeQ5ZOA8yvUb5rh9bpA="
            ),
            loginVerifyDomain = CaptchaWebviewDomain(
                host = "www.qa-env.example",
                certificatePinner = "sha256/lpoVautYuqKvNihMszggiW4MUeQ5ZOA8yvUb5rh9bpA="
            ),
            preloadHosts = arrayListOf(
                "transaction.test-host.example",
                "www.qa-env.example"
            ),
            FeatureConfig(),
            arrayListOf()
        ) else AppConfigBean(
            buildVerifyDomain = CaptchaWebviewDomain(
                host = "www.prod-main.example",
                certificatePinner = "sha256/+vJfmPyCis3CQNfrrhylI4rX2cwupA8d3db6PvAyhnk="
            ),
            loginVerifyDomain = CaptchaWebviewDomain(
                host = "https://public-files.example/static/js/captcha/app/2.14.278/index.html?staticHost=https://static-files.example",
                certificatePinner = "sha256/dk6WVJr/QjnPCf18UlLAKf+HopALuXvCmLtoW1DGgLo="
            ),
            preloadHosts = arrayListOf(
                "www.prod-portal.example",
                "www.prod-main.example"
            ),
            FeatureConfig(),
            arrayListOf()
        )




    /**
     * Resets the wallet and institution state to the same empties the fields start with;
     * mAppConfigBean is kept.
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
