/*
 * Returns a new fixed referer map on each access, independent of domainDelegate.
 */
package domains

object ImageUrlHeaders {
    /**
     * 图片地址鉴权的Header
     */
    val imageUrlAuthHeaders: Map<String, String>
        get() = mapOf(
            "referer" to "https://www.custody-main.example/",
        )
}
