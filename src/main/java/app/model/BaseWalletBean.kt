/*
 * Gson model of a wallet with a string id and walletName and a nullable Int type, keyed by
 * property names.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BaseWalletBean(
	@SerializedName("id")
	@Expose
	val id: String,
	@SerializedName("walletName")
	@Expose
	val walletName: String,
	@SerializedName("type")
	@Expose
	val type: Int?
)
