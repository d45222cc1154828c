package captcha2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Description: Need captcha
 */

data class NeedCaptchaBean(
    @Expose @SerializedName(value = "bizId")val bizId: String,
    @Expose @SerializedName(value = "needed")val needed: Boolean,
)
