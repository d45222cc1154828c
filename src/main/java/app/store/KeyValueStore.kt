package app.store

/**
 * Typed value access by string key.
 */
interface KeyValueStore<T> {
    /**
     * Returns a value for every key; the signature allows no null for a missing key.
     */
    operator fun get(key: String): T
    operator fun set(key: String, value: T?)
}
