/*
 * Serializable pair of secret and url whose JSON keys Gson maps through @SerializedName.
 */
package app.totp

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GenerationTotpBean(
    @Expose @SerializedName("secret") val secret: String,
    @Expose @SerializedName("url") val url: String
): Serializable
