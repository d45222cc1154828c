package velnefen

import com.veldetix.network.exception.CertificateUnVerifyException
import java.security.cert.Certificate

/**
 * 证书校验策略
 */
interface PinningPolicy {
    /**
     * 是否开启证书校验
     */
    fun pinningEnabled(): Boolean

    /**
     * 白名单，无需进行证书校验的api列表
     */
    fun whiteApis(): List<String>

    /**
     * 校验是否继续
     */
    fun peek(
        hostname: String,
        certificate: Certificate,
        e: CertificateUnVerifyException
    ): Boolean

}
