/*
 * Lets implementers hand out a HybridApiService through one accessor method.
 */
package plugin

interface HybridApiServiceProvider {

    fun hybridApiService(): HybridApiService
}
