package app.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// 配置域名 回参
data class RecaptchaDomain(
    @SerializedName("key")
    @Expose
    val key: String,
    @SerializedName("domain")
    @Expose
    val domain: String,
    @SerializedName("scene")
    @Expose
    val scene: String,
    @SerializedName("turl")
    @Expose
    val turl: String,
    @SerializedName("ping")
    @Expose
    val ping: String
)
