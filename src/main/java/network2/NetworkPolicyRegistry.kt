/*
 * Picks the network policy for a domain or a type name by scanning a list that holds only
 * SptNetworkPolicy, returning NoNetworkPolicy when nothing matches.
 */
package network2

object NetworkPolicyRegistry {

    private val policies = arrayListOf<SptNetworkPolicy>(SptNetworkPolicy)

    fun findNetworkPolicyByDomain(domain: String): NetworkPolicy {
        for (policy in policies) {
            if (policy.contains(domain)) {
                return policy
            }
        }

        return NoNetworkPolicy
    }

    /**
     * "SPT" returns SptNetworkPolicy; "NONE" still returns NoNetworkPolicy through the fallback,
     * though it is not in the list.
     */
    fun findNetworkPolicyByType(type: String): NetworkPolicy {
        for (policy in policies) {
            if (policy.type() == type) {
                return policy
            }
        }

        return NoNetworkPolicy
    }
}
