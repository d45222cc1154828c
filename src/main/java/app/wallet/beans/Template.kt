/*
 * Describes a Template read by Gson: its Action with approvers, a list of TemplateArg entries,
 * name, description and id, plus optional RawArgs holding amount and coin details.
 */
package app.wallet.beans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Template(
    @Expose
    @SerializedName("action")
    val action: Action?,
    @Expose
    @SerializedName("args")
    val args: List<TemplateArg>?,
    @Expose
    @SerializedName("description")
    val description: String?,
    @Expose
    @SerializedName("id")
    val id: Long,
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("rawArgs")
    val rawArgs: RawArgs? = null
)
