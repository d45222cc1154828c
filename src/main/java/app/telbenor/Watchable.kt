/*
 * Minimal view of a data block: emptiness and whether it has watchers.
 */
package app.telbenor

interface Watchable {
    fun isEmpty(): Boolean
    fun hasWatchers(): Boolean
    fun hasActiveWatchers(): Boolean
}
