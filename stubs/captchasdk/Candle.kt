// Stand-in for the captcha SDK's certificate pin of one CDN host (name and key pin); the SDK
// itself is not served by any registry.
package captchasdk

data class Candle(val name: String, val key: String)
