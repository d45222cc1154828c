/*
 * Gson request body carrying a single approval id, serialized under approvalId.
 */
package app.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddWhitelistAddressBean(
    @SerializedName("approvalId")
    @Expose
    val approvalId: String
)
