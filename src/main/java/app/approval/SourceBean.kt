/*
 * Holds the value and name pair found under a transfer record's source key.
 */
package app.approval

import com.google.gson.annotations.SerializedName

data class SourceBean(
    @SerializedName("value")
    val value: Int,
    @SerializedName("name")
    val name: String)
