package urlverify

import bridgeplugin.BridgePlugin

/**
 * 默认的Url校验器，不提供任何校验
 *
 */
class DefaultUrlVerifier : BridgePlugin() {

    /**
     * 验证Url
     * @param url 待验证的Url
     * @return 验证结果errorcode
     */
    override fun verify(url: String): Int {
        // Always returns 2002 without inspecting the url.
        return 2002
    }
}
