/*
 * Fetches the app's boot configuration from an ordered list of sources and stores a chosen one.
 * getBootConfig builds the URLs, and makeBootConfig sends each one either to a plain JSON API
 * fetch or to a CDN fetch whose body is a signed token decoded by decodeConfigResult. Failures
 * become null-result wrappers, so every source is still tried in order. saveBootConfig then writes
 * a BootConfig's domain lists and timeouts to the domain rule and to storage.
 */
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
import app.logging.Logger
import app.prefs.ext.setConnectTimeout
import app.prefs.ext.setReqTimeout
import app.prefs.ext.setResTimeout
import app.storage.StorageManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import org.json.JSONObject
import io.jsonwebtoken.JwtException

object BootConfigService {

    /**
     * Emitted in place of a failed fetch; only result is set, so every other field keeps the
     * wrapper's own default.
     */
    private fun errorResponse(): ResponseWrapper<BootConfig?> {
        return ResponseWrapper(
            result = null
        )
    }

    /**
     * Fetches the body as a raw string and maps each response through decodeConfigResult; the safe
     * call returns null whenever friendlyGet does.
     */
    private fun getConfigJwt(configUrl: String): Observable<ResponseWrapper<BootConfig?>>? {
        return ApiClient()
            .friendlyGet<String>(
                configUrl,
                type = object : TypeToken<Response<String>>() {}.type
            )
            ?.map(::decodeConfigResult)
    }

    private fun fallbackOnFetchError(
        configUrl: String,
        error: Throwable
    ): ResponseWrapper<BootConfig?> {
        // Returning a value here lets onErrorReturn absorb the error, so concat moves on to the
        // next URL instead of ending the whole stream.
        log("fetch dynamic config failure. $configUrl ${error.message}")
        return errorResponse()
    }

    private fun decodeConfigResult(
        response: ResponseWrapper<String>
    ): ResponseWrapper<BootConfig?> {
        // The HTTP code is always carried over, even when the result comes back null.
        return ResponseWrapper(
            result = response.result?.let { result ->
                try {
                    val parser = JwtParser()
                    // an unparsable token or an empty body is logged and yields null
                    run parse@{
                        try {
                            // Parses the token, then turns its claims map into a JSON string so
                            // Gson can bind it by BootConfig field names.
                            val jws = parser.parseClaimsJws(result)
                            if (jws.body != null) {
                                return@parse Gson()
                                    .fromJson(
                                        JSONObject(jws.body.toMap()).toString(),
                                        BootConfig::class.java
                                    )
                            }
                        } catch (e: JwtException) {
                            Logger.d(parser.TAG, e.message ?: "")
                        } catch (e: JsonSyntaxException) {
                            Logger.d(parser.TAG, e.message ?: "")
                        }
                        // Reached only when parsing failed or the body was null, because success
                        // returns from parse early; the raw token is logged.
                        Logger.d(parser.TAG, "parse JWS  result:$result")
                        null
                    }
                } catch (e: Throwable) {
                    // Any other failure, for example one thrown while building the JSONObject,
                    // also yields a null result rather than an error.
                    null
                }
            },
            httpCode = response.httpCode
        )
    }

    fun makeBootConfig(configUrl: String): Observable<ResponseWrapper<BootConfig?>>? {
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

    /**
     * Number of sources from the latest getBootConfig call; each call overwrites it, and it is 0
     * before the first.
     */
    var sourceSize: Int = 0

    fun log(msg: String) {
        Logger.d("BootConfigService", msg)
    }

    fun getBootConfig(host: String): Observable<ResponseWrapper<BootConfig?>> {
        val sourceUrls: ArrayList<String> = ArrayList()
        log("get the dynamic config from the cdn url")
        // CDN URLs go first and the API URL last, so the CDN copies are tried before the host; two
        // CDN URLs plus a non-blank host give sourceSize 3.
        sourceUrls.addAll(NodeUrls.bootConfigUrl)
        if (host.isNotBlank()) {
            sourceUrls.add("https://$host/bapi/composite/v3/public/common/config/app/dynamic-config")
            log("get the dynamic config from the api")
        }

        sourceSize = sourceUrls.size

        log("get the dynamic config source size : $sourceSize")

        // concat subscribes to one source at a time in list order, so a failing source does not
        // stop the ones after it.
        return Observable.concat(
            sourceUrls
                .map { url ->
                    makeBootConfig(url)?.let { source ->
                        source.onErrorReturn { error ->
                            fallbackOnFetchError(url, error)
                        }
                    }
                }
        )
    }


    fun saveBootConfig(bootConfig: BootConfig) {
        val domains = bootConfig.domains
        val app = bootConfig.app

        ApiVerifiedDomainsRule.setDomainWhitelist(domains.domainSuffixWhitelist)
        ApiVerifiedDomainsRule.setApiVerifiedDomains(
            domains.apiVerifiedPrefixDomains,
            domains.apiVerifiedExtraDomains
        )
        // Each string key is the name its list is stored under, and renaming one writes under a
        // different key.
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
