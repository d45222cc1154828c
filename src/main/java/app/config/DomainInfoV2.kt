/*
 * Holds one domain entry as read through Gson's SerializedName keys and turns it into a DomainInfo
 * via the companion's transfer function. The five nullable String fields can hold null when the
 * JSON supplies one, so readers of those fields must allow for it.
 */
package app.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DomainInfoV2(
    @Expose
    @SerializedName("domain")
    var domain: String = "",

    @Expose
    @SerializedName("key")
    var key: String = "",

    @Expose
    @SerializedName("name")
    var name: String = "",

    @Expose
    @SerializedName("webviewUrl")
    var webviewUrl: String = "",

    @Expose
    @SerializedName("webUrl")
    var webUrl: String? = "",

    @Expose
    @SerializedName("wssUrl")
    var wssUrl: String = "",

    @Expose
    @SerializedName("cdnUrl")
    var cdnUrl: String = "",

    @Expose
    @SerializedName("cdnUrlPub")
    var cdnUrlPub: String = "",

    @Expose
    @SerializedName("cnTipUrl")
    var cnTipUrl: String? = "",

    @Expose
    @SerializedName("otherTipUrl")
    var otherTipUrl: String? = "",

    @Expose
    @SerializedName("refreshTipForC2CChinese")
    var refreshTipForC2CChinese : String? = "",

    @Expose
    @SerializedName("refreshTipForC2CGeneral")
    var refreshTipForC2CGeneral : String? = ""
) {

    companion object {
        /**
         * Builds a fresh DomainInfo from seven fields; wssUrl, cnTipUrl, otherTipUrl and both
         * refreshTip fields are not copied.
         */
        fun transfer (v2Domain: DomainInfoV2): DomainInfo {
            val domainInfo = DomainInfo()
            // The JSON key "domain" becomes apiDomain, and the Url-suffixed fields below land in
            // Domain-suffixed properties.
            domainInfo.apiDomain = v2Domain.domain
            domainInfo.key = v2Domain.key
            domainInfo.name = v2Domain.name
            domainInfo.cdnDomain = v2Domain.cdnUrl
            domainInfo.cdnPubDomain = v2Domain.cdnUrlPub
            // webUrl is the only nullable field copied, so a null value becomes an empty webDomain
            // instead.
            domainInfo.webDomain = v2Domain.webUrl?: ""
            domainInfo.webViewDomain = v2Domain.webviewUrl
            return domainInfo
        }
    }

}
