/*
 * Holds a KYC transaction id, its page URL and a Long timestamp, read by Gson.
 */
package app.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class KycUrlBean(

	@Expose
	@SerializedName("kycTransId")
	val kycTransId: String,

	@Expose
	@SerializedName("pageUrl")
	val pageUrl: String,

	@Expose
	@SerializedName("timestamp")
	val timestamp: Long
)
