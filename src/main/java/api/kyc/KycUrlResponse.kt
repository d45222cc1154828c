/*
 * Gson-mapped body holding an upload URL and the file key paired with it.
 */
package api.kyc

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class KycUrlResponse constructor(
    @Expose @SerializedName("uploadUrl") val uploadUrl: String,
    @Expose @SerializedName("fileKey") val fileKey: String
)
