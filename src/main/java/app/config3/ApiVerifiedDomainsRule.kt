/*
 * Checks whether a URL's host is an allowed API host. Three host lists are loaded from
 * StorageManager when the object is first used. The two setters replace them and also persist
 * them. verifyBinanceUrl matches the host against every prefix-dot-suffix combination first, then
 * against the extra domains. Setters ignore null or empty lists, so a previously stored list stays
 * in effect.
 */
package app.config3

import app.storage.StorageManager
import app.util.AppInfo
import domains.domainDelegate
import app.logging.Logger
import java.net.URL

object ApiVerifiedDomainsRule {
    private var domainWhitelist: List<String> = StorageManager.get().optList("domainWhitelist.suffix")
    private var apiVerifiedPrefixes: List<String> = StorageManager.get().optList("apiVerifiedDomains.prefix")
    /**
     * Mutable because verifyBinanceUrl fills it with the default hosts in memory when it is empty.
     * Those defaults are never written back to storage.
     */
    private var extraDomains: MutableList<String> = StorageManager.get().optList("apiVerifiedDomains.extra").toMutableList()
    private val defaultApiDomains = domainDelegate.defaultDomains.map {
        it.apiDomain
    }

    // Joins every entry of aList with every entry of bList as "a.b"; an empty side yields the other list
    fun combine(aList: List<String>?, bList: List<String>?): List<String>? {
        if (aList.isNullOrEmpty()){
            return bList
        }
        if (bList.isNullOrEmpty()){
            return aList
        }
        val list = mutableListOf<String>()
        aList.forEach { aItem->
            bList.forEach { bItem->
                list.add("$aItem.$bItem")
            }
        }
        return list
    }

    fun logUnVerify(url: String, tag:String){
        Logger.d("$tag : $url is not verified , prefixDomains$apiVerifiedPrefixes, extraDomains: $extraDomains")
    }

    /**
     * Each list is handled on its own. An extra list replaces the in-memory defaults rather than
     * adding to them.
     */
    fun setApiVerifiedDomains(prefixList: List<String>?, extraList: List<String>?){
        Logger.d("ApiVerifiedDomainsRule#setApiVerifiedDomains, prefixList: $prefixList,  extraList: $extraList")
        if (!prefixList.isNullOrEmpty()){
            StorageManager.get().setList("apiVerifiedDomains.prefix", prefixList)
            apiVerifiedPrefixes = prefixList
        }
        if (!extraList.isNullOrEmpty()){
            StorageManager.get().setList("apiVerifiedDomains.extra", extraList)
            extraDomains = extraList.toMutableList()
        }
    }

    fun setDomainWhitelist(list: List<String>?){
        Logger.d("ApiVerifiedDomainsRule#setDomainWhitelist, list: $list")
        if (!list.isNullOrEmpty()){
            StorageManager.get().setList("domainWhitelist.suffix", list)
            domainWhitelist = list
        }
    }

    /**
     * Matching is exact string equality on the host, so a subdomain of an allowed host does not
     * match. Debug builds accept every URL.
     */
    fun verifyBinanceUrl(url: String): Boolean {
        Logger.d("ApiVerifiedDomainsRule#verify url: $url")
        if (AppInfo.isDebug) {
            return true
        }

        // Without stored extra domains, fall back to the default API domains plus fixed hosts
        if (extraDomains.isEmpty()){
            val list = defaultApiDomains.toMutableList()
            extraDomains.addAll(list)
            extraDomains.addAll(listOf(
                "qa.service.example",
                "preprod.service.example",
                "dev.service.example",
                "www.partner.example"
            ))
        }
        try {
            val host = URL(url).host
            if (host.isNullOrBlank()) return false

            val companyHosts = combine(apiVerifiedPrefixes, domainWhitelist)
            if (companyHosts?.contains(host) == true) {
                Logger.d("ApiVerifiedDomainsRule#verify companyHosts true")
                return true
            }
            if (extraDomains.contains(host)) {
                Logger.d("ApiVerifiedDomainsRule#verify extraDomains true")
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Logger.w("ApiVerifiedDomainsRule#verify false, url: $url")
        return false
    }
}
