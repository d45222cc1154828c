package velnefen

/**
 * 证书信任监听器
 * Certificate trust listener
 */
interface CertTrustListener {
    /**
     * 信任证书
     * Trusts a certificate
     * @param digest 要信任的证书摘要 / The certificate digest to trust
     */
    fun trustCert(digest: CertificateDigest)

    /**
     * 不信任证书
     * Distrusts a certificate
     * @param digest 要不信任的证书摘要 / The certificate digest to distrust
     */
    fun distrustCert(digest: CertificateDigest)
}
