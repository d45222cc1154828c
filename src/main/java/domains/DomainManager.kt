/*
 * Global, replaceable holder of the active DomainConfig, initialised with the built-in defaults.
 */
package domains

var domainDelegate: DomainConfig = DefaultDomainConfig()
