package app.config2

import api.response.Response
import api.response.ResponseWrapper
import app.config.BootConfig
import app.config3.ApiVerifiedDomainsRule
import app.config3.JwtParser
import app.config3.putTracePushDomain
import app.config3.setApiDomainList
import app.config3.setList
import app.config3.setSslPinningEnabled
import app.config3.setSubSecondTimeout
import app.config3.setSubTimeout
import app.config3.setWebViewCachePolicy
import app.config3.setWebViewErrorPagePath
import app.http.ApiClient
import app.log.Logger
import app.prefs.ext.setConnectTimeout
import app.prefs.ext.setReqTimeout
import app.prefs.ext.setResTimeout
import app.storage.StorageManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import fi.l_2
import ho.b_2
import io.jsonwebtoken.JwtException
import mi.a_2
import ri.n_2
import ri.u_2

object BootConfigService {

    private fun errorResponse(): ResponseWrapper<BootConfig> {
        return ResponseWrapper(
            result = null
        )
    }

    private fun getConfigJwt(configUrl: String): l_2<ResponseWrapper<BootConfig>>? {
        return ApiClient()
            .friendlyGet(
                configUrl,
                type = object : TypeToken<Response<String>>() {}.type
            )
            ?.g(::decodeConfigResult)
    }

    private fun fallbackOnFetchError(
        configUrl: String,
        error: Throwable
    ): ResponseWrapper<BootConfig> {
        log("fetch dynamic config failure. $configUrl ${error.message}")
        return errorResponse()
    }

    /**
     * A result that fails JWT or JSON parsing becomes a wrapper with a null result but the
     * original httpCode.
     */
    private fun decodeConfigResult(
        response: ResponseWrapper<String>
    ): ResponseWrapper<BootConfig> {
        return ResponseWrapper(
            result = response.result?.let { result ->
                try {
                    val parser = JwtParser()
                    // an unparsable token or an empty body is logged and yields null
                    run parse@{
                        try {
                            val jws = parser.parseClaimsJws(result)
                            // A token with a null body falls through to the log below and yields
                            // null.
                            if (jws.body != null) {
                                return@parse Gson()
                                    .fromJson(
                                        b_2(jws.body.toMap()).toString(),
                                        BootConfig::class.java
                                    )
                            }
                        } catch (e: JwtException) {
                            Logger.d(parser.TAG, e.message ?: "")
                        } catch (e: JsonSyntaxException) {
                            Logger.d(parser.TAG, e.message ?: "")
                        }
                        Logger.d(parser.TAG, "parse JWS  result:$result")
                        null
                    }
                } catch (e: Throwable) {
                    null
                }
            },
            httpCode = response.httpCode
        )
    }

    fun makeBootConfig(configUrl: String): l_2<ResponseWrapper<BootConfig>>? {
        // Only the dynamic-config API path returns plain JSON; every other URL is treated as a CDN
        // source that returns a signed token.
        return if (configUrl.endsWith("/bapi/composite/v3/public/common/config/app/dynamic-config")) {
            // 动态配置接口
            ApiClient().friendlyGet(
                configUrl,
                type = object : TypeToken<Response<BootConfig>>() {}.type
            )
        } else {
            // cdn
            getConfigJwt(configUrl)
        }
    }

    var sourceSize: Int = 0

    fun log(msg: String) {
        Logger.d("BootConfigService", msg)
    }

    /**
     * CDN URLs come first and the host's API endpoint, when a host is given, goes last, so
     * sourceSize counts both.
     */
    fun getBootConfig(host: String): l_2<ResponseWrapper<BootConfig>> {
        val sourceUrls: ArrayList<String> = ArrayList()
        log("get the dynamic config from the cdn url")
        sourceUrls.addAll(NodeUrls.bootConfigUrl)
        // A blank host means only the CDN sources are tried.
        if (host.isNotBlank()) {
            sourceUrls.add("https://$host/bapi/composite/v3/public/common/config/app/dynamic-config")
            log("get the dynamic config from the api")
        }

        // Overwritten on every call, so it only reflects the most recent fetch.
        sourceSize = sourceUrls.size

        log("get the dynamic config source size : $sourceSize")

        return n_2(
            sourceUrls
                .map { url ->
                    makeBootConfig(url)?.let { source ->
                        u_2(source) { error ->
                            fallbackOnFetchError(url, error)
                        }
                    }
                }
        )
            .d(a_2.a)
    }


    /**
     * Writes every domain and timeout setting from one config; fields are not merged with earlier
     * saved values.
     */
    fun saveBootConfig(bootConfig: BootConfig) {
        val domains = bootConfig.domains
        val app = bootConfig.app

        // The API domain rules are updated in memory before the stored lists are written.
        ApiVerifiedDomainsRule.domainWhitelist = domains.domainSuffixWhitelist
        ApiVerifiedDomainsRule.setApiVerifiedDomains(
            domains.apiVerifiedPrefixDomains,
            domains.apiVerifiedExtraDomains
        )
        StorageManager.get().run {
            setList("webviewDomainWhitelist.prefix", domains.webViewDomainPrefixWhitelist)
            setList("webviewDomainWhitelist.extra", domains.webViewDomainExtraWhitelist)
            setList("webviewVerifiedDomains.prefix", domains.webViewVerifiedPrefixDomains)
            setList("webviewVerifiedDomains.extra", domains.webViewVerifiedExtraDomains)
            setList("apiTraceDomainList", domains.traceLogDomain)
            setConnectTimeout(domains.connectTimeout)
            setReqTimeout(domains.reqTimeout)
            setResTimeout(domains.resTimeout)
            setSubTimeout(domains.subTimeout)
            setSubSecondTimeout(domains.subSecondTimeout)
            setApiDomainList(domains.apiAllDomain)
            setWebViewCachePolicy(domains.webViewCachePolicy)
            setSslPinningEnabled(domains.sslPinningEnabled)
            setList("saasSharedDomain", domains.saasSharedDomain)
            setWebViewErrorPagePath(app.webViewErrorPagePath)
            setList("webviewExternalDomains", app.webViewExternalDomains)
            putTracePushDomain(domains.traceDomain)
        }

    }
}
