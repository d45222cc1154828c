/*
 * Optional extra detail attached to a response and read by Gson; each of its six text fields is
 * nullable with a null default, so any may be absent.
 */
package api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MessageDetail(
    @Expose @SerializedName("title") var title: String? = null,
    @Expose @SerializedName("type") var type: String? = null,
    @Expose @SerializedName("linkTitle") var linkTitle: String? = null,
    @Expose @SerializedName("linkUrl") var linkUrl: String? = null,
    @Expose @SerializedName("icon") var icon: String? = null,
    @Expose @SerializedName("action") var action: String? = null
);
