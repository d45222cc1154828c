package domains

import app.config.DomainInfo

open class DefaultDomainConfig : DomainConfig {
    /**
     * 默认域名列表
     */
    override val defaultDomains: List<DomainInfo> = listOf(
        DomainInfo(
            domain = "www.custody-main.example",
            resourceDomain = "bin.static-cdn.example",
            materialDomain = "public.static-cdn.example",
            pinCertificates = "sha256/f7ipmaGK2IVZy864hvXgKTJKw4SKC2tE29F0f0/Vj+s=",
            psk = "*.custody-main.example",
            psk_identity = "none",
            nodeKey = "www.custody-main.example",
            nodeWWW = "www.custody-main.example"
        ), DomainInfo(
            domain = "www.custody-alt.example",
            resourceDomain = "bin.static-cdn.example",
            materialDomain = "public.static-cdn.example",
            pinCertificates = "sha256/5DIXZA26a/8FkRy1FpTNuf/tmRiOpP13el35i6R3Ryg=",
            psk = "*.custody-alt.example",
            psk_identity = "none",
            nodeKey = "www.custody-alt.example",
            nodeWWW = "www.custody-alt.example"
        ), DomainInfo(
            domain = "www.mirror-app.example",
            resourceDomain = "static-file.bucket.example",
            materialDomain = "public.bucket.example",
            pinCertificates = "sha256/k9WsZ9GMwnfeoSQhGnjqClluENSxNQlPYkid9s2Farc=",
            psk = "*.mirror-app.example",
            psk_identity = "SPT",
            nodeKey = "www.custody-main.example",
            nodeWWW = "www.mirror-node.example"
        )
    )

    /**
     * Same host as the first entry's domain and node host.
     */
    override val nodeWWW: String = "www.custody-main.example"
    /**
     * Trailing slash is kept; the image header uses the same value.
     */
    override val referer: String = "https://www.custody-main.example/"

}
