/*
 * Describes one terms-of-service entry: its id, type, URL, version and whether the user needs to
 * agree to it.
 */
package app.account

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Instances arrive as elements of the UserInfo terms list.
 */
data class Terms(
    // 服条id
    @SerializedName("id")
    @Expose
    val id: Int,
    // 服条需要让不让用户同意
    @SerializedName("needAgreed")
    @Expose
    val needAgreed: Boolean,
    // 服务条款类型
    @SerializedName("type")
    @Expose
    val type: String,
    // 服务条款地址
    @SerializedName("url")
    @Expose
    val url: String,
    // 服条版本
    @SerializedName("version")
    @Expose
    val version: String
)
