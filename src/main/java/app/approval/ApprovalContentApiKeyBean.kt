/*
 * Holds the API-key details carried in an approval, filled in by Gson from JSON whose keys are set
 * by each @SerializedName. It extends ApprovalContent, so it can be passed wherever that base type
 * is taken.
 */
package app.approval

import app.model.BaseWalletBean
import permission.PermissionConfig
import com.binance.custody.launcher.model.ApprovalDetailModel.ApprovalContent
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON comes back as null. The property
 * trustedIPs reads the JSON key trustedIps, whose case differs.
 */
data class ApprovalContentApiKeyBean(
        @Expose
        @SerializedName("id",)
        val id: String?,


        @Expose
        @SerializedName("apiKeyName",)
        val apiKeyName: String?,


        @Expose
        @SerializedName("masRequired",)
        val masRequired: Boolean?,



        @Expose
        @SerializedName("wallets",)
        val wallets: List<BaseWalletBean>?,



        @Expose
        @SerializedName("trustedIps",)
        val trustedIPs: List<String>?,



        @Expose
        @SerializedName("permissionConfig",)
        val permissionConfig: PermissionConfig?,



        @Expose
        @SerializedName("apiKey",)
        val apiKey: String?,

        @Expose
        @SerializedName("status",)
        val status: String?,


        @Expose
        @SerializedName("validStartTime",)
        val validStartTime: Long?,


        @Expose
        @SerializedName("validEndTime",)
        val validEndTime: Long?

        ):ApprovalContent()
