/*
 * Shared holder for two lists; @Volatile makes each newly assigned list visible to other threads.
 */
package app.config3

import app.config.DomainInfo
import app.config.NetworkPolicyGroup

object DomainInfoStore {
    @Volatile
    var domainInfoList: List<DomainInfo> = emptyList()
    @Volatile
    var networkPolicyGroupList: List<NetworkPolicyGroup> = emptyList()
}
