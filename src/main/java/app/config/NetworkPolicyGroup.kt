/*
 * Gson-mapped entry that pairs a domain list with type and config strings; missing keys fall back
 * to empty values.
 */
package app.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NetworkPolicyGroup(
    @Expose
    @SerializedName("domains")
    var domains: List<String> = listOf(),
    @Expose
    @SerializedName("type")
    var type: String = "",
    @Expose
    @SerializedName("config")
    var config: String = ""
)
