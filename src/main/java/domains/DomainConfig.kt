/*
 * Contract for domain settings: fallback domain list, primary host and referer value.
 */
package domains

import app.config.DomainInfo

interface DomainConfig {
    /**
     * 默认域名列表
     */
    val defaultDomains: List<DomainInfo>

    val nodeWWW: String

    val referer: String
}
