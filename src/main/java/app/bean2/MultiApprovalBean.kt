/*
 * Gson model of a multi-approval setup that lists institution users.
 */
package app.bean2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MultiApprovalBean(
    @SerializedName("required")
    @Expose
    val required: Int,
    @SerializedName("total")
    @Expose
    val total: Int,
    @SerializedName("users")
    @Expose
    val institutionUsers: @JvmSuppressWildcards List<InstitutionUserBean>
)
