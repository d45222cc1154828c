package plugin

/**
 * The service a HybridApiServiceProvider supplies; no caller in the app uses a member of it yet.
 */
interface HybridApiService
