/*
 * Supplies the optional KeyValueStore a PersistentLiveData reads and writes; null disables both.
 */
package app.telbenor

import app.store.KeyValueStore

interface StoreProvider<T> {
    val store: KeyValueStore<T>?
}
