/*
 * Supplies the built-in domain list and host values that domainDelegate starts with. Each
 * DomainInfo groups an API host, two CDN hosts, a wildcard name, a key string, a network policy
 * label, and web and WebView hosts. The first two entries share CDN hosts and use policy "none".
 * The third uses bucket hosts and policy "SPT", and its webDomain points back at the first entry's
 * host while its WebView host differs.
 */
package domains

import app.config.DomainInfo

open class DefaultDomainConfig : DomainConfig {
    /**
     * 默认域名列表
     */
    override val defaultDomains: List<DomainInfo> = listOf(
        DomainInfo(
            apiDomain = "www.custody-main.example",
            cdnDomain = "bin.static-cdn.example",
            cdnPubDomain = "public.static-cdn.example",
            key = "sha256/f7ipmaGK2IVZy864hvXgKTJKw4SKC2tE29F0f0/Vj+s=",
            name = "*.custody-main.example",
            networkPolicy = "none",
            webDomain = "www.custody-main.example",
            webViewDomain = "www.custody-main.example"
        ), DomainInfo(
            apiDomain = "www.custody-alt.example",
            cdnDomain = "bin.static-cdn.example",
            cdnPubDomain = "public.static-cdn.example",
            key = "sha256/5DIXZA26a/8FkRy1FpTNuf/tmRiOpP13el35i6R3Ryg=",
            name = "*.custody-alt.example",
            networkPolicy = "none",
            webDomain = "www.custody-alt.example",
            webViewDomain = "www.custody-alt.example"
        ), DomainInfo(
            apiDomain = "www.mirror-app.example",
            cdnDomain = "static-file.bucket.example",
            cdnPubDomain = "public.bucket.example",
            key = "sha256/k9WsZ9GMwnfeoSQhGnjqClluENSxNQlPYkid9s2Farc=",
            name = "*.mirror-app.example",
            networkPolicy = "SPT",
            webDomain = "www.custody-main.example",
            webViewDomain = "www.mirror-node.example"
        )
    )

    /**
     * nodeWWW and referer both use the first entry's host.
     */
    override val nodeWWW: String = "www.custody-main.example"
    override val referer: String = "https://www.custody-main.example/"

}
