/*
 * Describes one named domain entry: API, CDN, public CDN, web and WebView hosts, plus a key and a
 * network policy string.
 */
package app.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to an empty string, so Kotlin emits a no-argument constructor. Gson uses
 * that constructor, so keys absent from the JSON become empty strings instead of null.
 */
data class DomainInfo (
    @Expose @SerializedName("apiDomain")   var apiDomain   : String = "",
    @Expose @SerializedName("cdnDomain")   var cdnDomain   : String = "",
    @Expose @SerializedName("cdnPubDomain") var cdnPubDomain : String = "",
    @Expose @SerializedName("key")         var key   : String = "",
    @Expose @SerializedName("name")        var name  : String = "",
    @Expose @SerializedName("networkPolicy") var networkPolicy: String = "",
    @Expose @SerializedName("webDomain")    var webDomain    : String = "",
    @Expose @SerializedName("webviewDomain") var webViewDomain: String = ""
)
