/*
 * Holds the app section of BootConfig: a timeout kept as a string, a WebView error page path and a
 * list of external domains.
 */
package app.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppGroup (
    @Expose
    @SerializedName("timeout")   var timeout               : String = "",
    @Expose
    @SerializedName("webViewErrorPagePath")         var webViewErrorPagePath : String = "",
    @Expose
    @SerializedName("webviewExternalDomains") var webViewExternalDomains : List<String> = emptyList()
)
