// Stand-in for the captcha SDK's manager; see Candle. It keeps the CDN pins the app hands it.
package captchasdk

class CaptchaManager {
    companion object {
        @Volatile
        private var pins: List<Candle> = emptyList()

        /** The pins the captcha pages' CDN hosts must match, as the app last set them. */
        @JvmStatic
        fun getDynamicCDNConfig(): List<Candle> = pins

        @JvmStatic
        fun setDynamicCDNConfig(pins: List<Candle>) {
            this.pins = pins.toList()
        }
    }
}
