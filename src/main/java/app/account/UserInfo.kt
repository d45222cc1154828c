/*
 * Carries a user's profile as Gson maps it from JSON: contact details, account status flags, and
 * nested Institution and Terms lists.
 */
package app.account

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Country, countryIcon, id and institutions are nullable and may be absent. Every other field,
 * including the terms list, is declared non-null and has no default value.
 */
data class UserInfo(
    // 国家简称
    @SerializedName("country")
    @Expose
    val country: String?,
    // 国家区域图标
    @SerializedName("countryIcon")
    @Expose
    val countryIcon: String?,
    // 用户邮箱
    @SerializedName("email")
    @Expose
    val email: String,
    // 用户名称
    @SerializedName("displayName")
    @Expose
    val displayName: String,
    // 是否已绑定邮件
    @SerializedName("emailBound")
    @Expose
    val emailBound: Boolean,
    // 用户ID
    @SerializedName("id")
    @Expose
    val id: String?,
    // 机构数组
    @SerializedName("institutions")
    @Expose
    val institutions: List<Institution>?,
    // 认证状态
    @SerializedName("kycStatus")
    @Expose
    val kycStatus: String,
    // 是否配置交易pin码
    @SerializedName("pinCodeConfigured")
    @Expose
    val pinCodeConfigured: Boolean,
    // TOTP二次验证是否绑定
    @SerializedName("totpBound")
    @Expose
    val totpBound: Boolean,
    // 服务条款部分
    @SerializedName("terms")
    @Expose
    val terms: List<Terms>
)
