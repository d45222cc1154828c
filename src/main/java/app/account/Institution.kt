/*
 * Holds one institution entry, an id and a role string, mapped from JSON by Gson.
 */
package app.account

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Institution(
    // 机构ID
    @SerializedName("id")
    @Expose
    val id: String,
    // 机构角色
    @SerializedName("role")
    @Expose
    val role: String
)
